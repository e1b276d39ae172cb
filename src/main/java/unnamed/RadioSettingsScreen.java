/*
 * Renders a radio and settings panel as a composable body: a header with a close button sits above
 * a scrolling column of status, radio actions, optional advanced options and diagnostics. Each
 * visible part is driven by the SettingsCopy snapshot and two MutableState flags, and each button
 * forwards to a callback given to the constructor. invoke emits layout nodes in nested order and
 * wraps several callbacks in remembered action objects, which are rebuilt only when a captured
 * input changes. Each conditional part opens and closes its own replace group, so every start must
 * keep its matching endGroup when branches are edited.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode;

/**
 * Immutable holder: every field is final and set once in the constructor, and invoke only reads
 * them.
 */
public final class RadioSettingsScreen implements ComposableLambda {
    /**
     * Also captured by the connect, test, campaign and sign-out wrappers, so a new onClose
     * rebuilds all four remembered actions.
     */
    public final ClickAction onClose;
    /**
     * Sole source of status, sign-in, protocol, profile, link, effect mode, quiet label and event
     * data read while rendering.
     */
    public final SettingsCopy radioState;
    public final ClickAction onConnect;
    public final ClickAction onRunTest;
    public final ClickAction onOpenCampaign;
    /**
     * Read twice per pass, once for the button label and once to decide whether the advanced block
     * is drawn; the remembered ToggleAction is bound to this exact object.
     */
    public final MutableState advancedExpanded;
    /**
     * Shared by four ProtocolAction wrappers with indexes 0 for auto-detect, 1 for MESHCORE, 2 for
     * MESHTASTIC and 3 for the relay.
     */
    public final ObjectFunction onSelectProtocol;
    /**
     * Fixed at construction, so the sound label and colour change only when a new instance is
     * built with a different flag.
     */
    public final boolean connectionSoundOn;
    /**
     * This callback and onToggleSignalAlerts, onCycleEffectMode, onCycleQuietHours and
     * onCopyReport go to their buttons as they are, with no remembered wrapper.
     */
    public final ClickAction onToggleConnectionSound;
    public final ClickAction onCycleEffectMode;
    public final ClickAction onToggleSignalAlerts;
    public final ClickAction onCycleQuietHours;
    /**
     * Works like advancedExpanded, but for the diagnostics block.
     */
    public final MutableState diagnosticsExpanded;
    public final ClickAction onCopyReport;
    public final ClickAction onSignOut;
    public final ClickAction onDownloadUpdate;
    /**
     * Invoked through an IdentityAction built for each device in the scoring identity list.
     */
    public final ObjectFunction onSelectIdentity;

    /**
     * Only stores the arguments; nothing is read until invoke runs.
     */
    public RadioSettingsScreen(
            ClickAction onClose,
            SettingsCopy radioState,
            ClickAction onConnect,
            ClickAction onRunTest,
            ClickAction onOpenCampaign,
            MutableState advancedExpanded,
            ObjectFunction onSelectProtocol,
            boolean connectionSoundOn,
            ClickAction onToggleConnectionSound,
            ClickAction onCycleEffectMode,
            ClickAction onToggleSignalAlerts,
            ClickAction onCycleQuietHours,
            MutableState diagnosticsExpanded,
            ClickAction onCopyReport,
            ClickAction onSignOut,
            ClickAction onDownloadUpdate,
            ObjectFunction onSelectIdentity) {
        this.onClose = onClose;
        this.radioState = radioState;
        this.onConnect = onConnect;
        this.onRunTest = onRunTest;
        this.onOpenCampaign = onOpenCampaign;
        this.advancedExpanded = advancedExpanded;
        this.onSelectProtocol = onSelectProtocol;
        this.connectionSoundOn = connectionSoundOn;
        this.onToggleConnectionSound = onToggleConnectionSound;
        this.onCycleEffectMode = onCycleEffectMode;
        this.onToggleSignalAlerts = onToggleSignalAlerts;
        this.onCycleQuietHours = onCycleQuietHours;
        this.diagnosticsExpanded = diagnosticsExpanded;
        this.onCopyReport = onCopyReport;
        this.onSignOut = onSignOut;
        this.onDownloadUpdate = onDownloadUpdate;
        this.onSelectIdentity = onSelectIdentity;
    }

