package unnamed;

public final class ThresholdClipDrawer implements Func1 {
    public final Brush brush;
    public final boolean fillArea;
    public final long cornerRadius;
    public final float halfStroke;
    public final float strokeWidth;
    public final long topLeft;
    public final long borderSize;
    public final Stroke borderStroke;

    public ThresholdClipDrawer(boolean fillArea, SolidColor brush, long cornerRadius, float halfStroke, float strokeWidth, long topLeft, long borderSize, Stroke borderStroke) {
        this.fillArea = fillArea;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.topLeft = topLeft;
        this.borderSize = borderSize;
        this.borderStroke = borderStroke;
    }

    /**
     * Draws in one of three ways. With fillArea it fills the rounded rect at full size. When the
     * corner radius is below halfStroke it fills it under a clip inset by the stroke width.
     * Otherwise it strokes a rounded rect at topLeft and borderSize, with the corner radius shrunk
     * by halfStroke.
     */
    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope scope = (ContentDrawScope) obj;
        scope.drawContent();
        CanvasDrawScope canvasScope = scope.canvasDrawScope;
        if (this.fillArea) {
            DrawScope.drawRoundRect(scope, this.brush, 0L, 0L, this.cornerRadius, null, 246);
        } else if (Float.intBitsToFloat((int) (this.cornerRadius >> 32)) < this.halfStroke) {
            // The clip rectangle spans from the stroke width to the size minus the stroke width. A
            // 100 x 80 area with stroke width 4 becomes 4..96 by 4..76.
            float right = Float.intBitsToFloat((int) (canvasScope.size() >> 32)) - this.strokeWidth;
            float bottom = Float.intBitsToFloat((int) (canvasScope.size() & 0x0000_0000_FFFF_FFFFL)) - this.strokeWidth;
            Path canvas = canvasScope.drawContext;
            // The saved value is put back through setSize() and the clip is popped on both the normal
            // path and the throwing path.
            long savedSize = canvas.getSize();
            canvas.builder().save();
            try {
                ((Path) canvas.transform.state).builder().clipRect(this.strokeWidth, this.strokeWidth, right, bottom, 0);
                DrawScope.drawRoundRect(scope, this.brush, 0L, 0L, this.cornerRadius, null, 246);
                canvas.builder().restore();
                canvas.setSize(savedSize);
            } catch (Throwable throwable) {
                canvas.builder().restore();
                canvas.setSize(savedSize);
                throw throwable;
            }
        } else {
            // ModifierHelpers.shrink takes halfStroke off each axis of the corner radius.
            long shrunkRadius = ModifierHelpers.shrink(this.halfStroke, this.cornerRadius);
            DrawScope.drawRoundRect(scope, this.brush, this.topLeft, this.borderSize, shrunkRadius, this.borderStroke, 208);
        }
        return UnitHolder.UNIT;
    }
}
