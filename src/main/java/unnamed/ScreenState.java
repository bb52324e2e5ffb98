/*
 * An immutable screen state is built afresh for each change. copy takes each field either from the
 * old state or from its arguments, chosen by one bit of a mask.
 */
package unnamed;

/** Screen state: running, the chosen sound, reminder level, ms to next reminder, cue ms left, reminders, elapsed ms, notices text, low volume. */
public final class ScreenState {
    public final boolean running, lowVolume;
    public final Source source;
    public final int reminderLevel, d, reminderCount;
    public final Object e, noticesText;
    public final long nextReminderMs, cueMsLeft, elapsedMs;

    public ScreenState(boolean running, Source source, int reminderLevel, int d, Object e, long nextReminderMs, long cueMsLeft, int reminderCount, long elapsedMs, Object noticesText, boolean lowVolume) {
        this.running = running; this.source = source; this.reminderLevel = reminderLevel; this.d = d; this.e = e; this.nextReminderMs = nextReminderMs; this.cueMsLeft = cueMsLeft; this.reminderCount = reminderCount; this.elapsedMs = elapsedMs; this.noticesText = noticesText; this.lowVolume = lowVolume;
    }

    /** Copy; a set bit n of mask keeps field n of s. */
    public static ScreenState copy(ScreenState s, boolean running, Source source, int reminderLevel, int d, Object e, long nextReminderMs, long cueMsLeft, int reminderCount, long elapsedMs, Object noticesText, boolean lowVolume, int mask) {
        // The bits follow field order: 1 running, 2 source, 4 level, 8 d, 16 e, 32 next reminder,
        // 64 cue, 128 count, 256 elapsed, 512 notices, 1024 low volume. For example, mask 2041
        // leaves bits 2 and 4 clear, so only source and level take the new values.
        return new ScreenState((mask & 1) != 0 ? s.running : running, (mask & 2) != 0 ? s.source : source, (mask & 4) != 0 ? s.reminderLevel : reminderLevel, (mask & 8) != 0 ? s.d : d,
                (mask & 16) != 0 ? s.e : e, (mask & 32) != 0 ? s.nextReminderMs : nextReminderMs, (mask & 64) != 0 ? s.cueMsLeft : cueMsLeft, (mask & 128) != 0 ? s.reminderCount : reminderCount,
                (mask & 256) != 0 ? s.elapsedMs : elapsedMs, (mask & 512) != 0 ? s.noticesText : noticesText, (mask & 1024) != 0 ? s.lowVolume : lowVolume);
    }
}
