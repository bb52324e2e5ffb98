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

    public final MultiParagraphIntrinsics input;
    public final ArrayList placeholderRects;

    public LineLayout(MultiParagraphIntrinsics input, long constraints, int maxLines, int visibleCount) {
        this.input = input;
        this.maxLines = maxLines;

        // Only zero minimum width and height are expected. Any other value is reported through
        // InlineClassHelperKt.a.
        if (Constraints.j(constraints) != 0 || Constraints.i(constraints) != 0) {
            InlineClassHelperKt.a("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }

        ArrayList arrayList = new ArrayList();
        ArrayList paragraphList = (ArrayList) input.i;
        int size = paragraphList.size();
        float bottom = 0.0f;
        int lineCount = 0;
        boolean exceeded = false;

        for (int index = 0; index < size; index++) {
            ParagraphIntrinsicInfo paragraphIntrinsics = (ParagraphIntrinsicInfo) paragraphList.get(index);

            ParagraphIntrinsics intrinsics = paragraphIntrinsics.a;
            int minWidth = Constraints.h(constraints);

            int maxHeight;
            if (Constraints.c(constraints)) {
                // The height left shrinks by the ceiling of the space already used and never goes
                // below 0. For example, 100 - ceil(30.2) = 69.
                maxHeight = Constraints.g(constraints) - (int) (float) Math.ceil(bottom);

                if (maxHeight < 0) maxHeight = 0;
            } else maxHeight = Constraints.g(constraints);

            long paragraphConstraints = ConstraintsKt.b(minWidth, maxHeight, 5);
            // Each paragraph gets only the lines still unused out of maxLines.
            Paragraph paragraph = new Paragraph(intrinsics, this.maxLines - lineCount, visibleCount, paragraphConstraints);

            float newBottom = bottom + paragraph.f;

            TextLayout textLayout = paragraph.d;
            int endLine = lineCount + textLayout.f;

            arrayList.add(new ParagraphInfo(paragraph, paragraphIntrinsics.b, paragraphIntrinsics.c, lineCount, endLine, bottom, newBottom));

            // Stop when the paragraph reports overflow, or when the line budget is used up exactly
            // and index is not Brush.J of the paragraph list.
            if (textLayout.d || endLine == this.maxLines && index != Brush.J((ArrayList) this.input.i)) {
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

        this.width = Constraints.h(constraints);

        // pre-size, some placeholders will be null
        ArrayList rectsTemp = new ArrayList(lines.size());

        for (int infoIndex = 0; infoIndex < lines.size(); infoIndex++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(infoIndex);

            List rects = paragraphInfo.a.g;
            ArrayList shiftedRects = new ArrayList(rects.size());

            for (int rectIndex = 0; rectIndex < rects.size(); rectIndex++) {
                // Nullable
                Rect rect = (Rect) rects.get(rectIndex);
                // Shifts the rect by a packed offset: paragraphInfo.f in the low 32 bits and 0.0f
                // in the high 32 bits. Null entries stay null.
                rect = (rect != null) ? rect.f(Float.floatToRawIntBits(paragraphInfo.f) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(0.0f) << 32) : null;
                shiftedRects.add(rect);
            }

            ListUtils.o0(rectsTemp, shiftedRects);
        }

        // pad with null placeholders so the count matches the input
        if (rectsTemp.size() < ((List) input.f).size()) {
            int missing = ((List) input.f).size() - rectsTemp.size();
            ArrayList nullPlaceholders = new ArrayList(missing);
            for (int i = 0; i < missing; i++) {
                nullPlaceholders.add(null);
            }
            rectsTemp = CollectionUtils.y0(rectsTemp, nullPlaceholders);
        }

        placeholderRects = rectsTemp;
    }

    public static void paint(
            LineLayout layout
            , PathBuilder canvas
            , Brush brush
            , float alpha
            , Shadow shadow
            , TextDecoration textDecoration
            , DrawStyle drawStyle
    ) {
        // Paired with canvas.restore() at the end on the drawing paths.
        canvas.save();
        ArrayList lines = layout.lines;
        // With one paragraph or none, the layout is drawn directly whatever the brush type.
        if (lines.size() <= 1) {
            CoroutineBuilders.v(layout, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        } else {
            if (!(brush instanceof SolidColor)) {
                if (brush instanceof ShaderBrush) {
                    float width = 0f;
                    float height = 0f;

                    for (int i1 = 0, li1Size = lines.size(); i1 < li1Size; i1++) {
                        Paragraph para = ((ParagraphInfo) lines.get(i1)).a;
                        height += para.f;
                        width = Math.max(width, para.b());
                    }

                    Float.floatToRawIntBits(width);
                    Float.floatToRawIntBits(height);
                    // fails on purpose for this brush type
                    throw null;
                }
                Failures.c();
                return;
            }
            CoroutineBuilders.v(layout, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        }

        canvas.restore();
    }

    /**
     * Valid indexes are 0 up to endIndex exclusive, where endIndex is the number of lines actually
     * laid out.
     */
    public final void requireLineIndex(int lineIndex) {
        int endIndex = this.endIndex;
        if (!(lineIndex >= 0 && lineIndex < endIndex)) {
            InlineClassHelperKt.a("lineIndex(" + lineIndex + ") is out of bounds [0, " + endIndex + ')');
        }
    }

}
