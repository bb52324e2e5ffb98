/*
 * Composes a screen inside a BoxWithConstraintsScope. It converts the scope's pixel bounds to dp
 * and measures the timer, disclaimer and low-volume strings to derive a scale for a central square
 * box, caching the TextMeasurer and the resulting LayoutMetrics in composer slots. It then emits
 * an outer scrollable column with a notices header, a sound picker, an inner centered column and a
 * footer column. The inner column holds the scaled box, a fixed 64-high stop-button slot, a timer
 * box and an optional low-volume label. Each startReusableNode is matched by end(true) and each
 * replace group by end(false), so nodes and groups must stay balanced.
 */
package unnamed;

import dev.alcini.cprbeat.R;

/**
 * Captures the screen state, the volume state and six callbacks, which doInvoke reads on every
 * composition of this lambda.
 */
public final class DisclaimerVolumeLayout implements Lambda3 {
    public final ScreenState state;
    public final Func0 onShowNotices;
    public final Func0 onHideNotices;
    public final Func1 onSelectSound;
    public final Func0 onStart;
    public final ReadOnlyState volumeState;
    public final Func0 onStop;
    public final Func1 onSelectReminder;

    /**
     * Stores each argument as given without null checks. The callbacks are only forwarded to child
     * composables and are never invoked here.
     */
    public DisclaimerVolumeLayout(ScreenState state, Func0 onShowNotices, Func0 onHideNotices, Func1 onSelectSound, Func0 onStart, ReadOnlyState volumeState, Func0 onStop, Func1 onSelectReminder) {
        this.state = state;
        this.onShowNotices = onShowNotices;
        this.onHideNotices = onHideNotices;
        this.onSelectSound = onSelectSound;
        this.onStart = onStart;
        this.volumeState = volumeState;
        this.onStop = onStop;
        this.onSelectReminder = onSelectReminder;
    }

