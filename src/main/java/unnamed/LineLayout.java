package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LineLayout {
    public final ArrayList lines;
    public final boolean hasEllipsis;

    public final float width;
    public final int maxLines;
    public final float totalHeight;
    public final int endIndex;

    public final z7 input;
    public final ArrayList placeholderRects;

    public LineLayout(z7 input, long constraints, int maxLines, int visibleCount) {
        this.input = input;
        this.maxLines = maxLines;

        // Only zero minimum width and height are expected. Any other value is reported through
        // wy.a.
        if (pg.j(constraints) != 0 || pg.i(constraints) != 0) {
            wy.a("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }

        ArrayList arrayList = new ArrayList();
        ArrayList paragraphList = (ArrayList) input.i;
        int size = paragraphList.size();
        float bottom = 0.0f;
        int lineCount = 0;
        boolean exceeded = false;

        for (int index = 0; index < size; index++) {
            lg0 paragraphIntrinsics = (lg0) paragraphList.get(index);

            f5 intrinsics = paragraphIntrinsics.a;
            int minWidth = pg.h(constraints);

            int maxHeight;
            if (pg.c(constraints)) {
                // The height left shrinks by the ceiling of the space already used and never goes
                // below 0. For example, 100 - ceil(30.2) = 69.
                maxHeight = pg.g(constraints) - (int) (float) Math.ceil(bottom);

                if (maxHeight < 0) maxHeight = 0;
            } else maxHeight = pg.g(constraints);

            long paragraphConstraints = qg.b(minWidth, maxHeight, 5);
            // Each paragraph gets only the lines still unused out of maxLines.
            b5 paragraph = new b5(intrinsics, this.maxLines - lineCount, visibleCount, paragraphConstraints);

            float newBottom = bottom + paragraph.f;

            cz0 textLayout = paragraph.d;
            int endLine = lineCount + textLayout.f;

            arrayList.add(new kg0(paragraph, paragraphIntrinsics.b, paragraphIntrinsics.c, lineCount, endLine, bottom, newBottom));

            // Stop when the paragraph reports overflow, or when the line budget is used up exactly
            // and index is not s71.J of the paragraph list.
            if (textLayout.d || endLine == this.maxLines && index != s71.J((ArrayList) this.input.i)) {
                exceeded = true;
            }

            lineCount = endLine;
            bottom = newBottom;
            // The overflowing paragraph is recorded before the loop breaks, so it is part of lines
            // and totalHeight.
            if (exceeded) break;
        }

        this.totalHeight = bottom;
        this.endIndex = lineCount;
        this.hasEllipsis = exceeded;
        this.lines = arrayList;

        this.width = pg.h(constraints);

        // pre-size, some placeholders will be null
        ArrayList rectsTemp = new ArrayList(lines.size());

        for (int infoIndex = 0; infoIndex < lines.size(); infoIndex++) {
            kg0 paragraphInfo = (kg0) lines.get(infoIndex);

            List rects = paragraphInfo.a.g;
            ArrayList shiftedRects = new ArrayList(rects.size());

            for (int rectIndex = 0; rectIndex < rects.size(); rectIndex++) {
                // Nullable
                nl0 rect = (nl0) rects.get(rectIndex);
                // Shifts the rect by a packed offset: paragraphInfo.f in the low 32 bits and 0.0f
                // in the high 32 bits. Null entries stay null.
                rect = (rect != null) ? rect.f(Float.floatToRawIntBits(paragraphInfo.f) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(0.0f) << 32) : null;
                shiftedRects.add(rect);
            }

            jd.o0(rectsTemp, shiftedRects);
        }

        // pad with null placeholders so the count matches the input
        if (rectsTemp.size() < ((List) input.f).size()) {
            int missing = ((List) input.f).size() - rectsTemp.size();
            ArrayList nullPlaceholders = new ArrayList(missing);
            for (int i = 0; i < missing; i++) {
                nullPlaceholders.add(null);
            }
            rectsTemp = ed.y0(rectsTemp, nullPlaceholders);
        }

        placeholderRects = rectsTemp;
    }

    public static void paint(
            LineLayout layout
            , PathBuilder canvas
            , s71 brush
            , float alpha
            , es0 shadow
            , ry0 textDecoration
            , k00 drawStyle
    ) {
        // Paired with canvas.h() at the end on the drawing paths.
        canvas.k();
        ArrayList lines = layout.lines;
        // With one paragraph or none, the layout is drawn directly whatever the brush type.
        if (lines.size() <= 1) {
            x3.v(layout, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        } else {
            if (!(brush instanceof cv0)) {
                if (brush instanceof fa) {
                    float width = 0f;
                    float height = 0f;

                    for (int i1 = 0, li1Size = lines.size(); i1 < li1Size; i1++) {
                        b5 para = ((kg0) lines.get(i1)).a;
                        height += para.f;
                        width = Math.max(width, para.b());
                    }

                    Float.floatToRawIntBits(width);
                    Float.floatToRawIntBits(height);
                    // fails on purpose for this brush type
                    throw null;
                }
                a7.c();
                return;
            }
            x3.v(layout, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        }

        canvas.h();
    }

    /**
     * Valid indexes are 0 up to endIndex exclusive, where endIndex is the number of lines actually
     * laid out.
     */
    public final void requireLineIndex(int lineIndex) {
        int endIndex = this.endIndex;
        if (!(lineIndex >= 0 && lineIndex < endIndex)) {
            wy.a("lineIndex(" + lineIndex + ") is out of bounds [0, " + endIndex + ')');
        }
    }

}
