/*
 * Checks composition and drawing helpers with hand-built inputs, without launching the app. It
 * covers the main layout in both running states, text measurement, multi-paragraph line layout,
 * the threshold clip drawer and some small containers. pk packs two floats into the form the size
 * and offset arguments take, and mod reads back the first node modifier with a given prefix.
 */
package unnamed;

import static org.junit.Assert.*;

import dev.alcini.cprbeat.R;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    /**
     * a goes in the high 32 bits and b in the low 32. Masking b keeps a negative b's sign bits
     * from overwriting a.
     */
    static long pk(float a, float b) { return (long) Float.floatToRawIntBits(a) << 32 | Float.floatToRawIntBits(b) & 0xFFFFFFFFL; }
    static String mod(Composer z, String k) {
        for (var n : z.nodes) if (("" + n.modifier).startsWith(k)) return "" + n.modifier;
        return null;
    }

    @Test
    public void mainScreen() {
        var ctx = RuntimeEnvironment.getApplication();
        Func0 t = () -> null;
        Func1 e = x -> null;
        // A 648 by 1000 space at density 1 and font scale 1.
        var scope = new BoxWithConstraintsScope(new Density(1, 1), ConstraintsKt.create(648, 1000, 5));
        for (boolean running : new boolean[]{true, false}) {
            var l = new DisclaimerVolumeLayout(new ScreenState(running, null, 0, 0, null, 0, 0, 0, 0, null, true), t, t, e, t, VolumeInfo::new, t, e);
            var z = new Composer(ctx, null);
            l.doInvoke(scope, z, 0);
            // The expected string is built from the same float expression, so its rounding
            // matches.
            assertEquals("size(" + 448f / 300f * 300f + ")", mod(z, "size"));
            assertEquals(running ? -1215216200 : -1215214953, (int) z.groups.get(0));
            // The alpha modifier is fully opaque while running and fully transparent when stopped.
            assertEquals("alpha(" + (running ? 1f : 0f) + ")", mod(z, "alpha"));
            assertEquals(ctx.getString(R.string.main_disclaimer), z.texts.get(z.texts.size() - 1));
            assertTrue(z.open.isEmpty() && z.texts.contains(ctx.getString(R.string.volume_low)));
            if (!running) continue;
            var metrics = z.slots.stream().filter(LayoutMetrics.class::isInstance).findFirst().get();
            l.doInvoke(scope, new Composer(ctx, z), 0);
            // Recomposing with the previous composer keeps the same LayoutMetrics instance in its
            // slots.
            assertTrue(z.slots.contains(metrics));
            var z3 = new Composer(ctx, z);
            l.doInvoke(scope, z3, 18);
            // With flags 18 and a previous composer, the composer reports that it skipped and
            // emits no text and no nodes.
            assertTrue(z3.skipped && z3.texts.isEmpty() && z3.nodes.isEmpty());
        }
    }

    @Test
    public void textMeasure() {
        var d = new Density(1, 1);
        var m = new TextMeasurer(new FontFamilyResolver(), d, LayoutDirection.Ltr);
        var g = new TextStyle(32, 40);
        // At width 600 the text takes 40 dp, and at width 40 it measures three times as tall.
        assertEquals(40f, Brush.measureTextHeight(d, m, 600, "00:00", g), 0);
        assertEquals(120f, Brush.measureTextHeight(d, m, 40, "00:00", g), 0);
    }

    @Test
    public void lineLayout() {
        var p = new ParagraphIntrinsics("aaaa", new TextStyle(2, 10), new Density(1, 1));
        var nulls = Arrays.asList(null, null);
        var in = new MultiParagraphIntrinsics(new ArrayList<>(List.of(new ParagraphIntrinsicInfo(p, 0, 4), new ParagraphIntrinsicInfo(p, 4, 8))), nulls);
        var l = new LineLayout(in, ConstraintsKt.create(2, Integer.MAX_VALUE, 5), 3, 1);
        // Two four-character paragraphs at width 2 with a limit of 3 lines end with an ellipsis.
        // They give 3 lines of height 10, 30 in total.
        assertTrue(l.paragraphInfoList.size() == 2 && l.hasEllipsis && l.lineCount == 3 && l.totalHeight == 30);
        assertEquals(nulls, l.placeholderRects);
        var x = assertThrows(IllegalArgumentException.class, () -> l.requireLineIndex(3));
        // Valid line indexes run from 0 to lineCount - 1.
        assertEquals("lineIndex(3) is out of bounds [0, 3)", x.getMessage());
        x = assertThrows(IllegalArgumentException.class, () -> new LineLayout(in, 1L << 48, 3, 1));
        assertTrue(x.getMessage().startsWith("Setting Constraints.minWidth"));
        var c = new PathBuilder();
        LineLayout.paint(l, c, new SolidColor(0), 1, null, null, null);
        // Painting wraps the paragraphs, each drawn at its top offset, in one save and restore.
        assertEquals(List.of("save", "paragraph 0.0", "paragraph 20.0", "restore"), c.ops);
    }

    @Test
    public void thresholdClip() {
        var f = "roundRect 0.0,0.0 100.0,80.0 1.0,1.0 Fill";
        String[] want = {f, "save|clip 4.0,4.0,96.0,76.0 0|" + f + "|restore",
            "roundRect 2.0,2.0 96.0,76.0 6.0,4.0 Stroke(4.0)"};
        for (int i = 0; i < 3; i++) {
            var path = new Path(pk(100, 80));
            // The first case fills a plain round rect. The second clips to the rect inset by 4
            // before filling. The third strokes an outline inset by 2, with radii 2 smaller than
            // the given 8 and 6.
            new ThresholdClipDrawer(i == 0, new SolidColor(0), i < 2 ? pk(1, 1) : pk(8, 6), 2, 4, pk(2, 2), pk(96, 76), new Stroke(4)).invoke(new ContentDrawScope(new CanvasDrawScope(path)));
            assertEquals("content|" + want[i], String.join("|", path.builder().ops));
            // In all three cases the path size stays at 100 by 80.
            assertEquals(pk(100, 80), path.getSize());
        }
    }

    @Test
    public void smallParts() {
        var s = new SharedElementState("x");
        assertTrue(s.target.label.equals("x target") && s.sourceStart == -1);
        var map = new ArrayMap();
        var it = new EntryIterator(map);
        it.array = new Object[]{"k0", "v0", "k1", "v1"};
        // The iterator reads the flat array as key, value pairs.
        MapEntry e = (MapEntry) it.next();
        assertTrue(e.map == map && e.key == "k0" && e.value == "v0" && it.hasNext());
        assertTrue(((MapEntry) it.next()).value == "v1" && !it.hasNext());
        var on = new ObserverList((byte) 1);
        var w = new ObserverOwner();
        var off = new ObserverList(w);
        assertTrue(on.active && on.owner instanceof List && !off.active && off.owner == w && off.listeners instanceof List);
        assertEquals(1, PlaceholderKey.placeholder.w);
        var list = new AbstractIndexedList(9) {
            public int getSize() { return 2; }
            public Object removeAt(int i) { return "r" + i; }
            public Object get(int i) { return null; }
        };
        // remove delegates to removeAt.
        assertTrue(list.size() == 2 && list.remove(1).equals("r1"));
        new Callbacks() {}.onTime(1);
        assertNotNull(CodecHolder.codec);
    }
}