    @Override
    public final Object doInvoke(Object obj, Object obj2, Object obj3) {
        // The three arguments arrive untyped and are cast to the scope, the composer and the
        // change flags passed in by the caller.
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        // constraints is the packed pixel Constraints value, and density converts its bounds to dp
        // below.
        long constraints = scope.constraints;
        Density density = scope.density;
        // When the bits under mask 6 are clear, the scope's change status is computed here. Bit 4
        // means composer.changed reported it changed, bit 2 means it did not.
        if ((flags & 6) == 0) {
            flags |= composer.changed(scope) ? 4 : 2;
        }
        // The body is skipped through composer.skipToGroupEnd() only when the bits under mask 19
        // equal 18, that is bits 2 and 16 set and bit 1 clear.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            ScreenState state = this.state;
            // Both flags are read once here and drive the metrics key and the running branches.
            // The low-volume label further down reads state.lowVolume again.
            boolean lowVolume = state.lowVolume;
            boolean running = state.running;
            // An unbounded axis becomes positive infinity, so with an unbounded width only the
            // height side limits the scale.
            float maxWidth = Constraints.hasBoundedWidth(constraints) ? density.toDp(Constraints.maxWidth(constraints)) : Float.POSITIVE_INFINITY;
            float maxHeight = Constraints.hasBoundedHeight(constraints) ? density.toDp(Constraints.maxHeight(constraints)) : Float.POSITIVE_INFINITY;
            // These three locals are the inputs of the cached TextMeasurer and must be consumed
            // before its remember block reads the slot.
            FontFamilyResolver fontFamilyResolver = (FontFamilyResolver) composer.consume(CompositionLocalsKt.LocalFontFamilyResolver);
            Density measurerDensity = (Density) composer.consume(CompositionLocalsKt.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.LocalLayoutDirection);
            // The TextMeasurer is rebuilt whenever the font family resolver, density or layout
            // direction changes. The constant 8 is also mixed into the key.
            boolean invalid = composer.changed(fontFamilyResolver) | composer.changed(measurerDensity) | composer.changedInt(layoutDirection.ordinal()) | composer.changedInt(8);
            // Remembered slots are positional, so this block and the metrics block below must keep
            // their order and run on every execution. Skipping one would hand the other the wrong
            // cached object.
            Object rememberedValue = composer.rememberedValue();
            if (invalid || rememberedValue == ComposerCompanion.Empty) {
                rememberedValue = new TextMeasurer(fontFamilyResolver, measurerDensity, layoutDirection);
                composer.updateRememberedValue(rememberedValue);
            }
            TextMeasurer textMeasurer = (TextMeasurer) rememberedValue;
            // Density is consumed again here for the metrics key and the text measurements,
            // separately from measurerDensity.
            Density localDensity = (Density) composer.consume(CompositionLocalsKt.LocalDensity);
            Typography typography = (Typography) composer.consume(TypographyKt.LocalTypography);
            String disclaimerText = StringResourcesKt.stringResource(R.string.main_disclaimer, composer);
            // volumeLowText is only used for measuring and is not part of the metrics key. The
            // visible label resolves the same string again later.
            String volumeLowText = StringResourcesKt.stringResource(R.string.volume_low, composer);
            // These are the keys for the cached metrics. Changing the low-volume flag, either bound,
            // density or the disclaimer text forces a new measurement.
            boolean changed = composer.changedBoolean(lowVolume) | composer.changedFloat(maxWidth) | composer.changedFloat(maxHeight) | composer.changed(localDensity) | composer.changed(disclaimerText);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == ComposerCompanion.Empty) {
                // 48 is taken off the width before any text is measured.
                float availableWidth = maxWidth - 48.0f;
                float timerHeight = Brush.measureTextHeight(localDensity, textMeasurer, availableWidth, "00:00", typography.large);
                float disclaimerHeight = Brush.measureTextHeight(localDensity, textMeasurer, availableWidth, disclaimerText, typography.small) + 308.0f + 32.0f + 24.0f;
                // The scale is the smaller of the leftover height / 300 and the available width /
                // 300. For example, take height 1000, a disclaimer of 50 (414 with the fixed
                // space), a timer of 40 (136 with the 96) and the low-volume flag off: (1000 - 414 -
                // 136) / 300 = 1.5. With maxWidth 648 the width side is 600 / 300 = 2, so the
                // scale is 1.5. When the low-volume flag is on, the low-volume label height is also
                // subtracted.
                float scale = Math.min(((maxHeight - disclaimerHeight) - (timerHeight + 96.0f + (lowVolume ? Brush.measureTextHeight(localDensity, textMeasurer, availableWidth, volumeLowText, typography.medium) : 0.0f))) / 300.0f, availableWidth / 300.0f);
                // LayoutMetrics carries the scale and the timer height. Nothing clamps the scale,
                // so when the fixed heights exceed maxHeight it comes out negative.
                rememberedValue2 = new LayoutMetrics(scale, timerHeight);
                composer.updateRememberedValue(rememberedValue2);
            }
            LayoutMetrics metrics = (LayoutMetrics) rememberedValue2;
            // Every modifier chain below starts from this empty modifier.
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
            // The scroll state is remembered by this call and passed to verticalScroll, whose
            // third argument is metrics.scrolling.
            ScrollState scrollState = ScrollAndPadding.rememberScrollState(composer);
            boolean scrolling = metrics.scrolling;
            float scale = metrics.scale;
            // The height bound repeats the dp conversion used for maxHeight, so it is infinity
            // when the height is unbounded.
            Modifier scrollModifier = SizeKt.heightIn(ScrollAndPadding.verticalScroll(fillWidth, scrollState, scrolling, 12), Constraints.hasBoundedHeight(constraints) ? density.toDp(Constraints.maxHeight(constraints)) : Float.POSITIVE_INFINITY);
            // Horizontal padding of 24 is applied first, then vertical padding with the values 24
            // and 32.
            Modifier columnModifier = ScrollAndPadding.paddingTopBottom(ScrollAndPadding.paddingHorizontal(scrollModifier, 24.0f, 2), 24.0f, 32.0f, 5);
            VerticalArrangement arrangement = Arrangement.Top;
            HorizontalAlignment alignment = LayoutConstants.Start;
            // The outer column stacks its children from the top, aligned to the start edge.
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 6);
            // The composite key hash, the locals and the materialized modifier are captured before
            // the node is opened and are written into it right after.
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierHelpers.materialize(composer, columnModifier);
            // Every layout node repeats this sequence. It opens the node, then creates it when
            // composer.inserting is set or reuses it otherwise. It then sets the measure policy,
            // locals, hash and modifier, and is closed later by composer.end(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            BiAction setMeasurePolicy = LayoutConstants.SetMeasurePolicy;
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            BiAction setLocalMap = LayoutConstants.SetResolvedCompositionLocals;
            Updater.set(setLocalMap, composer, localMap);
            BiAction setCompositeHash = LayoutConstants.SetCompositeKeyHash;
            Updater.set(setCompositeHash, composer, hashCode);
            Updater.q(composer);
            BiAction setModifier = LayoutConstants.SetModifier;
            Updater.set(setModifier, composer, materialized);
            // The header and the sound picker are the first children of the outer column, above
            // the inner centered column.
            Brush.noticesHeader(state, this.onShowNotices, this.onHideNotices, composer, 0);
            Brush.soundPicker(state.source, this.onSelectSound, composer, 0);
            HorizontalAlignment innerAlignment = LayoutConstants.CenterHorizontally;
            Modifier innerModifier = SizeKt.fillMaxWidth(modifier, 1.0f);
            HorizontalOrVerticalArrangement innerArrangement = Arrangement.Center;
            // The inner column fills the width and centers its children on both axes.
            ColumnMeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(innerArrangement, innerAlignment, composer, 48);
            int hashCode2 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap2 = composer.currentCompositionLocalMap();
            Modifier materialized2 = ModifierHelpers.materialize(composer, innerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, innerPolicy);
            Updater.set(setLocalMap, composer, localMap2);
            CompositeKeyHashUpdater.set(hashCode2, composer, setCompositeHash, composer);
            Updater.set(setModifier, composer, materialized2);
            // The central box is a square of scale times 300. With scale 1.5 that is 450 by 450.
            Modifier scaledModifier = SizeKt.size(modifier, scale * 300.0f);
            Alignment boxAlignment = LayoutConstants.Center;
            BoxMeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(boxAlignment);
            int hashCode3 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap3 = composer.currentCompositionLocalMap();
            Modifier materialized3 = ModifierHelpers.materialize(composer, scaledModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Updater.set(setLocalMap, composer, localMap3);
            CompositeKeyHashUpdater.set(hashCode3, composer, setCompositeHash, composer);
            Updater.set(setModifier, composer, materialized3);
            // Each branch opens its own group key. The group is closed by end(false) below, before
            // end(true) closes the box.
            if (running) {
                // While running, the live content gets the scale and the current value read from
                // volumeState.
                composer.startReplaceGroup(-1215216200);
                Brush.runningContent(state, (VolumeInfo) this.volumeState.getValue(), scale, composer, 64);
            } else {
                composer.startReplaceGroup(-1215214953);
                Brush.startButton(this.onStart, scale, composer, 0);
            }
            composer.end(false);
            // This closes the scaled box, so the replace group above must be ended first.
            composer.end(true);
            // Spacers of 18 and 14 sit above and below the stop-button slot.
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 18.0f));
            // The 64-high slot is emitted in both states, so the content below keeps its position
            // whether or not the stop button is shown.
            Modifier trailingModifier = SizeKt.height(modifier, 64.0f);
            BoxMeasurePolicy trailingPolicy = BoxKt.boxMeasurePolicy(LayoutConstants.TopCenter);
            int hashCode4 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap4 = composer.currentCompositionLocalMap();
            Modifier materialized4 = ModifierHelpers.materialize(composer, trailingModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, trailingPolicy);
            Updater.set(setLocalMap, composer, localMap4);
            CompositeKeyHashUpdater.set(hashCode4, composer, setCompositeHash, composer);
            Updater.set(setModifier, composer, materialized4);
            if (running) {
                composer.startReplaceGroup(-1129148512);
                Brush.stopButton(this.onStop, composer, 0);
            } else {
                // The empty group under its own key keeps the group structure balanced when
                // nothing is shown.
                composer.startReplaceGroup(-643848204);
            }
            composer.end(false);
            composer.end(true);
            SpacerKt.Spacer(composer, SizeKt.height(modifier, 14.0f));
            // The timer box is sized from the cached timerHeight, which is the measurement of
            // "00:00" also used in the scale calculation.
            Modifier heightModifier = SizeKt.heightIn(modifier, metrics.timerHeight);
            BoxMeasurePolicy heightPolicy = BoxKt.boxMeasurePolicy(boxAlignment);
            int hashCode5 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap5 = composer.currentCompositionLocalMap();
            Modifier materialized5 = ModifierHelpers.materialize(composer, heightModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, heightPolicy);
            Updater.set(setLocalMap, composer, localMap5);
            CompositeKeyHashUpdater.set(hashCode5, composer, setCompositeHash, composer);
            Updater.set(setModifier, composer, materialized5);
            Brush.timer(state, composer, 0);
            composer.end(true);
            // This reads state.lowVolume again rather than the local flag captured at the start.
            if (state.lowVolume) {
                composer.startReplaceGroup(-1675076032);
                // The label is composed whenever state.lowVolume is set. The value passed to ModifierHelpers.alpha
                // is 1 while running and 0 otherwise.
                TextKt.Text(StringResourcesKt.stringResource(R.string.volume_low, composer), ModifierHelpers.alpha(modifier, running ? 1.0f : 0.0f), Palette.ErrorRed, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.LocalTypography)).medium, composer, 0, 131064);
                composer.end(false);
            } else {
                // The empty branch still opens and ends a group, so both branches have the same
                // shape.
                composer.startReplaceGroup(-1674844431);
                composer.end(false);
            }
            // Closes the inner centered column. The footer column that follows is the last child
            // of the outer column.
            composer.end(true);
            // The footer column reuses the centered vertical arrangement with start alignment and
            // an unmodified width.
            ColumnMeasurePolicy footerPolicy = ColumnKt.columnMeasurePolicy(innerArrangement, alignment, composer, 0);
            int hashCode6 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap6 = composer.currentCompositionLocalMap();
            Modifier materialized6 = ModifierHelpers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, footerPolicy);
            Updater.set(setLocalMap, composer, localMap6);
            CompositeKeyHashUpdater.set(hashCode6, composer, setCompositeHash, composer);
            Updater.set(setModifier, composer, materialized6);
            // The reminder picker receives the current reminder level and the selection callback.
            Brush.reminderPicker(state.reminderLevel, this.onSelectReminder, composer, 0);
            // The disclaimer string is resolved again and drawn grey with TextAlign(3), full
            // width, under padding values 12 and 0.
            String disclaimer = StringResourcesKt.stringResource(R.string.main_disclaimer, composer);
            TextStyle disclaimerStyle = ((Typography) composer.consume(TypographyKt.LocalTypography)).small;
            TextKt.Text(disclaimer, ScrollAndPadding.paddingTopBottom(SizeKt.fillMaxWidth(modifier, 1.0f), 12.0f, 0.0f, 13), Palette.Grey, 0L, 0L, new TextAlign(3), 0L, 0, false, 0, 0, disclaimerStyle, composer, 48, 130040);
            // Closes the footer column. The next call closes the outer column opened first.
            composer.end(true);
            composer.end(true);
        } else {
            // When the body is skipped, the previously composed content stays as it is.
            composer.skipToGroupEnd();
        }
        // Every path returns the shared UNIT value.
        return UnitHolder.UNIT;
    }
}
