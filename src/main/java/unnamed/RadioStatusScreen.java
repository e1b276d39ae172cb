/*
 * A composable lambda with two bodies selected by kind, both drawing text from RadioLabels and
 * readiness from the SettingsCopy state. Kind 0 builds a padded column with a title, a detail line
 * and an optional NEXT line; the title's color depends on whether the patrol is running, unpaused
 * and online. The other kind builds a column with a header row (heading, device name, device type)
 * above a row of three status chips for radio, location and internet. Every layout node follows
 * one composer sequence: gather the policy, key hash, locals and modifier, start the node, create
 * or reuse it, set the values, end the group.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;

public final class RadioStatusScreen implements ComposableLambda {
    // 0 draws the patrol summary block, 1 draws the radio card
    public final int kind;
    public final SettingsCopy viewModel;
    public final RadioLabels labels;

    /**
     * Only the argument order picks the kind: labels first gives 0, settings first gives 1.
     */
    public RadioStatusScreen(RadioLabels radioLabels, SettingsCopy settingsCopy) {
        this.kind = 0;
        this.labels = radioLabels;
        this.viewModel = settingsCopy;
    }

    public RadioStatusScreen(SettingsCopy settingsCopy, RadioLabels radioLabels) {
        this.kind = 1;
        this.viewModel = settingsCopy;
        this.labels = radioLabels;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Modifier modifier = EmptyModifier.INSTANCE;
        // Any kind other than 0 falls to the default branch.
        switch (this.kind) {
            case 0: {
                int intValue = ((Integer) obj3).intValue();
                BoxScope boxScope = (BoxScope) obj;
                // The result of getClass is discarded; the call only throws if the scope is null.
                boxScope.getClass();
                Composer composer = (Composer) obj2;
                // The composer is given bit 0 of the flags and whether bits 0 and 4 differ from
                // exactly 16. For example, flags 16 pass false and flags 17 pass true.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Full-width column, padded symmetrically by 11 and 10, with children spaced
                    // by 3 and aligned to the start.
                    Modifier padded = Paddings.paddingSymmetric(Delays.fillWidth(modifier, 1.0f), 11.0f, 10.0f);
                    MeasurePolicy layout = LayoutKt.columnPolicy(new Padding(3.0f, new Logger(0)), AppTheme.alignStart, composer, 6);
                    // The key hash, locals and materialized modifier are gathered before the node
                    // opens and written into it by the setters below.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentCompositionLocalMap();
                    Modifier materialized = BoxKt.materialize(composer, padded);
                    composer.startNode();
                    // While inserting, a new node is created from NodeKeys.create; on
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(NodeKeys.create);
                    } else {
                        composer.useNode();
                    }
                    // Setters run in the order policy, locals, key hash, attach action, then
                    // modifier. Every node in the other branch follows the same order.
                    KotlinUtilsKt.setValue(NodeKeys.measurePolicy, composer, layout);
                    KotlinUtilsKt.setValue(NodeKeys.locals, composer, locals);
                    KotlinUtilsKt.setValue(NodeKeys.keyHash, composer, Integer.valueOf(hashCode));
                    KotlinUtilsKt.runAction(composer, NodeKeys.attach);
                    KotlinUtilsKt.setValue(NodeKeys.modifier, composer, materialized);
                    String title = this.labels.title;
                    PatrolUiState patrolUiState = this.viewModel.state;
                    boolean active = patrolUiState.running;
                    String nextMission = patrolUiState.nextMission;
                    // Only a running, not season-paused patrol with internet gets readyColor; any
                    // other state falls to accentColor. For example, running with internet but
                    // paused gives accent.
                    long titleColor = (!active || patrolUiState.seasonPaused || !PatrolScreens.status(patrolUiState).internet) ? PatrolScreens.accentColor : PatrolScreens.readyColor;
                    TextKt.text(title, null, titleColor, TextUnitKt.getSp(16), FontWeights.bold, TypeFaces.BODY, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261930);
                    TextKt.text(this.labels.detail, null, PatrolScreens.textColor, TextUnitKt.getSp(14), null, TypeFaces.BODY, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 261994);
                    // Each branch has its own replace group with a distinct key, and the empty
                    // group stands for the missing line. This keeps the slot layout stable when
                    // nextMission switches between null and non-null.
                    if (nextMission != null) {
                        composer.startReplaceGroup(-189499912);
                        TextKt.text("NEXT · " + nextMission, null, PatrolScreens.mutedColor, TextUnitKt.getSp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-189388436);
                        composer.endGroup(false);
                    }
                    // Closes the column node opened by startNode.
                    composer.endGroup(true);
                } else {
                    // When the composer reports that the body need not run, skipToGroupEnd keeps
                    // the earlier output.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Read once and shared by the three chips below.
                long readyColor = PatrolScreens.readyColor;
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Full-width outer column padded by 11 on all sides, with children spaced by
                    // 7.
                    Modifier padded = Paddings.paddingAll(Delays.fillWidth(modifier, 1.0f), 11.0f);
                    Padding spacing = new Padding(7.0f, new Logger(0));
                    Alignment alignStart = AppTheme.alignStart;
                    MeasurePolicy layout = LayoutKt.columnPolicy(spacing, alignStart, composer, 6);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentCompositionLocalMap();
                    Modifier materialized = BoxKt.materialize(composer, padded);
                    // The factory and setters are held in locals because four nodes in this branch
                    // reuse them: the outer column, the header row, the title column and the chip
                    // row.
                    NodeFactory create = NodeKeys.create;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setPolicy = NodeKeys.measurePolicy;
                    KotlinUtilsKt.setValue(setPolicy, composer, layout);
                    NodeSetter setLocals = NodeKeys.locals;
                    KotlinUtilsKt.setValue(setLocals, composer, locals);
                    NodeSetter setKeyHash = NodeKeys.keyHash;
                    KotlinUtilsKt.setValue(setKeyHash, composer, Integer.valueOf(hashCode));
                    NodeSetter attach = NodeKeys.attach;
                    KotlinUtilsKt.runAction(composer, attach);
                    NodeSetter setModifier = NodeKeys.modifier;
                    KotlinUtilsKt.setValue(setModifier, composer, materialized);

                    Modifier headerModifier = Delays.fillWidth(modifier, 1.0f);
                    Alignment alignCenterVertically = AppTheme.alignCenterVertically;
                    // Header row, spacing its children by 8 and centering them vertically.
                    MeasurePolicy headerPolicy = LayoutKt.rowPolicy(new Padding(8.0f, new Logger(0)), alignCenterVertically, composer, 54);
                    int headerHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap headerLocals = composer.currentCompositionLocalMap();
                    Modifier headerMaterialized = BoxKt.materialize(composer, headerModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    KotlinUtilsKt.setValue(setPolicy, composer, headerPolicy);
                    KotlinUtilsKt.setValue(setLocals, composer, headerLocals);
                    // HashUpdater.update receives the key hash, the key-hash setter and the attach
                    // action, taking the place of the separate setValue and runAction calls used
                    // for the outer column.
                    HashUpdater.update(headerHash, composer, setKeyHash, composer, attach);
                    KotlinUtilsKt.setValue(setModifier, composer, headerMaterialized);

                    Modifier titleModifier = Weights.fill();
                    MeasurePolicy titleLayout = LayoutKt.columnPolicy(BoxKt.topArrangement, alignStart, composer, 0);
                    int titleHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap titleLocals = composer.currentCompositionLocalMap();
                    Modifier titleMaterialized = BoxKt.materialize(composer, titleModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    KotlinUtilsKt.setValue(setPolicy, composer, titleLayout);
                    KotlinUtilsKt.setValue(setLocals, composer, titleLocals);
                    HashUpdater.update(titleHash, composer, setKeyHash, composer, attach);
                    KotlinUtilsKt.setValue(setModifier, composer, titleMaterialized);
                    // The heading reads radioConnected straight from state, whereas the chips use
                    // the ReadinessStatus radio flag, so the two are computed separately.
                    String heading = this.viewModel.state.radioConnected ? "CONNECTED RADIO" : "YOUR RADIO";
                    long waitingColor = PatrolScreens.waitingColor;
                    long headingSize = TextUnitKt.getSp(11);
                    FontWeights bold = FontWeights.bold;
                    TextKt.text(heading, null, waitingColor, headingSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
                    TextKt.text(this.labels.deviceName, null, PatrolScreens.textColor, TextUnitKt.getSp(18), bold, TypeFaces.BODY, 0L, null, 0L, 2, false, 2, 0, null, composer, 1597824, 24960, 241450);
                    String deviceType = this.labels.deviceType;
                    // Case-sensitive prefix match: "Meshtastic..." gets accentColor, "MeshCore..."
                    // gets meshCoreColor, and anything else gets mutedColor. For example,
                    // "MeshCore Companion" is shown in meshCoreColor.
                    TextKt.text(deviceType, null, deviceType.startsWith("Meshtastic") ? PatrolScreens.accentColor : deviceType.startsWith("MeshCore") ? PatrolScreens.meshCoreColor : PatrolScreens.mutedColor,
                            TextUnitKt.getSp(12), bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    // The first endGroup closes the title column and the second closes the header
                    // row.
                    composer.endGroup(true);
                    composer.endGroup(true);

                    // Computed once from state; it drives all three chips.
                    ReadinessStatus status = PatrolScreens.status(this.viewModel.state);
                    Modifier chipsModifier = Delays.fillWidth(modifier, 1.0f);
                    // Chip row, spaced by 5 and top-aligned.
                    MeasurePolicy chipsPolicy = LayoutKt.rowPolicy(new Padding(5.0f, new Logger(0)), AppTheme.alignTop, composer, 6);
                    int chipsHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap chipsLocals = composer.currentCompositionLocalMap();
                    Modifier chipsMaterialized = BoxKt.materialize(composer, chipsModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    KotlinUtilsKt.setValue(setPolicy, composer, chipsPolicy);
                    KotlinUtilsKt.setValue(setLocals, composer, chipsLocals);
                    HashUpdater.update(chipsHash, composer, setKeyHash, composer, attach);
                    KotlinUtilsKt.setValue(setModifier, composer, chipsMaterialized);
                    boolean radioReady = status.radio;
                    // Each label contains a line break, so a chip shows two lines; a connected
                    // radio, for example, shows Radio over Connected in readyColor.
                    String radioText = radioReady ? "Radio\nConnected" : "Radio\nWaiting";
                    long radioColor = radioReady ? readyColor : waitingColor;
                    // Each chip gets a fresh Weights.fill modifier, and chips are added in the
                    // order radio, location, internet.
                    PatrolScreens.statusChip(radioText, radioColor, Weights.fill(), composer, 0);
                    boolean locationReady = status.location;
                    PatrolScreens.statusChip(locationReady ? "Location\nReady" : "Location\nWaiting", locationReady ? readyColor : waitingColor, Weights.fill(), composer, 0);
                    boolean internetReady = status.internet;
                    String internetText = internetReady ? "Internet\nConnected" : "Internet\nWaiting";
                    long internetColor = internetReady ? readyColor : waitingColor;
                    PatrolScreens.statusChip(internetText, internetColor, Weights.fill(), composer, 0);
                    // The first endGroup closes the chip row and the second closes the outer
                    // column.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
