package unnamed;

public final class ThresholdClipDrawer implements eu {
    public final s71 painter;
    public final boolean enabled;
    public final long sizeAndOffset;
    public final float threshold;
    public final float inset;
    public final long padding;
    public final long radius;
    public final ow0 shape;

    public ThresholdClipDrawer(boolean enabled, cv0 painter, long sizeAndOffset, float threshold, float inset, long padding, long radius, ow0 shape) {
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
        b30 dockSnapEntryRenderer = (b30) obj;
        dockSnapEntryRenderer.a();
        jb bodyRenderer = dockSnapEntryRenderer.e;
        if (this.enabled) {
            s71 painter = this.painter;
            long lowerAppBarScrollBehavior = this.sizeAndOffset;
            yn.M(dockSnapEntryRenderer, painter, 0L, 0L, lowerAppBarScrollBehavior, null, 246);
        } else if (Float.intBitsToFloat((int) (this.sizeAndOffset >> 32)) < this.threshold) {
            // The clip rectangle spans from the inset to the size minus the inset. A 100 x 80 area
            // with inset 4 becomes 4..96 by 4..76.
            float uint = Float.intBitsToFloat((int) (bodyRenderer.d() >> 32)) - this.inset;
            float uint1 = Float.intBitsToFloat((int) (bodyRenderer.d() & 0x0000_0000_FFFF_FFFFL)) - this.inset;
            Path canvas = bodyRenderer.f;
            // The saved value is put back through setSize() and the clip is popped on both the normal
            // path and the throwing path.
            long unsignedInt = canvas.getSize();
            canvas.builder().k();
            try {
                ((Path) ((ObjectHolder) canvas.a).state).builder().e(this.inset, this.inset, uint, uint1, 0);
                s71 painter1 = this.painter;
                long lowerAppBarScrollBehavior1 = this.sizeAndOffset;
                yn.M(dockSnapEntryRenderer, painter1, 0L, 0L, lowerAppBarScrollBehavior1, null, 246);
                canvas.builder().h();
                canvas.setSize(unsignedInt);
            } catch (Throwable throwable) {
                canvas.builder().h();
                canvas.setSize(unsignedInt);
                throw throwable;
            }
        } else {
            // j00.K combines the threshold with sizeAndOffset.
            long lowerAppBarScrollBehavior2 = j00.K(this.threshold, this.sizeAndOffset);
            yn.M(dockSnapEntryRenderer, this.painter, this.padding, this.radius, lowerAppBarScrollBehavior2, this.shape, 208);
        }
        return h21.a;
    }
}
