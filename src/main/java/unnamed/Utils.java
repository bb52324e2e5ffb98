/*
 * Static helpers: a payload lookup by name, PCM synthesis of beat patterns, and a half-open
 * integer range.
 */
package unnamed;

import java.util.List;

public final class Utils {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The payload with this name; the first one for null or unknown names. */
    public static Payload toPayload(String name) {
        for (Payload p : Payload.values()) {
            if (p.name().equals(name)) return p;
        }
        return Payload.values()[0];
    }

    /**
     * PCM of the tones in order. One beat (rate*60/bpm samples) is the payload's click, a sine fading
     * to 0, then silence; COMPRESSIONS is one beat, THIRTY_TWO 30 beats then pause ms of silence.
     */
    public static short[] synthesize(List tones, Payload p) {
        int n = 0;
        for (Object o : tones) n += length((Tone) o);
        short[] out = new short[n];
        int at = 0;
        for (Object o : tones) {
            Tone t = (Tone) o;
            // At 48000 Hz and 110 bpm a beat is 2880000 / 110 = 26181 samples. A 50 ms click is
            // 2400 samples, capped at the beat length.
            int beat = t.rate * 60 / t.bpm, click = Math.min(beat, p.ms * t.rate / 1000);
            // Every mode other than COMPRESSIONS writes 30 beats.
            for (int b = 0; b < (t.mode == CompressionMode.COMPRESSIONS ? 1 : 30); b++) {
                for (int i = 0; i < click; i++) {
                    // The amplitude fades linearly from full at i = 0 towards 0 at the end of the
                    // click, and the rest of the beat stays 0.
                    out[at + b * beat + i] = (short) (26214 * Math.sin(2 * Math.PI * p.hz * i / t.rate) * (click - i) / click);
                }
            }
            at += length(t);
        }
        return out;
    }

    private static int length(Tone t) {
        int beat = t.rate * 60 / t.bpm;
        return t.mode == CompressionMode.COMPRESSIONS ? beat : 30 * beat + t.pause * t.rate / 1000;
    }

    public static IntRange range(int start, int end) {
        // range(2, 5) is 2..4, and range(n, n) is empty.
        return new IntRange(start, end - 1);
    }
}
