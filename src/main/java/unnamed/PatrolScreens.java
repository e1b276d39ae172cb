/*
 * Builds the patrol screen through direct Composer calls. render opens a box whose background
 * panel is drawn only while the settings sheet is closed. Inside, a padded column shows either the
 * settings sheet or the status line, labels, selected signal and action buttons, and the splash is
 * drawn last. Local UI flags live in remembered MutableStates that state creates on first
 * composition, and flip ties a toggled flag to a one-argument action. In emit and render, each
 * startNode and replace group is closed by a matching endGroup in the same method.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;

// The main screen on our Composer: palette, small widgets and render, which lays out the patrol screen or the settings sheet.
public final class PatrolScreens {
    /**
     * The Color names alias the fields before them, so each alias holds the same value as its
     * source field.
     */
    public static final long textColor = CoroutineLauncher.color(0xFFE8EEF2L), mutedColor = CoroutineLauncher.color(0xFF8A98A6L),
            accentColor = CoroutineLauncher.color(0xFFFF8A3DL), readyColor = CoroutineLauncher.color(0xFF3DDC84L),
            waitingColor = CoroutineLauncher.color(0xFFFFC857L), meshCoreColor = CoroutineLauncher.color(0xFF5AB0FFL),
            ColorError = CoroutineLauncher.color(0xFFFF4D5EL), ColorSubtle = mutedColor, ColorSuccess = readyColor,
            ColorIdle = textColor, ColorConnecting = meshCoreColor, ColorPaused = waitingColor;

    /**
     * The server flag is true only when serverSeenAtMs is above zero; 0 or a negative value gives
     * false.
     */
    public static ReadinessStatus status(PatrolUiState s) {
        return new ReadinessStatus(s.radioConnected, s.locationReady, s.serverSeenAtMs > 0);
    }

    /** Emits one leaf node: a text, or a button when onClick is set. */
    static void emit(Composer c, Modifier m, String text, long color, long size, ClickAction onClick) {
        c.startNode();
        // While the composer is inserting, a new node is created; otherwise the existing node at
        // this position is reused, and the set calls below update its properties.
        if (c.inserting) c.createNode(NodeKeys.create); else c.useNode();
        // A null modifier becomes EmptyModifier and null text becomes the empty string, so neither
        // is stored as null. onClick stays null for plain text.
        KotlinUtilsKt.set(NodeKeys.modifier, c, m == null ? EmptyModifier.INSTANCE : m);
        KotlinUtilsKt.set(NodeKeys.text, c, text == null ? "" : text);
        KotlinUtilsKt.set(NodeKeys.color, c, color);
        KotlinUtilsKt.set(NodeKeys.fontSize, c, size);
        KotlinUtilsKt.set(NodeKeys.onClick, c, onClick);
        // endGroup(true) closes the node opened by startNode above.
        c.endGroup(true);
    }

    /**
     * Every widget here ignores changed. statusChip uses 11 sp, ActionButton 13 sp and
     * SectionTitle 12 sp; a label and a button differ only in size and whether onClick is set.
     */
    public static void statusChip(String text, long color, Modifier m, Composer c, int changed) { emit(c, m, text, color, TextUnitKt.getSp(11), null); }

    /**
     * defaults is ignored as well, and PillLabel below is this same button.
     */
    public static void ActionButton(String label, ClickAction onClick, long color, Modifier m, Composer c, int changed, int defaults) {
        emit(c, m, label, color, TextUnitKt.getSp(13), onClick);
    }

    public static void PillLabel(String label, ClickAction onClick, long color, Modifier m, Composer c, int changed) {
        ActionButton(label, onClick, color, m, c, changed, 0);
    }

    public static void SectionTitle(String text, Composer c, int changed) { emit(c, null, text, mutedColor, TextUnitKt.getSp(12), null); }

    public static void StatusBadge(SettingsCopy s, Composer c, int changed) {
        emit(c, null, s.state.message, s.state.running ? readyColor : mutedColor, TextUnitKt.getSp(13), null);
    }

    /**
     * On first composition the composer returns the EMPTY marker, so a new MutableStateBase
     * holding initial is stored. Later compositions return the stored object, so initial counts
     * only once. render makes its six calls before any branch, in a fixed order.
     */
    static MutableState state(Composer c, Object initial) {
        Object v = c.rememberedValue();
        if (v == KeyDefaults.EMPTY) c.updateRememberedValue(v = new MutableStateBase(initial));
        return (MutableState) v;
    }

    static boolean blank(String s) { return s == null || s.isEmpty(); }

    /**
     * The cast throws if the state holds a non-Boolean; every state read here is created from a
     * Boolean.
     */
    static boolean on(MutableState s) { return (Boolean) s.getValue(); }

    /**
     * The returned click action toggles the flag first, then passes the new value to then. For
     * example, a false flag becomes true and then.invoke(true) is called. With no then, it returns
     * Unit.
     */
    static ClickAction flip(MutableState s, DelayedAction then) {
        return () -> {
            s.setValue(!on(s));
            return then == null ? Unit.INSTANCE : then.invoke(on(s));
        };
    }

    public static void render(SettingsCopy s, ClickAction login, DelayedAction selectDevice, DelayedAction selectRadioMode, ClickAction pair,
            ClickAction startPatrol, ClickAction startSelfTest, ClickAction stopPatrol, ClickAction signOut, ClickAction copySessionReport,
            ClickAction openCampaign, ClickAction downloadUpdate, DelayedAction setFullscreenBars, Holder holder, boolean soundOn,
            DelayedAction setSoundEnabled, ClickAction cycleEffectMode, ClickAction toggleSignalNotifications, ClickAction cycleQuietHours,
            ClickAction closeSignal, Composer c, int changed) {
        // open, advanced, diagnostics and bars start false and splash starts true. sound starts
        // from soundOn, but only on the first composition.
        MutableState open = state(c, false), advanced = state(c, false), diagnostics = state(c, false), sound = state(c, soundOn),
                bars = state(c, false), splash = state(c, true);
        PatrolUiState ui = s.state;
        // Settings is rebuilt on every composition from the running flag and the effect mode.
        Settings settings = new Settings(ui.running, s.effectMode);
        Modifier full = Delays.fillWidth(EmptyModifier.INSTANCE, 1f);
        // A box: the main screen's panel fills it behind the column of content.
        c.startNode();
        if (c.inserting) c.createNode(NodeKeys.create); else c.useNode();
        KotlinUtilsKt.set(NodeKeys.measurePolicy, c, LayoutKt.boxPolicy(Alignment.TOP_START, false));
        KotlinUtilsKt.set(NodeKeys.modifier, c, Delays.none);
        // The group key follows the open flag: 5 when the sheet is open, 6 when it is closed. The
        // panel is drawn only in the closed case.
        c.startReplaceGroup(on(open) ? 5 : 6);
        if (!on(open)) SignalTags.drawPanel(ui, settings, Delays.none, c, 0);
        c.endGroup(false);
        c.startNode();
        if (c.inserting) c.createNode(NodeKeys.create); else c.useNode();
        KotlinUtilsKt.set(NodeKeys.measurePolicy, c, LayoutKt.columnPolicy(new Padding(8f, null), Alignment.START, c, 0));
        KotlinUtilsKt.set(NodeKeys.modifier, c, Paddings.paddingAll(full, 12f));
        // The sheet gets a close action that clears open, the shared advanced and diagnostics
        // states, and flip(sound, setSoundEnabled). That flip lets its sound switch update both
        // the local flag and the activity.
        if (on(open)) {
            c.startReplaceGroup(1);
            new RadioSettingsScreen(() -> { open.setValue(false); return Unit.INSTANCE; }, s, pair, startSelfTest, openCampaign, advanced,
                    selectRadioMode, on(sound), flip(sound, setSoundEnabled), cycleEffectMode, toggleSignalNotifications, cycleQuietHours,
                    diagnostics, copySessionReport, signOut, downloadUpdate, selectDevice).invoke(BoxScope.INSTANCE, c, 0);
        } else {
            c.startReplaceGroup(2);
            SignalTags.drawStatusLine(ui, holder, settings, on(sound), Delays.constrain(full, 14f, 0), c, 0);
            // Each label falls back in order. The title uses collectionTitle, else a running or
            // ready text; for example, no title with running true gives PATROL ACTIVE. The detail
            // uses collectionDetail, else message. The radio line names the mode only while a
            // radio is connected.
            RadioLabels labels = new RadioLabels(!blank(ui.collectionTitle) ? ui.collectionTitle : ui.running ? "PATROL ACTIVE" : "READY TO PATROL",
                    !blank(ui.collectionDetail) ? ui.collectionDetail : ui.message,
                    ui.radioConnected ? ui.radioMode + " radio" : "No radio connected", s.modeLabel);
            new RadioStatusScreen(labels, s).invoke(BoxScope.INSTANCE, c, 0);
            new RadioStatusScreen(s, labels).invoke(BoxScope.INSTANCE, c, 0);
            SignalItem signal = s.selectedSignal;
            // Group 3 holds the signal card and group 4 stays empty, so the close button appears
            // only while a signal is selected.
            c.startReplaceGroup(signal != null ? 3 : 4);
            if (signal != null) {
                emit(c, full, signal.title, textColor, TextUnitKt.getSp(15), null);
                emit(c, full, signal.body, mutedColor, TextUnitKt.getSp(13), null);
                ActionButton("CLOSE SIGNAL", closeSignal, mutedColor, full, c, 0, 0);
            }
            c.endGroup(false);
            // Signed out shows the SIGN IN button. Signed in shows a title that includes the
            // display name only when a profile is loaded.
            if (!s.signedIn) ActionButton("SIGN IN", login, accentColor, full, c, 0, 0);
            else SectionTitle(s.profile != null ? "Signed in as " + s.profile.displayName : "Signed in", c, 0);
            if (ui.running) ActionButton("STOP PATROL", stopPatrol, ColorError, full, c, 0, 0);
            else ActionButton("START PATROL", startPatrol, readyColor, full, c, 0, 0);
            ActionButton("RADIO & SETTINGS", () -> { open.setValue(true); return Unit.INSTANCE; }, textColor, full, c, 0, 0);
            // The label reflects the bars flag before the click; flip then toggles it and passes
            // the new value to setFullscreenBars.
            ActionButton(on(bars) ? "SHOW SYSTEM BARS" : "FULL-SCREEN", flip(bars, setFullscreenBars), mutedColor, full, c, 0, 0);
        }
        // These three calls close, in order, replace group 1 or 2, the column node and the box
        // node.
        c.endGroup(false);
        c.endGroup(true);
        c.endGroup(true);
        // The splash is drawn after the box and outside it. Its dismiss action clears splash, and
        // its sound toggle uses the same flip as the settings sheet.
        SignalTags.drawSplash(on(splash), settings, on(sound), flip(sound, setSoundEnabled)::invoke, () -> { splash.setValue(false); return Unit.INSTANCE; }, c, 0);
    }
}
