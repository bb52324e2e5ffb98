/*
 * Holds static helpers and UI pieces: a list index helper, a text height measure, and composables
 * that read a ScreenState and call back through Func0 and Func1 when their buttons are pressed.
 */
package unnamed;

import java.util.List;

/** Brush base type, the app's own composables and two merged statics. */
public abstract class Brush {
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    public static int lastIndex(List list) {
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    /** Height in dp of text in style, laid out w dp wide. */
    public static float measureTextHeight(Density density, TextMeasurer measurer, float w, String text, TextStyle style) {
        // An infinite width means no width limit, and a negative width is clamped to 0 before dp
        // are converted to pixels.
        int px = Float.isInfinite(w) ? Integer.MAX_VALUE : Math.max(0, Math.round(w * density.density));
        // The height is rounded up to whole pixels before it goes back to dp, so at density 1 a
        // 39.2 px layout counts as 40 dp.
        return density.toDp((int) Math.ceil(measurer.measure(text, style, ConstraintsKt.create(px, Integer.MAX_VALUE, 5)).totalHeight));
    }

    /** Running: the beat, and the reminder count while its cue lasts. */
    public static void runningContent(ScreenState state, VolumeInfo volume, float scale, Composer c, int flags) {
        TextKt.Text("110 / min", c);
        if (state.cueMsLeft > 0) TextKt.Text("Reminder " + state.reminderCount, c);
    }

    /** Header: the notices action, and the notices text with a close action while shown. */
    public static void noticesHeader(ScreenState state, Func0 show, Func0 hide, Composer c, int flags) {
        c.button("Notices", show);
        if (state.noticesText != null) {
            // The notices text has to be a String whenever it is set.
            TextKt.Text((String) state.noticesText, c);
            c.button("Close", hide);
        }
    }

    /** Timer mm:ss of the elapsed time. */
    public static void timer(ScreenState state, Composer c, int flags) {
        // Minutes do not wrap: 125000 ms shows 02:05, and 3600000 ms shows 60:00.
        TextKt.Text(String.format("%02d:%02d", state.elapsedMs / 60000, state.elapsedMs / 1000 % 60), EmptyModifier.INSTANCE, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) c.consume(TypographyKt.LocalTypography)).large, c, 0, 131064);
    }

    public static void soundPicker(Source source, Func1 choose, Composer c, int flags) {
        TextKt.Text("Sound: " + (source == null ? "" : source.name), c);
        for (Payload p : Payload.values()) c.button(p.name(), () -> choose.invoke(new Source(p.name())));
    }

    public static void reminderPicker(int level, Func1 choose, Composer c, int flags) {
        TextKt.Text("Reminder: " + ReminderPeriod.values()[level], c);
        // The choice is passed on as the period's ordinal, which MainViewModel later uses to index
        // ReminderPeriod.
        for (ReminderPeriod b : ReminderPeriod.values()) c.button(b.name(), () -> choose.invoke(new Config(b.ordinal())));
    }

    public static void startButton(Func0 start, float scale, Composer c, int flags) {
        c.button("Start", start);
    }

    public static void stopButton(Func0 stop, Composer c, int flags) {
        c.button("Stop", stop);
    }
}
