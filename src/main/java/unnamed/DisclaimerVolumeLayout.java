package unnamed;

import dev.alcini.cprbeat.R;

/**
 * Composable body invoked with a scope that carries constraints and density, the composer, and an
 * int of change flags. It lays out a scrolling column whose box size is derived from the measured
 * text.
 */
public final class DisclaimerVolumeLayout implements ju {
    public final qr0 state;
    public final tt topContent;
    public final tt bottomContent;
    public final eu sideContent;
    public final tt lowVolumeContent;
    public final eb0 volumeState;
    public final tt trailingContent;
    public final eu footerContent;

    public DisclaimerVolumeLayout(qr0 state, tt topContent, tt bottomContent, eu sideContent, tt lowVolumeContent, eb0 volumeState, tt trailingContent, eu footerContent) {
        this.state = state;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.sideContent = sideContent;
        this.lowVolumeContent = lowVolumeContent;
        this.volumeState = volumeState;
        this.trailingContent = trailingContent;
        this.footerContent = footerContent;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        s9 scope = (s9) obj;
        zu composer = (zu) obj2;
        int intValue = (Integer) obj3;
        long constraints = scope.b;
        yk density = scope.a;
        // When the bits under mask 6 are clear, the scope's change status is computed here. Bit 4
        // means composer.f reported it changed, bit 2 means it did not.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(scope) ? 4 : 2;
        }
        // The body is skipped through composer.R() only when the bits under mask 19 equal 18, that
        // is bits 2 and 16 set and bit 1 clear.
        if (composer.O(intValue & 1, (intValue & 19) != 18)) {
            qr0 state = this.state;
            boolean reducedMotion = state.k;
            boolean expanded = state.a;
            // An unbounded constraint becomes infinity, so every value derived from it below stays
            // infinite.
            float maxHeightPx = pg.d(constraints) ? density.k0(pg.h(constraints)) : Float.POSITIVE_INFINITY;
            float maxWidthPx = pg.c(constraints) ? density.k0(pg.g(constraints)) : Float.POSITIVE_INFINITY;
            ts layoutDirection = (ts) composer.j(dg.k);
            ao ambientDensity = dg.h;
            yk density2 = (yk) composer.j(ambientDensity);
            k20 localView = (k20) composer.j(dg.n);
            // The hz0 measurer is rebuilt whenever layout direction, density or the view's ordinal
            // changes. The constant 8 is also mixed into the key.
            boolean invalid = composer.f(layoutDirection) | composer.f(density2) | composer.d(localView.ordinal()) | composer.d(8);
            Object rememberedValue = composer.L();
            if (invalid || rememberedValue == nf.a) {
                rememberedValue = new hz0(layoutDirection, density2, localView);
                composer.f0(rememberedValue);
            }
            hz0 measureTrait = (hz0) rememberedValue;
            yk ambientDensity2 = (yk) composer.j(ambientDensity);
            v11 theme = (v11) composer.j(w11.a);
            String textResource = n10.x(R.string.main_disclaimer, composer);
            String textResource2 = n10.x(R.string.volume_low, composer);
            // These are the keys for the cached metrics. Changing reduced motion, either bound,
            // density or the disclaimer text forces a new measurement.
            boolean changed = composer.g(reducedMotion) | composer.c(maxHeightPx) | composer.c(maxWidthPx) | composer.f(ambientDensity2) | composer.f(textResource);
            Object rememberedValue2 = composer.L();
            if (changed || rememberedValue2 == nf.a) {
                // 48 is taken off the height before any text is measured.
                float availableHeight = maxHeightPx - 48.0f;
                float measureTextHeight = s71.U(ambientDensity2, measureTrait, availableHeight, "00:00", theme.g);
                // The disclaimer height plus fixed space: 308 + 32 + 24 = 364.
                float measureTextHeight2 = s71.U(ambientDensity2, measureTrait, availableHeight, textResource, theme.l) + 308.0f + 32.0f + 24.0f;
                // The scale is the smaller of the leftover width / 300 and the available height /
                // 300. For example, take width 1000, a disclaimer of 50 (414 with the fixed
                // space), a timer of 40 (136 with the 96) and reduced motion off: (1000 - 414 -
                // 136) / 300 = 1.5. With maxHeight 648 the height side is 600 / 300 = 2, so the
                // scale is 1.5. When reduced motion is on, the low-volume label height is also
                // subtracted.
                float minOf = Math.min(((maxWidthPx - measureTextHeight2) - (measureTextHeight + 96.0f + (reducedMotion ? s71.U(ambientDensity2, measureTrait, availableHeight, textResource2, theme.k) : 0.0f))) / 300.0f, availableHeight / 300.0f);
                rememberedValue2 = new a70(minOf, measureTextHeight);
                composer.f0(rememberedValue2);
            }
            a70 metrics = (a70) rememberedValue2;
            c90 modifier = c90.a;
            f90 fillWidth = ys0.a(modifier, 1.0f);
            tp0 scrollState = j11.L(composer);
            boolean reducedMotion2 = metrics.c;
            float scale = metrics.b;
            f90 scrollModifier = ys0.c(j11.W(fillWidth, scrollState, reducedMotion2, 12), pg.c(constraints) ? density.k0(pg.g(constraints)) : Float.POSITIVE_INFINITY);
            f90 columnModifier = j11.C(j11.B(scrollModifier, 24.0f, 2), 24.0f, 32.0f, 5);
            uy0 arrangement = f80.d;
            t8 alignment = j2.r;
            yd columnPolicy = wd.a(arrangement, alignment, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            qh0 localMap = composer.l();
            f90 materialized = j00.D(composer, columnModifier);
            // Every layout node repeats this sequence. It opens the node, then creates it when
            // composer.S is set or reuses it otherwise. It then sets the measure policy, locals,
            // hash and modifier, and is closed later by composer.p(true).
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            zd setMeasurePolicy = j2.B;
            x00.t(setMeasurePolicy, composer, columnPolicy);
            zd setLocalMap = j2.A;
            x00.t(setLocalMap, composer, localMap);
            zd setCompositeHash = j2.C;
            x00.t(setCompositeHash, composer, Integer.valueOf(hashCode));
            x00.q(composer);
            zd setModifier = j2.z;
            x00.t(setModifier, composer, materialized);
            s71.b(state, this.topContent, this.bottomContent, composer, 0);
            s71.f(state.b, this.sideContent, composer, 0);
            t8 innerAlignment = j2.s;
            f90 innerModifier = ys0.a(modifier, 1.0f);
            e7 innerArrangement = f80.b;
            yd innerPolicy = wd.a(innerArrangement, innerAlignment, composer, 48);
            int hashCode2 = Long.hashCode(composer.T);
            qh0 localMap2 = composer.l();
            f90 materialized2 = j00.D(composer, innerModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            x00.t(setMeasurePolicy, composer, innerPolicy);
            x00.t(setLocalMap, composer, localMap2);
            wj0.l(hashCode2, composer, setCompositeHash, composer);
            x00.t(setModifier, composer, materialized2);
            // The box side is scale * 300, which undoes the 300 divisor used above. A scale of 1.5
            // gives 450.
            f90 scaledModifier = ys0.e(modifier, scale * 300.0f);
            v8 boxAlignment = j2.j;
            l80 boxPolicy = n9.c(boxAlignment);
            int hashCode3 = Long.hashCode(composer.T);
            qh0 localMap3 = composer.l();
            f90 materialized3 = j00.D(composer, scaledModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            x00.t(setMeasurePolicy, composer, boxPolicy);
            x00.t(setLocalMap, composer, localMap3);
            wj0.l(hashCode3, composer, setCompositeHash, composer);
            x00.t(setModifier, composer, materialized3);
            // Each branch opens its own group key. The group is closed by p(false) below, before
            // p(true) closes the box.
            if (expanded) {
                composer.W(-1215216200);
                s71.a(state, (s8) this.volumeState.getValue(), scale, composer, 64);
            } else {
                composer.W(-1215214953);
                s71.i(this.lowVolumeContent, scale, composer, 0);
            }
            composer.p(false);
            composer.p(true);
            yz.b(composer, ys0.b(modifier, 18.0f));
            f90 trailingModifier = ys0.b(modifier, 64.0f);
            l80 trailingPolicy = n9.c(j2.f);
            int hashCode4 = Long.hashCode(composer.T);
            qh0 localMap4 = composer.l();
            f90 materialized4 = j00.D(composer, trailingModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            x00.t(setMeasurePolicy, composer, trailingPolicy);
            x00.t(setLocalMap, composer, localMap4);
            wj0.l(hashCode4, composer, setCompositeHash, composer);
            x00.t(setModifier, composer, materialized4);
            // When collapsed an empty group is still opened, so the 64-high trailing box keeps its
            // space.
            if (expanded) {
                composer.W(-1129148512);
                s71.j(this.trailingContent, composer, 0);
            } else {
                composer.W(-643848204);
            }
            composer.p(false);
            composer.p(true);
            yz.b(composer, ys0.b(modifier, 14.0f));
            f90 heightModifier = ys0.c(modifier, metrics.a);
            l80 heightPolicy = n9.c(boxAlignment);
            int hashCode5 = Long.hashCode(composer.T);
            qh0 localMap5 = composer.l();
            f90 materialized5 = j00.D(composer, heightModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            x00.t(setMeasurePolicy, composer, heightPolicy);
            x00.t(setLocalMap, composer, localMap5);
            wj0.l(hashCode5, composer, setCompositeHash, composer);
            x00.t(setModifier, composer, materialized5);
            s71.d(state, composer, 0);
            composer.p(true);
            if (state.k) {
                composer.W(-1675076032);
                // The label is composed whenever state.k is set. The value passed to j00.c is 1
                // when expanded and 0 otherwise.
                bz0.b(n10.x(R.string.volume_low, composer), j00.c(modifier, expanded ? 1.0f : 0.0f), ci.n, 0L, 0L, null, 0L, 0, false, 0, 0, ((v11) composer.j(w11.a)).k, composer, 0, 131064);
                composer.p(false);
            } else {
                composer.W(-1674844431);
                composer.p(false);
            }
            composer.p(true);
            yd footerPolicy = wd.a(innerArrangement, alignment, composer, 0);
            int hashCode6 = Long.hashCode(composer.T);
            qh0 localMap6 = composer.l();
            f90 materialized6 = j00.D(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            x00.t(setMeasurePolicy, composer, footerPolicy);
            x00.t(setLocalMap, composer, localMap6);
            wj0.l(hashCode6, composer, setCompositeHash, composer);
            x00.t(setModifier, composer, materialized6);
            s71.g(state.c, this.footerContent, composer, 0);
            String disclaimer = n10.x(R.string.main_disclaimer, composer);
            rz0 disclaimerStyle = ((v11) composer.j(w11.a)).l;
            long n = ci.g;
            bz0.b(disclaimer, j11.C(ys0.a(modifier, 1.0f), 12.0f, 0.0f, 13), n, 0L, 0L, new ky0(3), 0L, 0, false, 0, 0, disclaimerStyle, composer, 48, 130040);
            // These close the footer row and then the outer column.
            composer.p(true);
            composer.p(true);
        } else {
            // Skip path: nothing is emitted when the flags show no change.
            composer.R();
        }
        return h21.a;
    }
}
