package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LineLayout {
    public final ArrayList paragraphInfoList;
    public final boolean hasEllipsis;

    public final float width;
    public final int maxLines;
    public final float totalHeight;
    public final int lineCount;

    public final MultiParagraphIntrinsics input;
    public final ArrayList placeholderRects;

    public LineLayout(MultiParagraphIntrinsics input, long constraints, int maxLines, int overflow) {
        this.input = input;
        this.maxLines = maxLines;

        // Only zero minimum width and height are expected. Any other value is reported through
        // InlineClassHelperKt.throwIllegalArgumentException.
        if (Constraints.minWidth(constraints) != 0 || Constraints.minHeight(constraints) != 0) {
            InlineClassHelperKt.throwIllegalArgumentException("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }

        ArrayList arrayList = new ArrayList();
        ArrayList paragraphList = input.infoList;
        int size = paragraphList.size();
        float bottom = 0.0f;
        int lineCount = 0;
        boolean exceeded = false;

        for (int index = 0; index < size; index++) {
            ParagraphIntrinsicInfo paragraphIntrinsics = (ParagraphIntrinsicInfo) paragraphList.get(index);

            ParagraphIntrinsics intrinsics = paragraphIntrinsics.intrinsics;
            int maxWidth = Constraints.maxWidth(constraints);

            int maxHeight;
            if (Constraints.hasBoundedHeight(constraints)) {
                // The height left shrinks by the ceiling of the space already used and never goes
                // below 0. For example, 100 - ceil(30.2) = 69.
                maxHeight = Constraints.maxHeight(constraints) - (int) Math.ceil(bottom);

                if (maxHeight < 0) maxHeight = 0;
            } else maxHeight = Constraints.maxHeight(constraints);

            long paragraphConstraints = ConstraintsKt.create(maxWidth, maxHeight, 5);
            // Each paragraph gets only the lines still unused out of maxLines.
            Paragraph paragraph = new Paragraph(intrinsics, this.maxLines - lineCount, overflow, paragraphConstraints);

            float newBottom = bottom + paragraph.height;

            TextLayout textLayout = paragraph.layout;
            int endLine = lineCount + textLayout.lineCount;

            arrayList.add(new ParagraphInfo(paragraph, paragraphIntrinsics.startIndex, paragraphIntrinsics.endIndex, lineCount, endLine, bottom, newBottom));

            // Stop when the paragraph reports overflow, or when the line budget is used up exactly
            // and index is not Brush.lastIndex of the paragraph list.
            if (textLayout.didExceedMaxLines || endLine == this.maxLines && index != Brush.lastIndex(this.input.infoList)) {
                exceeded = true;
            }

            lineCount = endLine;
            bottom = newBottom;
            // The overflowing paragraph is recorded before the loop breaks, so it is part of paragraphInfoList
            // and totalHeight.
            if (exceeded) break;
        }

        this.totalHeight = bottom;
        this.lineCount = lineCount;
        this.hasEllipsis = exceeded;
        this.paragraphInfoList = arrayList;

        this.width = Constraints.maxWidth(constraints);

        // pre-size, some placeholders will be null
        ArrayList rectsTemp = new ArrayList(paragraphInfoList.size());

        for (int infoIndex = 0; infoIndex < paragraphInfoList.size(); infoIndex++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) paragraphInfoList.get(infoIndex);

            List rects = paragraphInfo.paragraph.placeholderRects;
            ArrayList shiftedRects = new ArrayList(rects.size());

            for (int rectIndex = 0; rectIndex < rects.size(); rectIndex++) {
                // Nullable
                Rect rect = (Rect) rects.get(rectIndex);
                // Shifts the rect by a packed offset: paragraphInfo.top in the low 32 bits and 0.0f
                // in the high 32 bits. Null entries stay null.
                rect = (rect != null) ? rect.translate(Float.floatToRawIntBits(paragraphInfo.top) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(0.0f) << 32) : null;
                shiftedRects.add(rect);
            }

            ListUtils.addAll(rectsTemp, shiftedRects);
        }

        // pad with null placeholders so the count matches the input
        if (rectsTemp.size() < input.placeholders.size()) {
            int missing = input.placeholders.size() - rectsTemp.size();
            ArrayList nullPlaceholders = new ArrayList(missing);
            for (int i = 0; i < missing; i++) {
                nullPlaceholders.add(null);
            }
            rectsTemp = CollectionUtils.plus(rectsTemp, nullPlaceholders);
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
        ArrayList paragraphInfoList = layout.paragraphInfoList;
        // With one paragraph or none, the layout is drawn directly whatever the brush type.
        if (paragraphInfoList.size() <= 1) {
            CoroutineBuilders.paintParagraphs(layout, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        } else {
            if (!(brush instanceof SolidColor)) {
                if (brush instanceof ShaderBrush) {
                    float width = 0f;
                    float height = 0f;

                    for (int i1 = 0, li1Size = paragraphInfoList.size(); i1 < li1Size; i1++) {
                        Paragraph para = ((ParagraphInfo) paragraphInfoList.get(i1)).paragraph;
                        height += para.height;
                        width = Math.max(width, para.width());
                    }

                    Float.floatToRawIntBits(width);
                    Float.floatToRawIntBits(height);
                    // fails on purpose for this brush type
                    throw null;
                }
                Logger.noWhenBranchMatched();
                return;
            }
            CoroutineBuilders.paintParagraphs(layout, canvas, brush, alpha, shadow, textDecoration, drawStyle);
        }

        canvas.restore();
    }

    /**
     * Valid indexes are 0 up to lineCount exclusive, where lineCount is the number of lines actually
     * laid out.
     */
    public final void requireLineIndex(int lineIndex) {
        int lineCount = this.lineCount;
        if (!(lineIndex >= 0 && lineIndex < lineCount)) {
            InlineClassHelperKt.throwIllegalArgumentException("lineIndex(" + lineIndex + ") is out of bounds [0, " + lineCount + ')');
        }
    }

}
