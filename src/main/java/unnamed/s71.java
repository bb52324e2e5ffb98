package unnamed;

import java.util.List;

/** Brush base type, the app's own composables and two merged statics. */
public abstract class s71 {
    public static final bp d = new bp("REUSABLE_CLAIMED");

    public static int J(List list) {
        return list.size() - 1;
    }

    /** Height in dp of text in style, laid out w dp wide. */
    public static float U(yk density, hz0 measurer, float w, String text, rz0 style) {
        int px = Float.isInfinite(w) ? Integer.MAX_VALUE : Math.max(0, Math.round(w * density.a));
        return density.k0((int) Math.ceil(measurer.a(text, style, qg.b(px, Integer.MAX_VALUE, 5)).totalHeight));
    }

    /** Running: the beat, and the reminder count while its cue lasts. */
    public static void a(qr0 state, s8 volume, float scale, zu c, int flags) {
        bz0.t("110 / min", c);
        if (state.g > 0) bz0.t("Reminder " + state.h, c);
    }

    /** Header: the notices action, and the notices text with a close action while shown. */
    public static void b(qr0 state, tt show, tt hide, zu c, int flags) {
        c.button("Notices", show);
        if (state.j != null) {
            bz0.t((String) state.j, c);
            c.button("Close", hide);
        }
    }

    /** Timer mm:ss of the elapsed time. */
    public static void d(qr0 state, zu c, int flags) {
        bz0.b(String.format("%02d:%02d", state.i / 60000, state.i / 1000 % 60), c90.a, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((v11) c.j(w11.a)).g, c, 0, 131064);
    }

    public static void f(Source source, eu choose, zu c, int flags) {
        bz0.t("Sound: " + (source == null ? "" : source.name), c);
        for (Payload p : Payload.values()) c.button(p.name(), () -> choose.i(new Source(p.name())));
    }

    public static void g(int level, eu choose, zu c, int flags) {
        bz0.t("Reminder: " + bi.values()[level], c);
        for (bi b : bi.values()) c.button(b.name(), () -> choose.i(new Config(b.ordinal())));
    }

    public static void i(tt start, float scale, zu c, int flags) {
        c.button("Start", start);
    }

    public static void j(tt stop, zu c, int flags) {
        c.button("Stop", stop);
    }
}
