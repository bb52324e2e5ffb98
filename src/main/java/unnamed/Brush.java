package unnamed;

import java.util.List;

/** Brush base type, the app's own composables and two merged statics. */
public abstract class Brush {
    public static final Symbol d = new Symbol("REUSABLE_CLAIMED");

    public static int J(List list) {
        return list.size() - 1;
    }

    /** Height in dp of text in style, laid out w dp wide. */
    public static float U(Density density, TextMeasurer measurer, float w, String text, TextStyle style) {
        int px = Float.isInfinite(w) ? Integer.MAX_VALUE : Math.max(0, Math.round(w * density.a));
        return density.k0((int) Math.ceil(measurer.a(text, style, ConstraintsKt.b(px, Integer.MAX_VALUE, 5)).totalHeight));
    }

    /** Running: the beat, and the reminder count while its cue lasts. */
    public static void a(ScreenState state, VolumeInfo volume, float scale, Composer c, int flags) {
        TextKt.t("110 / min", c);
        if (state.cueMsLeft > 0) TextKt.t("Reminder " + state.reminderCount, c);
    }

    /** Header: the notices action, and the notices text with a close action while shown. */
    public static void b(ScreenState state, Func0 show, Func0 hide, Composer c, int flags) {
        c.button("Notices", show);
        if (state.noticesText != null) {
            TextKt.t((String) state.noticesText, c);
            c.button("Close", hide);
        }
    }

    /** Timer mm:ss of the elapsed time. */
    public static void d(ScreenState state, Composer c, int flags) {
        TextKt.b(String.format("%02d:%02d", state.elapsedMs / 60000, state.elapsedMs / 1000 % 60), EmptyModifier.a, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) c.j(TypographyKt.a)).g, c, 0, 131064);
    }

    public static void f(Source source, Func1 choose, Composer c, int flags) {
        TextKt.t("Sound: " + (source == null ? "" : source.name), c);
        for (Payload p : Payload.values()) c.button(p.name(), () -> choose.i(new Source(p.name())));
    }

    public static void g(int level, Func1 choose, Composer c, int flags) {
        TextKt.t("Reminder: " + ReminderPeriod.values()[level], c);
        for (ReminderPeriod b : ReminderPeriod.values()) c.button(b.name(), () -> choose.i(new Config(b.ordinal())));
    }

    public static void i(Func0 start, float scale, Composer c, int flags) {
        c.button("Start", start);
    }

    public static void j(Func0 stop, Composer c, int flags) {
        c.button("Stop", stop);
    }
}
