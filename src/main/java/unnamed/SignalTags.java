/*
 * Three composable drawing functions plus the shared font tag used by every text they draw. Each
 * function follows one protocol: open a restart group under a fixed key, fold per-parameter change
 * bits into flags, run the body or skip to the group end, then close the group and hand the scope
 * an updater that holds the original arguments so it can re-run. Inside the bodies, remembered
 * slots cache state objects and effect blocks, which are rebuilt only when their keys change.
 * Layout nodes are opened with startNode, created or reused depending on inserting, configured
 * through NodeSetters, and closed with endGroup(true).
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function2;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.CoroutineContext;

public abstract class SignalTags {

    /**
     * Tag built from two colorStop entries, Accent then Surface; drawStatusLine and drawSplash
     * pass it as the font family argument of each text call.
     */
    public static final Tag fontFamily = new Tag(Objects.requireNonNull(Arrays.asList(
            ComposeHelpers.colorStop(TextWeight.Accent),
            ComposeHelpers.colorStop(TextWeight.Surface)
    )));

    /**
     * Draws the panel: keeps a float state, launches an effect keyed on two settings flags, and
     * observes a modifier chain extended with a remembered segment. The remembered tasks share the
     * same float state.
     */
    public static final void drawPanel(PatrolUiState uiState,
                            Settings settings,
                            Modifier modifier,
                            Composer composer,
                            int changed) {

        // Every path through this method reaches endRestartGroup below, which closes this group.
        composer.startRestartGroup(-1636980088);
        // Each parameter gets one bit pair: uiState gives 4 when changed and 2 when not, settings
        // gives 32 and 16. Bits from changed are kept.
        int flags = (composer.changedInstance(uiState) ? 4 : 2) | changed | (composer.changedInstance(settings) ? 32 : 16);

        // The second argument is false only when the masked bits equal 146, the unchanged bits 2,
        // 16 and 128. For example, changed = 128 with bit 0 clear and both instances unchanged gives
        // 2|16|128 = 146.
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // Successive rememberedValue calls return successive slots, so the remember blocks
            // below must keep their order; EMPTY marks a slot that has not been written yet.
            Object rememberedValue = composer.rememberedValue();
            Key key = KeyDefaults.EMPTY;
            if (rememberedValue == key) {
                // The float state starts at 0.0f and is created only on the first pass;
                // CoroutineTask and ContinuationTask both receive this same instance.
                SnapshotStateFloat snapshotStateFloat = new SnapshotStateFloat(0.0f);
                composer.updateRememberedValue(snapshotStateFloat);
                rememberedValue = snapshotStateFloat;
            }

            SnapshotStateFloat floatState = (SnapshotStateFloat) rememberedValue;

            Boolean locationEnabled = settings.locationEnabled;
            Boolean scannerSettingsEnabled = settings.scannerSettingsEnabled;
            boolean changed3 = composer.changedInstance(settings);
            Object rememberedValue2 = composer.rememberedValue();

            // The task is rebuilt when the settings instance has changed, so the effect captures
            // the current settings.
            if (changed3 || rememberedValue2 == key) {
                rememberedValue2 = new CoroutineTask(settings, floatState, null, 3);
                composer.updateRememberedValue(rememberedValue2);
            }

            // The effect is keyed on locationEnabled and scannerSettingsEnabled and runs whatever
            // block the slot above holds.
            CoroutineLauncher.launchedEffect(locationEnabled, scannerSettingsEnabled, (Function2) rememberedValue2, composer);
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == key) {
                // Has no key: it is created once and kept for the life of this slot.
                rememberedValue3 = new ValueDispatcher(17);
                composer.updateRememberedValue(rememberedValue3);
            }

            ObjectFunction objectFunction = (ObjectFunction) rememberedValue3;
            AtomicInteger counter = Counters.counter;
            FunctionSegment functionSegment = new FunctionSegment(objectFunction);

            // The remembered function segment is appended after the caller's modifier.
            Modifier then = modifier.then(functionSegment);
            // Using | instead of || makes both changedInstance calls run on every pass, whatever
            // the first one returns.
            boolean changed4 = composer.changedInstance(settings) | composer.changedInstance(uiState);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == key) {
                // Rebuilt when either settings or uiState is a different instance; it captures
                // both, plus the shared float state.
                rememberedValue4 = new ContinuationTask(settings, uiState, floatState, 3);
                composer.updateRememberedValue(rememberedValue4);
            }

            // Observation runs on the extended modifier with the remembered task.
            Delays.observe(then, (ObjectFunction) rememberedValue4, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        RecomposeScope endRestartGroup = composer.endRestartGroup();
        // endRestartGroup may return null. When it does not, the updater stores the caller's
        // changed value rather than the computed flags, so a re-run computes them again.
        if (endRestartGroup != null) {
            endRestartGroup.updater = new PanelUpdater(uiState, settings, modifier, changed);
        }
    }

    /**
     * Draws a status line banner. Effects keyed on battle and siege data fill two nullable text
     * states, and a further effect is restarted by four keys. When either text is set, a capsule
     * box with that text is drawn.
     */
    public static final void drawStatusLine(
            PatrolUiState uiState,
            Holder holder,
            Settings settings,
            boolean soundOn,
            Modifier modifier,
            Composer composer,
            int changed) {

        // Read before the restart group opens; it is used as a key for both banner effects and in
        // the keys array below.
        boolean isRunning = settings.locationEnabled;

        composer.startRestartGroup(-1545353161);
        // The bits are 4/2 for uiState, 32/16 for holder, 256/128 for settings and 2048/1024 for
        // soundOn.
        int flags = changed | (composer.changedInstance(uiState) ? 4 : 2) | (composer.changedInstance(holder) ? 32 : 16)
                | (composer.changedInstance(settings) ? 256 : 128) | (composer.changed(soundOn) ? 2048 : 1024);

        // The body may be skipped only when the masked bits equal 9362 = 2|16|128|1024|8192, with
        // 8192 supplied through changed.
        if (composer.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {

            // Two text states, each created on the first pass with a null value and then reused
            // across passes.
            Object rememberedValue = composer.rememberedValue();
            Key key = KeyDefaults.EMPTY;
            if (rememberedValue == key) {
                rememberedValue = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedValue);
            }

            MutableState battleBanner = (MutableState) rememberedValue;

            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == key) {
                rememberedValue2 = StateFactory.mutableStateOf(null);
                composer.updateRememberedValue(rememberedValue2);
            }

            MutableState siegeBanner = (MutableState) rememberedValue2;

            Long battleId = uiState.battleId;
            // All three instances are checked with |, so each call runs; a new updater is built
            // when any of them has changed.
            boolean changed5 = composer.changedInstance(uiState) | composer.changedInstance(settings)
                    | composer.changedInstance(holder);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed5 || rememberedValue3 == key) {
                // The last argument picks the variant: 0 writes into battleBanner, and 1 (below)
                // writes into siegeBanner.
                rememberedValue3 = new SignalUpdater(uiState, settings, holder, battleBanner, null, 0);
                composer.updateRememberedValue(rememberedValue3);
            }

            // The battle effect is keyed on battleId and isRunning.
            CoroutineLauncher.launchedEffect(battleId, isRunning, (Function2) rememberedValue3,
                    composer);

            Integer siegeProgress = uiState.siegeProgress;
            boolean changed6 = composer.changedInstance(uiState) | composer.changedInstance(settings)
                    | composer.changedInstance(holder);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed6 || rememberedValue4 == key) {
                SignalUpdater siegeUpdater = new SignalUpdater(uiState, settings, holder, siegeBanner, null, 1);
                composer.updateRememberedValue(siegeUpdater);
                rememberedValue4 = siegeUpdater;
            }

            // The siege effect is keyed on siegeProgress and isRunning instead.
            CoroutineLauncher.launchedEffect(siegeProgress, isRunning, (Function2) rememberedValue4,
                    composer);

            // These four values alone decide when the EffectHandler below is replaced; changes to
            // the instances only rebuild its content lambda.
            Object[] keys = new Object[]{uiState.radioConnected, uiState.running, isRunning, soundOn};
            // (flags & 0x1c00) == 2048 means soundOn was reported changed.
            boolean contentChanged = composer.changedInstance(settings) | composer.changedInstance(holder)
                    | composer.changedInstance(uiState) | (flags & 0x1c00) == 2048;
            Object rememberedValue5 = composer.rememberedValue();

            if (contentChanged || rememberedValue5 == key) {
                // ContentLambda is rebuilt when any of the three instances or soundOn has changed.
                ContentLambda contentLambda = new ContentLambda(settings, holder, uiState, soundOn, null);
                composer.updateRememberedValue(contentLambda);
                rememberedValue5 = contentLambda;
            }

            Function2 function2 = (Function2) rememberedValue5;

            CoroutineContext coroutineContext = composer.applyCoroutineContext;

            // copyOf with length 4 yields a copy of keys of the same length, so each of the four
            // values is checked.
            Object[] objArr3 = Arrays.copyOf(keys, 4);
            boolean keysChanged = false;
            // |= keeps every composer.changed call running, even after one has reported a change.
            for (Object keyValue : objArr3) {
                keysChanged |= composer.changed(keyValue);
            }

            Object rememberedValue6 = composer.rememberedValue();
            if (keysChanged || rememberedValue6 == key) {
                // A new EffectHandler, built with the current coroutine context and content
                // lambda, replaces the stored one when any key has changed or on the first pass.
                composer.updateRememberedValue(new EffectHandler(coroutineContext, function2));
            }

            Object rememberedValue7 = composer.rememberedValue();
            if (rememberedValue7 == key) {
                // Keyless, like the ValueDispatcher(17) slot in drawPanel, but built with 18.
                rememberedValue7 = new ValueDispatcher(18);
                composer.updateRememberedValue(rememberedValue7);
            }

            ObjectFunction objectFunction = (ObjectFunction) rememberedValue7;

            AtomicInteger counter = Counters.counter;
            FunctionSegment functionSegment = new FunctionSegment(objectFunction);

            Modifier then = modifier.then(functionSegment);
            boolean changed2 = composer.changedInstance(uiState);
            Object rememberedValue8 = composer.rememberedValue();

            // TaggedLambda(6, ...) is rebuilt only when the uiState instance changes.
            if (changed2 || rememberedValue8 == key) {
                rememberedValue8 = new TaggedLambda(6, uiState);
                composer.updateRememberedValue(rememberedValue8);
            }

            ObjectFunction observerFunction = (ObjectFunction) rememberedValue8;

            Delays.observe(then, observerFunction, composer, 0);

            // The severity message wins over the pulse message
            String bannerText = (String) ((MutableStateBase) battleBanner).getValue();
            // Example: when the battle text is null and the siege text is set, the siege text is
            // drawn; when both are null, the empty branch below is taken.
            if (bannerText == null) {
                bannerText = (String) ((MutableStateBase) siegeBanner).getValue();
            }

            if (bannerText != null) {
                // The two branches use different replace-group keys, so the banner content and the
                // empty branch occupy separate groups; each branch closes its own group with
                // endGroup(false).
                composer.startReplaceGroup(141249366);

                // The banner box starts from the caller's modifier, not from the one extended with
                // the function segment above.
                Modifier filled = modifier.then(Delays.none);
                MeasurePolicy boxPolicy = LayoutKt.boxPolicy(AppTheme.boxAlignment, false);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                LocalMap localMap = composer.currentCompositionLocalMap();
                Modifier boxModifier = BoxKt.materialize(composer, filled);
                NodeFactory constructor = NodeSetters.constructor;
                composer.startNode();
                // Box node: created on insert and reused otherwise, then given its measure policy,
                // local map, compound hash, init and modifier.
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                KotlinUtilsKt.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
                KotlinUtilsKt.set(NodeSetters.setLocalMap, composer, localMap);
                Integer compoundHash = hashCode;
                KotlinUtilsKt.set(NodeSetters.setCompoundHash, composer, compoundHash);
                KotlinUtilsKt.init(composer, NodeSetters.init);
                KotlinUtilsKt.set(NodeSetters.setModifier, composer, boxModifier);

                // The text color and the outline color both switch on whether battleBanner is set,
                // the same test that chose bannerText.
                long color = (String) ((MutableStateBase) battleBanner).getValue() != null ?
                        CoroutineLauncher.color(4294956269L) : CoroutineLauncher.color(4294955366L);

                TextWeight textWeight = TextWeight.Surface;
                long fontSize = TextUnitKt.getSp(14);
                // The banner takes 0.9 of the available width on a capsule background, then gets a
                // 1.0 outline and symmetric padding of 14 and 12.
                Modifier fraction = Delays.fillWidth(EmptyModifier.INSTANCE, 0.9f);
                long color2 = CoroutineLauncher.color(3993044228L);
                Shape capsule = Predicates.capsuleShape;
                Modifier background = Delays.background(fraction, color2, capsule);
                long stroke = (String) ((MutableStateBase) battleBanner).getValue() != null ?
                        CoroutineLauncher.color(4294913439L) :
                        CoroutineLauncher.color(4294955366L);
                SolidBrush strokeBrush = new SolidBrush(stroke);

                Modifier strokeBackground = background.then(
                        new OutlineElement(1.0f, strokeBrush, capsule));
                Modifier sized =
                        Paddings.paddingSymmetric(strokeBackground, 14.0f, 12.0f);
                // The segment that carries the text is rebuilt only when bannerText changes.
                boolean changed7 = composer.changed(bannerText);
                Object rememberedValue9 = composer.rememberedValue();
                if (changed7 || rememberedValue9 == key) {
                    rememberedValue9 = new TaggedLambda(7, bannerText);
                    composer.updateRememberedValue(rememberedValue9);
                }

                ObjectFunction rt = (ObjectFunction) rememberedValue9;
                Modifier rtSegment = new FunctionSegment(rt);
                Modifier modifier2 = sized.then(rtSegment);
                TextLayoutHints textOverflow = new TextLayoutHints(3);
                // The text is drawn at 14 sp with Surface weight, the shared font tag and
                // TextLayoutHints(3).
                TextKt.text(bannerText, modifier2, color, fontSize, textWeight, fontFamily, 0L, textOverflow,
                        0L, 0, false, 0, 0, null, composer, 14180352, 0, 260904);
                // endGroup(true) closes the box node, then endGroup(false) closes the replace
                // group opened at the start of the branch; swapping them would break the nesting.
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                // The empty branch still opens and closes a group, so both paths leave a group in
                // place.
                composer.startReplaceGroup(142099851);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }

        // Registers a StatusLineUpdater with the original arguments and changed, so the scope can
        // re-run.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updater = new StatusLineUpdater(uiState, holder, settings, soundOn, modifier, changed);
        }
    }

    /**
     * Draws the splash box: title, subtitle, three log lines and a row of two buttons. It draws
     * nothing unless visible is true and scanner settings are enabled.
     */
    public static final void drawSplash(
            boolean visible,
            Settings settings,
            boolean soundOn,
            ObjectFactory onPrimary,
            ObjectFactory onSecondary,
            Composer composer,
            int changed) {

        composer.startRestartGroup(1899620132);
        // The bits are 4/2 for visible, 32/16 for settings, 256/128 for soundOn and 2048/1024 for onPrimary.
        // changed supplies the caller's bits.
        int flags = changed | (composer.changed(visible) ? 4 : 2)
                | (composer.changedInstance(settings) ? 32 : 16) | (composer.changed(soundOn) ? 256 : 128)
                | (composer.changedInstance(onPrimary) ? 2048 : 1024);
        RecomposeScope scope;
        SplashUpdater updater;
        // Same mask and target as drawStatusLine: 9362 needs 2, 16, 128 and 1024 from the four
        // checks and 8192 from changed; the fifth parameter, onSecondary, gets no bit pair of its
        // own here.
        if (composer.shouldExecute(flags & 1, (flags & 0x2493) != 9362)) {
            // Nothing is drawn unless the splash is visible and the scanner settings are enabled
            if (!visible || !settings.scannerSettingsEnabled) {
                // The early return still closes the restart group and installs a SplashUpdater of
                // variant 0, so the scope can re-run and draw once the condition holds.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    updater = new SplashUpdater(visible, settings, soundOn, onPrimary, onSecondary, changed, 0);
                    scope.updater = updater;
                    return;
                }
                return;
            }
            // (flags & 0x380) == 256 means soundOn was reported changed.
            boolean changed3 = (flags & 0x380) == 256 | composer.changedInstance(settings);
            Object rememberedValue = composer.rememberedValue();
            // SplashEffect is rebuilt when soundOn or the settings instance has changed; it
            // captures soundOn, settings and onSecondary.
            if (changed3 || rememberedValue == KeyDefaults.EMPTY) {
                rememberedValue = new SplashEffect(soundOn, settings, onSecondary, null);
                composer.updateRememberedValue(rememberedValue);
            }
            // The effect runs with visible as its key; at this point visible is always true.
            CoroutineLauncher.runEffect((Function2) rememberedValue, composer, visible);
            FillModifier fill = Delays.none;
            long backdropColor = CoroutineLauncher.color(4076930308L);
            Shape capsule = Predicates.capsuleShape;
            // Backdrop: a capsule background of fixed color, combined with the composer's current
            // interaction.
            Modifier background = CoroutineLauncher.applyModifier(
                    Delays.background(fill, backdropColor, capsule),
                    Interaction.current(composer));
            MeasurePolicy rememberBoxMeasurePolicy = LayoutKt.boxPolicy(AppTheme.boxAlignment, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            Modifier boxModifier = BoxKt.materialize(composer, background);
            NodeFactory constructor = NodeSetters.constructor;
            composer.startNode();
            // Outer box node: created on insert and reused otherwise; the node setters are held in
            // locals and reused for the nested nodes below.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            KotlinUtilsKt.set(setMeasurePolicy, composer, rememberBoxMeasurePolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            KotlinUtilsKt.set(setLocalMap, composer, localMap);
            Integer compoundHash = hashCode;
            NodeSetter setCompoundHash = NodeSetters.setCompoundHash;
            KotlinUtilsKt.set(setCompoundHash, composer, compoundHash);
            NodeSetter init = NodeSetters.init;
            KotlinUtilsKt.init(composer, init);
            NodeSetter setModifier = NodeSetters.setModifier;
            KotlinUtilsKt.set(setModifier, composer, boxModifier);
            Modifier base = EmptyModifier.INSTANCE;
            // Panel: constrained, 0.92 of the width, adjusted by insets for the current density,
            // then given a capsule background.
            Modifier panelModifier = Delays.background(
                    CoroutineLauncher.applyInsetsModifier(
                            Delays.fillWidth(Delays.constrain(base, 0.0f, 1), 0.92f),
                            CoroutineLauncher.currentDensity(composer)),
                    CoroutineLauncher.color(3926002955L),
                    capsule);
            long borderColor = CoroutineLauncher.color(4280345599L);
            SolidBrush borderBrush = new SolidBrush(borderColor);
            // The 1.0 outline is added before the 18.0 padding on all sides.
            panelModifier = Paddings.paddingAll(panelModifier.then(new OutlineElement(1.0f, borderBrush, capsule)), 18.0f);
            Padding padding =
                    new Padding(
                            12.0f,
                            null);
            Alignment columnAlignment = AppTheme.columnAlignment;
            // The column is measured with a Padding of 12.0f and the shared column alignment; the
            // two text lines, the log box and the button row are its children.
            MeasurePolicy rememberMeasurePolicy =
                    LayoutKt.columnPolicy(padding, columnAlignment, composer, 6);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap1 = composer.currentCompositionLocalMap();
            Modifier columnModifier = BoxKt.materialize(composer, panelModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KotlinUtilsKt.set(setMeasurePolicy, composer, rememberMeasurePolicy);
            KotlinUtilsKt.set(setLocalMap, composer, localMap1);
            // HashUpdater.update receives the hash and the same compound-hash and init setters
            // that the outer box used directly.
            HashUpdater.update(hashCode1, composer, setCompoundHash, composer, init);
            KotlinUtilsKt.set(setModifier, composer, columnModifier);
            long titleColor = CoroutineLauncher.color(4280345599L);
            long titleSize = TextUnitKt.getSp(25);
            TextWeight textWeight = TextWeight.Surface;
            Tag fontTag = fontFamily;
            // Title line: 25 sp, Surface weight and the shared font tag.
            TextKt.text(
                    "MESH//GANGS",
                    null,
                    titleColor,
                    titleSize,
                    textWeight,
                    fontTag,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    14180742,
                    0,
                    261930);
            // Locale.ROOT makes the upper-casing independent of the device's default locale.
            String version =
                    "0.2.2-beta.46".toUpperCase(Locale.ROOT);
            // Subtitle: a fixed prefix plus the upper-cased version, at 12 sp with no weight
            // given.
            TextKt.text(
                    "CROSSMESH UPRISING \u00b7 ".concat(version),
                    null,
                    CoroutineLauncher.color(4294913439L),
                    TextUnitKt.getSp(12),
                    null,
                    fontTag,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    12607872,
                    0,
                    261994);
            // Log box: full width, a capsule background at 0.7 alpha of the base color and 10.0
            // padding; it lays out its lines in a column with 4.0f.
            Modifier logPadding = Paddings.paddingAll(
                    Delays.background(
                            Delays.fillWidth(base, 1.0f),
                            ColorValue.withAlpha(0.7f, ColorValue.baseColor),
                            capsule),
                    10.0f);
            MeasurePolicy logColumnPolicy = LayoutKt.columnPolicy(
                    new Padding(4.0f, null), columnAlignment, composer, 6);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap2 = composer.currentCompositionLocalMap();
            Modifier logModifier = BoxKt.materialize(composer, logPadding);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KotlinUtilsKt.set(setMeasurePolicy, composer, logColumnPolicy);
            KotlinUtilsKt.set(setLocalMap, composer, localMap2);
            HashUpdater.update(hashCode2, composer, setCompoundHash, composer, init);
            KotlinUtilsKt.set(setModifier, composer, logModifier);
            // The three log lines share one color, 10 sp and the font tag; only their text
            // differs.
            TextKt.text(
                    "> NEGOTIATING PRIVATE PATROL LINK",
                    null,
                    CoroutineLauncher.color(4281991048L),
                    TextUnitKt.getSp(10),
                    null,
                    fontTag,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    12607878,
                    0,
                    261994);
            TextKt.text(
                    "> RESTORING REMEMBERED COMPANION",
                    null,
                    CoroutineLauncher.color(4281991048L),
                    TextUnitKt.getSp(10),
                    null,
                    fontTag,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    12607878,
                    0,
                    261994);
            TextKt.text(
                    "> TWO NETWORKS / ONE TURF",
                    null,
                    CoroutineLauncher.color(4281991048L),
                    TextUnitKt.getSp(10),
                    null,
                    fontTag,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    12607878,
                    0,
                    261994);
            // Closes the log column node, so the button row below becomes its sibling inside the
            // panel column.
            composer.endGroup(true);
            Modifier fullWidth = Delays.fillWidth(base, 1.0f);
            // Button row: full width, Padding 8.0f and the row alignment.
            MeasurePolicy rowPolicy = LayoutKt.rowPolicy(
                    new Padding(8.0f, null), AppTheme.rowAlignment, composer, 6);
            int hashCode3 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap3 = composer.currentCompositionLocalMap();
            Modifier rowModifier = BoxKt.materialize(composer, fullWidth);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            KotlinUtilsKt.set(setMeasurePolicy, composer, rowPolicy);
            KotlinUtilsKt.set(setLocalMap, composer, localMap3);
            HashUpdater.update(hashCode3, composer, setCompoundHash, composer, init);
            KotlinUtilsKt.set(setModifier, composer, rowModifier);
            // flags >> 9 & 0xe moves onPrimary's bit pair into the first parameter position, so
            // 2048 becomes 4 and 1024 becomes 2, and 0x30000000 is added on top. The content is a
            // composable lambda over SplashIcon built with soundOn.
            Predicates.iconButton(
                    onPrimary,
                    Delays.size(ClickAction.baseModifier(), 48.0f, 2),
                    false,
                    null,
                    null,
                    null,
                    null,
                    Animations.composableLambda(-1479199726, new SplashIcon(soundOn), composer),
                    composer,
                    flags >> 9 & 0xe | 0x30000000,
                    508);
            Modifier closeButtonModifier = Delays.size(
                    ClickAction.baseModifier(),
                    48.0f,
                    2);
            DensityScope defaultPadding = HdKeys.defaultPadding;
            // The second button is filled and sized 48.0 like the first, takes its colors from
            // HdKeys.buttonColors, and receives onSecondary.
            Predicates.filledIconButton(
                    onSecondary,
                    closeButtonModifier,
                    false,
                    null,
                    HdKeys.buttonColors(
                            CoroutineLauncher.color(4294913439L),
                            CoroutineLauncher.color(4278256900L),
                            composer),
                    null,
                    null,
                    null,
                    SplashCloseContent.secondaryContent,
                    composer,
                    805306374,
                    492);
            // These three endGroup(true) calls close the row, the panel column and the outer box,
            // innermost first.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // After a drawn or skipped body, the scope gets a SplashUpdater of variant 1, instead of
        // the 0 used on the early return.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        updater = new SplashUpdater(
                visible,
                settings,
                soundOn,
                onPrimary,
                onSecondary,
                changed,
                1);
        scope.updater = updater;
    }
}
