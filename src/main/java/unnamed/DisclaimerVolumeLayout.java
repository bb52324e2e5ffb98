package unnamed;

import dev.alcini.cprbeat.R;

/**
 * Composable body invoked with a scope that carries constraints and density, the composer, and an
 * int of change flags. It lays out a scrolling column whose box size is derived from the measured
 * text.
 */
public final class DisclaimerVolumeLayout implements Lambda3 {
    public final ScreenState state;
    public final Func0 topContent;
    public final Func0 bottomContent;
    public final Func1 sideContent;
    public final Func0 lowVolumeContent;
    public final ReadOnlyState volumeState;
    public final Func0 trailingContent;
    public final Func1 footerContent;

    public DisclaimerVolumeLayout(ScreenState state, Func0 topContent, Func0 bottomContent, Func1 sideContent, Func0 lowVolumeContent, ReadOnlyState volumeState, Func0 trailingContent, Func1 footerContent) {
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
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        long constraints = scope.b;
        Density density = scope.a;
        // When the bits under mask 6 are clear, the scope's change status is computed here. Bit 4
        // means composer.f reported it changed, bit 2 means it did not.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(scope) ? 4 : 2;
        }
        // The body is skipped through composer.R() only when the bits under mask 19 equal 18, that
        // is bits 2 and 16 set and bit 1 clear.
        if (composer.O(intValue & 1, (intValue & 19) != 18)) {
            ScreenState state = this.state;
            boolean reducedMotion = state.lowVolume;
            boolean expanded = state.running;
            // An unbounded constraint becomes infinity, so every value derived from it below stays
            // infinite.
            float maxHeightPx = Constraints.d(constraints) ? density.k0(Constraints.h(constraints)) : Float.POSITIVE_INFINITY;
            float maxWidthPx = Constraints.c(constraints) ? density.k0(Constraints.g(constraints)) : Float.POSITIVE_INFINITY;
            FontFamilyResolver layoutDirection = (FontFamilyResolver) composer.j(CompositionLocalsKt.k);
            CompositionLocal ambientDensity = CompositionLocalsKt.h;
            Density density2 = (Density) composer.j(ambientDensity);
            LayoutDirection localView = (LayoutDirection) composer.j(CompositionLocalsKt.n);
            // The TextMeasurer measurer is rebuilt whenever layout direction, density or the view's ordinal
            // changes. The constant 8 is also mixed into the key.
            boolean invalid = composer.f(layoutDirection) | composer.f(density2) | composer.d(localView.ordinal()) | composer.d(8);
            Object rememberedValue = composer.L();
            if (invalid || rememberedValue == ComposerCompanion.a) {
                rememberedValue = new TextMeasurer(layoutDirection, density2, localView);
                composer.f0(rememberedValue);
            }
            TextMeasurer measureTrait = (TextMeasurer) rememberedValue;
            Density ambientDensity2 = (Density) composer.j(ambientDensity);
            Typography theme = (Typography) composer.j(TypographyKt.a);
            String textResource = StringResourcesKt.x(R.string.main_disclaimer, composer);
            String textResource2 = StringResourcesKt.x(R.string.volume_low, composer);
            // These are the keys for the cached metrics. Changing reduced motion, either bound,
            // density or the disclaimer text forces a new measurement.
            boolean changed = composer.g(reducedMotion) | composer.c(maxHeightPx) | composer.c(maxWidthPx) | composer.f(ambientDensity2) | composer.f(textResource);
            Object rememberedValue2 = composer.L();
            if (changed || rememberedValue2 == ComposerCompanion.a) {
                // 48 is taken off the height before any text is measured.
                float availableHeight = maxHeightPx - 48.0f;
                float measureTextHeight = Brush.U(ambientDensity2, measureTrait, availableHeight, "00:00", theme.g);
                // The disclaimer height plus fixed space: 308 + 32 + 24 = 364.
                float measureTextHeight2 = Brush.U(ambientDensity2, measureTrait, availableHeight, textResource, theme.l) + 308.0f + 32.0f + 24.0f;
                // The scale is the smaller of the leftover width / 300 and the available height /
                // 300. For example, take width 1000, a disclaimer of 50 (414 with the fixed
                // space), a timer of 40 (136 with the 96) and reduced motion off: (1000 - 414 -
                // 136) / 300 = 1.5. With maxHeight 648 the height side is 600 / 300 = 2, so the
                // scale is 1.5. When reduced motion is on, the low-volume label height is also
                // subtracted.
                float minOf = Math.min(((maxWidthPx - measureTextHeight2) - (measureTextHeight + 96.0f + (reducedMotion ? Brush.U(ambientDensity2, measureTrait, availableHeight, textResource2, theme.k) : 0.0f))) / 300.0f, availableHeight / 300.0f);
                rememberedValue2 = new LayoutMetrics(minOf, measureTextHeight);
                composer.f0(rememberedValue2);
            }
            LayoutMetrics metrics = (LayoutMetrics) rememberedValue2;
            EmptyModifier modifier = EmptyModifier.a;
            Modifier fillWidth = SizeKt.a(modifier, 1.0f);
            ScrollState scrollState = ScrollAndPadding.L(composer);
            boolean reducedMotion2 = metrics.scrolling;
            float scale = metrics.scale;
            Modifier scrollModifier = SizeKt.c(ScrollAndPadding.W(fillWidth, scrollState, reducedMotion2, 12), Constraints.c(constraints) ? density.k0(Constraints.g(constraints)) : Float.POSITIVE_INFINITY);
            Modifier columnModifier = ScrollAndPadding.C(ScrollAndPadding.B(scrollModifier, 24.0f, 2), 24.0f, 32.0f, 5);
            VerticalArrangement arrangement = Arrangement.d;
            HorizontalAlignment alignment = LayoutConstants.r;
            ColumnMeasurePolicy columnPolicy = ColumnKt.a(arrangement, alignment, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            CompositionLocalMap localMap = composer.l();
            Modifier materialized = ModifierHelpers.D(composer, columnModifier);
            // Every layout node repeats this sequence. It opens the node, then creates it when
            // composer.S is set or reuses it otherwise. It then sets the measure policy, locals,
            // hash and modifier, and is closed later by composer.p(true).
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            BiAction setMeasurePolicy = LayoutConstants.B;
            Updater.t(setMeasurePolicy, composer, columnPolicy);
            BiAction setLocalMap = LayoutConstants.A;
            Updater.t(setLocalMap, composer, localMap);
            BiAction setCompositeHash = LayoutConstants.C;
            Updater.t(setCompositeHash, composer, Integer.valueOf(hashCode));
            Updater.q(composer);
            BiAction setModifier = LayoutConstants.z;
            Updater.t(setModifier, composer, materialized);
            Brush.b(state, this.topContent, this.bottomContent, composer, 0);
            Brush.f(state.source, this.sideContent, composer, 0);
            HorizontalAlignment innerAlignment = LayoutConstants.s;
            Modifier innerModifier = SizeKt.a(modifier, 1.0f);
            HorizontalOrVerticalArrangement innerArrangement = Arrangement.b;
            ColumnMeasurePolicy innerPolicy = ColumnKt.a(innerArrangement, innerAlignment, composer, 48);
            int hashCode2 = Long.hashCode(composer.T);
            CompositionLocalMap localMap2 = composer.l();
            Modifier materialized2 = ModifierHelpers.D(composer, innerModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            Updater.t(setMeasurePolicy, composer, innerPolicy);
            Updater.t(setLocalMap, composer, localMap2);
            CompositeKeyHashUpdater.l(hashCode2, composer, setCompositeHash, composer);
            Updater.t(setModifier, composer, materialized2);
            // The box side is scale * 300, which undoes the 300 divisor used above. A scale of 1.5
            // gives 450.
            Modifier scaledModifier = SizeKt.e(modifier, scale * 300.0f);
            Alignment boxAlignment = LayoutConstants.j;
            BoxMeasurePolicy boxPolicy = BoxKt.c(boxAlignment);
            int hashCode3 = Long.hashCode(composer.T);
            CompositionLocalMap localMap3 = composer.l();
            Modifier materialized3 = ModifierHelpers.D(composer, scaledModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            Updater.t(setMeasurePolicy, composer, boxPolicy);
            Updater.t(setLocalMap, composer, localMap3);
            CompositeKeyHashUpdater.l(hashCode3, composer, setCompositeHash, composer);
            Updater.t(setModifier, composer, materialized3);
            // Each branch opens its own group key. The group is closed by p(false) below, before
            // p(true) closes the box.
            if (expanded) {
                composer.W(-1215216200);
                Brush.a(state, (VolumeInfo) this.volumeState.getValue(), scale, composer, 64);
            } else {
                composer.W(-1215214953);
                Brush.i(this.lowVolumeContent, scale, composer, 0);
            }
            composer.p(false);
            composer.p(true);
            SpacerKt.b(composer, SizeKt.b(modifier, 18.0f));
            Modifier trailingModifier = SizeKt.b(modifier, 64.0f);
            BoxMeasurePolicy trailingPolicy = BoxKt.c(LayoutConstants.f);
            int hashCode4 = Long.hashCode(composer.T);
            CompositionLocalMap localMap4 = composer.l();
            Modifier materialized4 = ModifierHelpers.D(composer, trailingModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            Updater.t(setMeasurePolicy, composer, trailingPolicy);
            Updater.t(setLocalMap, composer, localMap4);
            CompositeKeyHashUpdater.l(hashCode4, composer, setCompositeHash, composer);
            Updater.t(setModifier, composer, materialized4);
            // When collapsed an empty group is still opened, so the 64-high trailing box keeps its
            // space.
            if (expanded) {
                composer.W(-1129148512);
                Brush.j(this.trailingContent, composer, 0);
            } else {
                composer.W(-643848204);
            }
            composer.p(false);
            composer.p(true);
            SpacerKt.b(composer, SizeKt.b(modifier, 14.0f));
            Modifier heightModifier = SizeKt.c(modifier, metrics.timerHeight);
            BoxMeasurePolicy heightPolicy = BoxKt.c(boxAlignment);
            int hashCode5 = Long.hashCode(composer.T);
            CompositionLocalMap localMap5 = composer.l();
            Modifier materialized5 = ModifierHelpers.D(composer, heightModifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            Updater.t(setMeasurePolicy, composer, heightPolicy);
            Updater.t(setLocalMap, composer, localMap5);
            CompositeKeyHashUpdater.l(hashCode5, composer, setCompositeHash, composer);
            Updater.t(setModifier, composer, materialized5);
            Brush.d(state, composer, 0);
            composer.p(true);
            if (state.lowVolume) {
                composer.W(-1675076032);
                // The label is composed whenever state.lowVolume is set. The value passed to ModifierHelpers.c is 1
                // when expanded and 0 otherwise.
                TextKt.b(StringResourcesKt.x(R.string.volume_low, composer), ModifierHelpers.c(modifier, expanded ? 1.0f : 0.0f), Palette.n, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.j(TypographyKt.a)).k, composer, 0, 131064);
                composer.p(false);
            } else {
                composer.W(-1674844431);
                composer.p(false);
            }
            composer.p(true);
            ColumnMeasurePolicy footerPolicy = ColumnKt.a(innerArrangement, alignment, composer, 0);
            int hashCode6 = Long.hashCode(composer.T);
            CompositionLocalMap localMap6 = composer.l();
            Modifier materialized6 = ModifierHelpers.D(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k();
            } else {
                composer.i0();
            }
            Updater.t(setMeasurePolicy, composer, footerPolicy);
            Updater.t(setLocalMap, composer, localMap6);
            CompositeKeyHashUpdater.l(hashCode6, composer, setCompositeHash, composer);
            Updater.t(setModifier, composer, materialized6);
            Brush.g(state.reminderLevel, this.footerContent, composer, 0);
            String disclaimer = StringResourcesKt.x(R.string.main_disclaimer, composer);
            TextStyle disclaimerStyle = ((Typography) composer.j(TypographyKt.a)).l;
            long n = Palette.g;
            TextKt.b(disclaimer, ScrollAndPadding.C(SizeKt.a(modifier, 1.0f), 12.0f, 0.0f, 13), n, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, disclaimerStyle, composer, 48, 130040);
            // These close the footer row and then the outer column.
            composer.p(true);
            composer.p(true);
        } else {
            // Skip path: nothing is emitted when the flags show no change.
            composer.R();
        }
        return UnitHolder.a;
    }
}