    /**
     * Expects a BoxScope, a Composer and an Integer of change flags, in that order, and casts them
     * unchecked, so a wrong argument type fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        BoxScope scope = (BoxScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException if changedArg is null.
        int changed = (Integer) changedArg;
        // Colours are read once here and reused for most inactive or unselected elements below.
        long subtle = PatrolScreens.ColorSubtle;
        long success = PatrolScreens.ColorSuccess;
        // scope is otherwise unused; calling getClass on it throws NullPointerException if it is
        // null.
        scope.getClass();
        // shouldExecute gets the lowest flag bit and whether the bits under 0x11 differ from 16;
        // for example changed 16 gives (0, false) and changed 1 gives (1, true). If it returns
        // false, nothing is emitted and skipToGroupEnd runs instead.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // This single empty modifier is the base for every weighted child below.
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier fullWidth = Sizing.weight(modifier, 1.0F);
            Padding top = BoxKt.topArrangement;
            Alignment centre = Alignment.CENTRE;
            // Outer column uses the top arrangement with centred alignment.
            MeasurePolicy columnPolicy = LayoutKt.columnPolicy(top, centre, composer, 0);
            // Key hash, local map and materialized modifier are captured before startNode, then
            // written into the node by the setters below.
            int hash = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = BoxKt.materialize(composer, fullWidth);
            Compose.INSTANCE.getClass();
            NodeFactory factory = NodeKeys.create;
            // Node pattern repeated for every layout: while the composer is inserting, a node is
            // created from factory; otherwise the existing one is reused. Then policy, locals, key
            // hash, attach step and modifier are applied in that order.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Setter keys are held in locals so each nested node reuses them.
            NodeSetter setupLayout = NodeKeys.measurePolicy;
            KotlinUtilsKt.set(setupLayout, composer, columnPolicy);
            NodeSetter setupLocals = NodeKeys.locals;
            KotlinUtilsKt.set(setupLocals, composer, locals);
            Integer hashValue = hash;
            NodeSetter hashKey = NodeKeys.keyHash;
            KotlinUtilsKt.set(hashKey, composer, hashValue);
            NodeSetter update = NodeKeys.attach;
            // The outer node uses set plus init for the hash and the attach step; nested nodes
            // pass both keys to HashUpdater.update instead.
            KotlinUtilsKt.init(composer, update);
            NodeSetter modifierKey = NodeKeys.modifier;
            KotlinUtilsKt.set(modifierKey, composer, materialized);

            // Header row: title column and close button
            Modifier headerModifier = SizeKt.height(Sizing.weight(modifier, 1.0F), 14.0F);
            // Header row with spacing 8 holds the title column and the close button side by side.
            MeasurePolicy headerPolicy = LayoutKt.rowPolicy(new Padding(8.0F, new Logger(0)), Alignment.START, composer, 54);
            int hash1 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals1 = composer.currentCompositionLocalMap();
            Modifier materialized1 = BoxKt.materialize(composer, headerModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            KotlinUtilsKt.set(setupLayout, composer, headerPolicy);
            KotlinUtilsKt.set(setupLocals, composer, locals1);
            HashUpdater.update(hash1, composer, hashKey, composer, update);
            KotlinUtilsKt.set(modifierKey, composer, materialized1);
            // Title column, nested inside the header row and opened before the button.
            Modifier titleModifier = Weights.fill();
            MeasurePolicy titlePolicy = LayoutKt.columnPolicy(top, centre, composer, 0);
            int hash2 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals2 = composer.currentCompositionLocalMap();
            Modifier materialized2 = BoxKt.materialize(composer, titleModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            KotlinUtilsKt.set(setupLayout, composer, titlePolicy);
            KotlinUtilsKt.set(setupLocals, composer, locals2);
            HashUpdater.update(hash2, composer, hashKey, composer, update);
            KotlinUtilsKt.set(modifierKey, composer, materialized2);
            long idle = PatrolScreens.ColorIdle;
            // Title uses the idle colour at 19sp and the title weight; the subtitle below uses
            // subtle colour at 13sp in the body face.
            TextKt.text("RADIO & SETTINGS", null, idle, TextUnitKt.getSp(19), TextWeight.TITLE, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597830,
                    0, 262058);
            long detailSize = TextUnitKt.getSp(13);
            TypeFace body = TypeFaces.BODY;
            TextKt.text("Patrol setup and private diagnostics", null, subtle, detailSize, null, body, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    24966, 0, 261994);
            // Closes the title column; the next endGroup closes the header row, so CLOSE is
            // emitted inside the row after the titles.
            composer.endGroup(true);
            ClickAction onClose = this.onClose;
            // CLOSE takes onClose unwrapped; the same local is later captured by the wrapped
            // actions.
            PatrolScreens.ActionButton("CLOSE", onClose, subtle, null, composer, 390, 8);
            composer.endGroup(true);

            // Scrollable settings column
            Modifier contentModifier = Paddings.paddingBottom(Paddings.paddingSymmetric(ScrollModifiers.scrollable(Sizing.weight(new WeightModifier(1.0F, false), 1.0F), ScrollModifiers.rememberScroll(composer)), 14.0F, 0.0F), 7);
            MeasurePolicy contentPolicy = LayoutKt.columnPolicy(new Padding(9.0F, new Logger(0)), centre, composer, 6);
            int hash3 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals3 = composer.currentCompositionLocalMap();
            Modifier materialized3 = BoxKt.materialize(composer, contentModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            KotlinUtilsKt.set(setupLayout, composer, contentPolicy);
            KotlinUtilsKt.set(setupLocals, composer, locals3);
            HashUpdater.update(hash3, composer, hashKey, composer, update);
            KotlinUtilsKt.set(modifierKey, composer, materialized3);
            SettingsCopy state = this.radioState;
            // Status badge is drawn first, unconditionally, from the whole snapshot.
            PatrolScreens.StatusBadge(state, composer, 0);
            boolean signalAlertsOn = state.signalNotifications;
            Long selectedIdentity = state.selectedIdentity;
            Profile profile = state.profile;
            boolean signedIn = state.signedIn;
            PatrolUiState patrolState = state.state;
            RadioMode protocol = state.radioMode;
            // running and events come from the nested PatrolUiState; the other values come from
            // SettingsCopy itself.
            boolean running = patrolState.running;
            List events = patrolState.events;
            // rememberedValue returns this when its slot holds nothing yet; every cache check
            // below compares against it by identity.
            Key empty = KeyDefaults.EMPTY;
            // While patrol runs, the connect button is replaced by a notice. Otherwise the label
            // follows radioConnected: false gives Connect radio, true gives Choose another radio.
            if (!running) {
                composer.startReplaceGroup(-95504716);
                String connectLabel = !patrolState.radioConnected ? "Connect radio" : "Choose another radio";
                // Remember-or-rebuild pattern used throughout: the non-short-circuit | makes both
                // changed calls run on every pass. A new action is built and stored only when
                // either input changed or the slot is still empty.
                boolean closeChanged = composer.changed(onClose);
                ClickAction onConnect = this.onConnect;
                boolean connectChanged = closeChanged | composer.changed(onConnect);
                Object connectAction = composer.rememberedValue();
                if (connectChanged || connectAction == empty) {
                    // Tag 0 for connect; test, campaign and sign out use tags 2, 3 and 1 with the
                    // same onClose.
                    connectAction = new ButtonAction(onClose, onConnect, 0);
                    composer.updateRememberedValue(connectAction);
                }
                PatrolScreens.ActionButton(connectLabel, (ClickAction) connectAction, idle, Sizing.weight(modifier, 1.0F), composer, 3456, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-95271782);
                TextKt.text("Stop Patrol before changing radio.", null, subtle, TextUnitKt.getSp(13), null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 24966, 0, 262122);
                composer.endGroup(false);
            }
            // Test and campaign buttons need sign-in; otherwise one hint text replaces both.
            if (signedIn) {
                composer.startReplaceGroup(-95097066);
                boolean closeChanged = composer.changed(onClose);
                ClickAction onRunTest = this.onRunTest;
                boolean testChanged = closeChanged | composer.changed(onRunTest);
                Object testAction = composer.rememberedValue();
                if (testChanged || testAction == empty) {
                    testAction = new ButtonAction(onClose, onRunTest, 2);
                    composer.updateRememberedValue(testAction);
                }
                PatrolScreens.ActionButton("RUN NON-SCORING RADIO TEST", (ClickAction) testAction, PatrolScreens.ColorConnecting, Sizing.weight(modifier, 1.0F), composer, 3462, 0);
                boolean closeChanged1 = composer.changed(onClose);
                ClickAction onOpenCampaign = this.onOpenCampaign;
                boolean campaignChanged = closeChanged1 | composer.changed(onOpenCampaign);
                Object campaignAction = composer.rememberedValue();
                if (campaignChanged || campaignAction == empty) {
                    campaignAction = new ButtonAction(onClose, onOpenCampaign, 3);
                    composer.updateRememberedValue(campaignAction);
                }
                PatrolScreens.ActionButton("OPEN CAMPAIGN", (ClickAction) campaignAction, PatrolScreens.ColorPaused, Sizing.weight(modifier, 1.0F), composer, 3462, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-94773612);
                TextKt.text("Sign in from the main screen to test this radio or open campaign progress.", null, subtle, TextUnitKt.getSp(13),
                        null, body, 0L, null, 0L, 0, false, 0, 0, null, composer, 24966, 0, 261994);
                composer.endGroup(false);
            }
            LinkInfo link = state.link;
            // Each branch opens a group under its own key, even when it draws nothing, as the
            // empty branches below also do.
            if (link == null) {
                composer.startReplaceGroup(-94418818);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-94418817);
                // Label is GET directly followed by the url, so a url value u gives GET u.
                String linkLabel = "GET ".concat(link.url);
                Modifier linkModifier = Sizing.weight(modifier, 1.0F);
                // Passes onDownloadUpdate directly, without a remembered wrapper.
                PatrolScreens.PillLabel(linkLabel, onDownloadUpdate, success, linkModifier, composer, 3456);
                composer.endGroup(false);
            }

            // Advanced section: protocol choice, scoring identity and app options
            MutableState advancedExpanded = this.advancedExpanded;
            // The cast throws ClassCastException if the state holds a non-Boolean value, and
            // unboxing throws NullPointerException on null.
            String advancedLabel = ((Boolean) advancedExpanded.getValue()).booleanValue() ? "HIDE ADVANCED" : "ADVANCED";
            boolean advancedChanged = composer.changed(advancedExpanded);
            Object advancedToggle = composer.rememberedValue();
            if (advancedChanged || advancedToggle == empty) {
                // Tags 5 and 6 are used here for the advanced and diagnostics toggles; the action
                // is rebuilt only when the state object itself changes.
                advancedToggle = new ToggleAction(advancedExpanded, 5);
                composer.updateRememberedValue(advancedToggle);
            }
            PatrolScreens.ActionButton(advancedLabel, (ClickAction) advancedToggle, idle, Sizing.weight(modifier, 1.0F), composer, 3456, 0);
            // Reads the state again rather than reusing the label's read; both reads happen in the
            // same pass.
            if ((Boolean) advancedExpanded.getValue()) {
                composer.startReplaceGroup(-93969534);
                PatrolScreens.SectionTitle("RADIO PROTOCOL", composer, 6);
                ObjectFunction onSelectProtocol = this.onSelectProtocol;
                boolean protocolChanged = composer.changed(onSelectProtocol);
                // Each protocol button has its own remembered ProtocolAction, keyed only on
                // onSelectProtocol; index 0 here.
                Object autoAction = composer.rememberedValue();
                if (protocolChanged || autoAction == empty) {
                    autoAction = new ProtocolAction(onSelectProtocol, 0);
                    composer.updateRememberedValue(autoAction);
                }
                ClickAction onAuto = (ClickAction) autoAction;
                // Selected protocol colours: AUTO and MESHGANGS use success, MESHCORE idle,
                // MESHTASTIC connecting; any unselected option uses subtle.
                long autoColor = protocol == RadioMode.AUTO ? success : subtle;
                PatrolScreens.ActionButton("AUTO-DETECT MESHCORE / MESHTASTIC", onAuto, autoColor, Sizing.weight(modifier, 1.0F), composer, 3078, 0);
                Modifier protocolRowModifier = Sizing.weight(modifier, 1.0F);
                // MESHCORE and MESHTASTIC share one row with spacing 7; endGroup(true) closes the
                // row before the relay button.
                MeasurePolicy protocolRowPolicy = LayoutKt.rowPolicy(new Padding(7.0F, new Logger(0)), Alignment.CENTER_VERTICALLY, composer, 6);
                int hash4 = Long.hashCode(composer.compoundKeyHash);
                LocalMap locals4 = composer.currentCompositionLocalMap();
                Modifier materialized4 = BoxKt.materialize(composer, protocolRowModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                KotlinUtilsKt.set(setupLayout, composer, protocolRowPolicy);
                KotlinUtilsKt.set(setupLocals, composer, locals4);
                HashUpdater.update(hash4, composer, hashKey, composer, update);
                KotlinUtilsKt.set(modifierKey, composer, materialized4);
                boolean meshcoreChanged = composer.changed(onSelectProtocol);
                Object meshcoreAction = composer.rememberedValue();
                if (meshcoreChanged || meshcoreAction == empty) {
                    meshcoreAction = new ProtocolAction(onSelectProtocol, 1);
                    composer.updateRememberedValue(meshcoreAction);
                }
                PatrolScreens.ActionButton("MESHCORE", (ClickAction) meshcoreAction, protocol == RadioMode.MESHCORE ? idle : subtle, Weights.fill(), composer, 6, 0);
                boolean meshtasticChanged = composer.changed(onSelectProtocol);
                Object meshtasticAction = composer.rememberedValue();
                if (meshtasticChanged || meshtasticAction == empty) {
                    meshtasticAction = new ProtocolAction(onSelectProtocol, 2);
                    composer.updateRememberedValue(meshtasticAction);
                }
                PatrolScreens.ActionButton("MESHTASTIC", (ClickAction) meshtasticAction, protocol == RadioMode.MESHTASTIC ? PatrolScreens.ColorConnecting : subtle, Weights.fill(), composer, 6, 0);
                composer.endGroup(true);
                boolean relayChanged = composer.changed(onSelectProtocol);
                Object relayAction = composer.rememberedValue();
                if (relayChanged || relayAction == empty) {
                    relayAction = new ProtocolAction(onSelectProtocol, 3);
                    composer.updateRememberedValue(relayAction);
                }
                ClickAction onRelay = (ClickAction) relayAction;
                RadioMode meshgangs = RadioMode.MESHGANGS;
                PatrolScreens.ActionButton("VERIFIED MESHGANGS RELAY", onRelay, protocol == meshgangs ? success : subtle, Sizing.weight(modifier, 1.0F), composer, 3078, 0);
                // Scoring identities are shown only in MESHGANGS mode; any other mode emits an
                // empty group.
                if (protocol == meshgangs) {
                    composer.startReplaceGroup(-92689172);
                    PatrolScreens.SectionTitle("SCORING IDENTITY", composer, 6);
                    Collection devices;
                    // A null profile and an empty device list both fall through to the setup
                    // message.
                    if (profile != null) {
                        devices = profile.devices;
                    } else {
                        devices = null;
                    }
                    if (devices != null && !devices.isEmpty()) {
                        composer.startReplaceGroup(-92349784);
                        // profile is non-null here because devices was non-null and non-empty.
                        // size is read once, so the loop expects the list not to change while it
                        // runs.
                        ArrayList deviceList = profile.devices;
                        int size = deviceList.size();
                        int index = 0;
                        while (index < size) {
                            Object item = deviceList.get(index);
                            index++;
                            Device device = (Device) item;
                            long deviceId = device.id;
                            String mark = selectedIdentity == null || selectedIdentity.longValue() != deviceId ? " " : "\u2713";
                            String name = device.name;
                            String deviceLabel = new StringBuilder(mark).append(" ").append(name).toString();
                            ObjectFunction onSelectIdentity = this.onSelectIdentity;
                            // Each device reads its own remembered slot in list order; the slot is
                            // rebuilt when the callback or that device changes.
                            boolean identityChanged = composer.changed(onSelectIdentity) | composer.changed(device);
                            Object identityAction = composer.rememberedValue();
                            if (identityChanged || identityAction == empty) {
                                identityAction = new IdentityAction(5, onSelectIdentity, device);
                                composer.updateRememberedValue(identityAction);
                            }
                            ClickAction onIdentity = (ClickAction) identityAction;
                            long id = device.id;
                            PatrolScreens.ActionButton(deviceLabel, onIdentity, selectedIdentity == null || selectedIdentity.longValue() != id ? subtle : PatrolScreens.ColorIdle, Sizing.weight(modifier, 1.0F), composer, 3072, 0);
                        }
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-92545239);
                        TextKt.text("Create a Mobile BLE collector identity on the MeshGangs website.", null, PatrolScreens.ColorConnecting,
                                TextUnitKt.getSp(14), null, body, 0L, null, 0L, 0, false, 0, 0, null, composer, 24966, 0, 261994);
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-91751236);
                    composer.endGroup(false);
                }
                // APP options are drawn only inside the expanded advanced block.
                PatrolScreens.SectionTitle("APP", composer, 6);
                boolean soundOn = this.connectionSoundOn;
                String soundLabel = soundOn ? "CONNECTION SOUND ON" : "CONNECTION SOUND OFF";
                long soundColor = soundOn ? success : subtle;
                Modifier soundModifier = Sizing.weight(modifier, 1.0F);
                PatrolScreens.ActionButton(soundLabel, this.onToggleConnectionSound, soundColor, soundModifier, composer, 3072, 0);
                // Label is EFFECTS followed by the current effect mode summary.
                String effectsLabel = "EFFECTS ".concat(state.effectMode.summary);
                idle = PatrolScreens.ColorIdle;
                Modifier effectsModifier = Sizing.weight(modifier, 1.0F);
                PatrolScreens.ActionButton(effectsLabel, onCycleEffectMode, idle, effectsModifier, composer, 3456, 0);
                String alertsLabel = signalAlertsOn ? "SIGNAL ALERTS ON" : "SIGNAL ALERTS OFF";
                long alertsColor = signalAlertsOn ? success : subtle;
                Modifier alertsModifier = Sizing.weight(modifier, 1.0F);
                PatrolScreens.ActionButton(alertsLabel, this.onToggleSignalAlerts, alertsColor, alertsModifier, composer, 3072, 0);
                // Quiet hours button appears only while signal alerts are on. Either branch opens
                // a group that the first endGroup below closes; the second endGroup closes the
                // advanced group.
                if (signalAlertsOn) {
                    composer.startReplaceGroup(-695674679);
                    String alertLabel = state.quietLabel;
                    long connecting = PatrolScreens.ColorConnecting;
                    Modifier alertModifier = Sizing.weight(modifier, 1.0F);
                    PatrolScreens.ActionButton(alertLabel, onCycleQuietHours, connecting, alertModifier, composer, 3456, 0);
                } else {
                    composer.startReplaceGroup(-90983428);
                }
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-90961604);
                composer.endGroup(false);
            }

            // Diagnostics section: session report and live protocol log
            MutableState diagnosticsExpanded = this.diagnosticsExpanded;
            // Same toggle pattern as the advanced section, bound to diagnosticsExpanded.
            String diagnosticsLabel = ((Boolean) diagnosticsExpanded.getValue()).booleanValue() ? "HIDE DIAGNOSTICS" : "DIAGNOSTICS";
            boolean diagnosticsChanged = composer.changed(diagnosticsExpanded);
            Object diagnosticsToggle = composer.rememberedValue();
            if (diagnosticsChanged || diagnosticsToggle == empty) {
                diagnosticsToggle = new ToggleAction(diagnosticsExpanded, 6);
                composer.updateRememberedValue(diagnosticsToggle);
            }
            ClickAction onToggleDiagnostics = (ClickAction) diagnosticsToggle;
            long subtleColor = PatrolScreens.ColorSubtle;
            PatrolScreens.ActionButton(diagnosticsLabel, onToggleDiagnostics, subtleColor, Sizing.weight(modifier, 1.0F), composer, 3456, 0);
            // Diagnostics block: report button, then the event list or a placeholder, then a fixed
            // privacy note.
            if ((Boolean) diagnosticsExpanded.getValue()) {
                composer.startReplaceGroup(-90716084);
                Modifier reportModifier = Sizing.weight(modifier, 1.0F);
                // idle is ColorIdle on both paths; inside the advanced block it is reassigned to
                // the same value.
                PatrolScreens.ActionButton("COPY SAFE SESSION REPORT", onCopyReport, idle, reportModifier, composer, 3462, 0);
                PatrolScreens.SectionTitle("LIVE PROTOCOL LOG", composer, 6);
                // Events are drawn in list order as 12sp lines; the cast expects each element to
                // be a String.
                if (events.isEmpty()) {
                    composer.startReplaceGroup(-90458660);
                    TextKt.text("No events yet", null, subtleColor, TextUnitKt.getSp(13), null, body, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            24966, 0, 261994);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-90329359);
                    Iterator iterator = events.iterator();
                    while (iterator.hasNext()) {
                        TextKt.text((String) iterator.next(), null, PatrolScreens.ColorSubtle, TextUnitKt.getSp(12), null, body, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 24960, 0, 261994);
                    }
                    composer.endGroup(false);
                }
                TextKt.text("RF is hash-only and live-only. The report never includes addresses, GPS, packets, hashes, or credentials.",
                        null, PatrolScreens.ColorSubtle, TextUnitKt.getSp(12), null, body, 0L, null, 0L, 0, false, 0, 0, null, composer, 24966, 0, 261994);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-89931908);
                composer.endGroup(false);
            }
            // Sign out appears only when signed in and, like the other wrapped actions, also
            // captures onClose.
            if (signedIn) {
                composer.startReplaceGroup(-89886865);
                boolean closeChanged = composer.changed(onClose);
                ClickAction onSignOut = this.onSignOut;
                boolean signOutChanged = closeChanged | composer.changed(onSignOut);
                Object signOutAction = composer.rememberedValue();
                if (signOutChanged || signOutAction == empty) {
                    signOutAction = new ButtonAction(onClose, onSignOut, 1);
                    composer.updateRememberedValue(signOutAction);
                }
                PatrolScreens.ActionButton("SIGN OUT", (ClickAction) signOutAction, PatrolScreens.ColorError, Sizing.weight(modifier, 1.0F), composer, 3462, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-89751364);
                composer.endGroup(false);
            }
            // Closes the content column, then the outer column.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            // Skipped pass emits nothing; Unit is still returned below.
            composer.skipToGroupEnd();
        }
        // Returns Unit on both paths; the result carries no data.
        return Unit.INSTANCE;
    }
}
