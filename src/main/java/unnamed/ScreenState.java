package unnamed;

/** Screen state: a running, b sound, c reminder level, f ms to next reminder, g cue ms left, h reminders, i elapsed ms, j notices text, k low volume. */
public final class ScreenState {
    public final boolean a, k;
    public final Source b;
    public final int c, d, h;
    public final Object e, j;
    public final long f, g, i;

    public ScreenState(boolean a, Source b, int c, int d, Object e, long f, long g, int h, long i, Object j, boolean k) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h; this.i = i; this.j = j; this.k = k;
    }

    /** Copy; a set bit n of m keeps field n of s. */
    public static ScreenState a(ScreenState s, boolean a, Source b, int c, int d, Object e, long f, long g, int h, long i, Object j, boolean k, int m) {
        return new ScreenState((m & 1) != 0 ? s.a : a, (m & 2) != 0 ? s.b : b, (m & 4) != 0 ? s.c : c, (m & 8) != 0 ? s.d : d,
                (m & 16) != 0 ? s.e : e, (m & 32) != 0 ? s.f : f, (m & 64) != 0 ? s.g : g, (m & 128) != 0 ? s.h : h,
                (m & 256) != 0 ? s.i : i, (m & 512) != 0 ? s.j : j, (m & 1024) != 0 ? s.k : k);
    }
}
