package unnamed;

public final class ThresholdClipDrawer implements Func1 {
    public final Brush painter;
    public final boolean enabled;
    public final long sizeAndOffset;
    public final float threshold;
    public final float inset;
    public final long padding;
    public final long radius;
    public final Stroke shape;

    public ThresholdClipDrawer(boolean enabled, SolidColor painter, long sizeAndOffset, float threshold, float inset, long padding, long radius, Stroke shape) {
        this.enabled = enabled;
        this.painter = painter;
        this.sizeAndOffset = sizeAndOffset;
        this.threshold = threshold;
        this.inset = inset;
        this.padding = padding;
        this.radius = radius;
        this.shape = shape;
    }

    /**
     * Draws in one of three ways. When enabled it paints at full size. Below the threshold it
     * paints clipped by the inset. Otherwise it paints at a size adjusted by the threshold, with
     * padding, radius and shape.
     */
    @Override
    public final Object i(Object obj) {
        ContentDrawScope dockSnapEntryRenderer = (ContentDrawScope) obj;
        dockSnapEntryRenderer.a();
        CanvasDrawScope bodyRenderer = dockSnapEntryRenderer.e;
        if (this.enabled) {
            Brush painter = this.painter;
            long lowerAppBarScrollBehavior = this.sizeAndOffset;
            DrawScope.M(dockSnapEntryRenderer, painter, 0L, 0L, lowerAppBarScrollBehavior, null, 246);
        } else if (Float.intBitsToFloat((int) (this.sizeAndOffset >> 32)) < this.threshold) {
            // The clip rectangle spans from the inset to the size minus the inset. A 100 x 80 area
            // with inset 4 becomes 4..96 by 4..76.
            float uint = Float.intBitsToFloat((int) (bodyRenderer.d() >> 32)) - this.inset;
            float uint1 = Float.intBitsToFloat((int) (bodyRenderer.d() & 0x0000_0000_FFFF_FFFFL)) - this.inset;
            Path canvas = bodyRenderer.f;
            // The saved value is put back through setSize() and the clip is popped on both the normal
            // path and the throwing path.
            long unsignedInt = canvas.getSize();
            canvas.builder().save();
            try {
                ((Path) ((ObjectHolder) canvas.transform).state).builder().clipRect(this.inset, this.inset, uint, uint1, 0);
                Brush painter1 = this.painter;
                long lowerAppBarScrollBehavior1 = this.sizeAndOffset;
                DrawScope.M(dockSnapEntryRenderer, painter1, 0L, 0L, lowerAppBarScrollBehavior1, null, 246);
                canvas.builder().restore();
                canvas.setSize(unsignedInt);
            } catch (Throwable throwable) {
                canvas.builder().restore();
                canvas.setSize(unsignedInt);
                throw throwable;
            }
        } else {
            // ModifierHelpers.K combines the threshold with sizeAndOffset.
            long lowerAppBarScrollBehavior2 = ModifierHelpers.K(this.threshold, this.sizeAndOffset);
            DrawScope.M(dockSnapEntryRenderer, this.painter, this.padding, this.radius, lowerAppBarScrollBehavior2, this.shape, 208);
        }
        return UnitHolder.a;
    }
}
