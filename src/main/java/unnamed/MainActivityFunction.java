/*
 * Composable body that supplies the patrol screen with the activity's current state and a callback
 * for each of its actions. Each callback is a reference to one MainActivity method, kept in the
 * composer's remembered slots and built again only when the activity instance changes or its slot
 * is still empty. Each rememberedValue and updateRememberedValue pair uses the next slot in turn,
 * so the blocks must stay in this order, and adding or removing one shifts every block after it.
 * The state and the holder are read fresh on each run and are not remembered.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.canadaverse.meshgangs.MainActivity;

public final class MainActivityFunction implements Function2 {

	public final MainActivity activity;
	public final boolean connectionSoundOn;

	public MainActivityFunction(MainActivity activity, boolean connectionSoundOn) {
		this.activity = activity;
		this.connectionSoundOn = connectionSoundOn;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		int changed = (Integer) changedArg;
		int requestCode = MainActivity.DEFAULT_REQUEST_CODE;
		// The first argument is the low bit of changed, and the second is false only when the low
		// two bits equal 2. For example, changed = 2 passes (0, false) and changed = 3 passes (1,
		// true). When the composer declines, the whole group is skipped.
		if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
			MainActivity activity = this.activity;
			// State is read on every pass and is not cached, so the screen always gets the current
			// settings.
			SettingsCopy settingsCopy = activity.getState();
			// A new activity instance makes the stored reference stale, since it is bound to the
			// old receiver, so this flag forces a rebuild.
			boolean loginChanged = composer.changedInstance(activity);
			Object loginValue = composer.rememberedValue();
			Key empty = KeyDefaults.EMPTY;
			// An identity match with KeyDefaults.EMPTY means the slot was never written.
			if (loginChanged || loginValue == empty) {
				// The descriptor shows login returns a Job, but the reference is stored and used
				// as a ClickAction.
				LoginRef ref = new LoginRef(0, activity, MainActivity.class, "login", "login()Lkotlinx/coroutines/Job;", 8);
				composer.updateRememberedValue(ref);
				loginValue = ref;
			}
			ClickAction login = (ClickAction) loginValue;
			boolean selectDeviceChanged = composer.changedInstance(activity);
			Object selectDeviceValue = composer.rememberedValue();
			if (selectDeviceChanged || selectDeviceValue == empty) {
				// selectDevice takes a long, as its (J)V descriptor shows, so its reference is
				// used as a DelayedAction, which passes an argument, and not as a ClickAction.
				FunctionRef ref = new FunctionRef(1, activity, MainActivity.class, "selectDevice", "selectDevice(J)V", 0, 4);
				composer.updateRememberedValue(ref);
				selectDeviceValue = ref;
			}
			DelayedAction selectDevice = (DelayedAction) selectDeviceValue;
			boolean selectRadioModeChanged = composer.changedInstance(activity);
			Object selectRadioModeValue = composer.rememberedValue();
			if (selectRadioModeChanged || selectRadioModeValue == empty) {
				// selectRadioMode takes a BluetoothLink.RadioMode value, so it too is held as a
				// one-argument DelayedAction.
				FunctionRef ref = new FunctionRef(1, activity, MainActivity.class, "selectRadioMode",
						"selectRadioMode(Lorg/canadaverse/meshgangs/bluetooth/BluetoothLink$RadioMode;)V", 0, 5);
				composer.updateRememberedValue(ref);
				selectRadioModeValue = ref;
			}
			DelayedAction selectRadioMode = (DelayedAction) selectRadioModeValue;
			boolean pairChanged = composer.changedInstance(activity);
			Object pairValue = composer.rememberedValue();
			if (pairChanged || pairValue == empty) {
				// Methods with no arguments, such as pair()V here, are wrapped in IndexedReference
				// and cast to ClickAction. Those with one argument use FunctionRef and
				// DelayedAction.
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "pair", "pair()V", 0, 8);
				composer.updateRememberedValue(ref);
				pairValue = ref;
			}
			ClickAction pair = (ClickAction) pairValue;
			// startPatrol, startSelfTest and stopPatrol are each remembered in their own slot,
			// even though all three are bound to the same activity.
			boolean startPatrolChanged = composer.changedInstance(activity);
			Object startPatrolValue = composer.rememberedValue();
			if (startPatrolChanged || startPatrolValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "startPatrol", "startPatrol()V", 0, 9);
				composer.updateRememberedValue(ref);
				startPatrolValue = ref;
			}
			ClickAction startPatrol = (ClickAction) startPatrolValue;
			boolean startSelfTestChanged = composer.changedInstance(activity);
			Object startSelfTestValue = composer.rememberedValue();
			if (startSelfTestChanged || startSelfTestValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "startSelfTest", "startSelfTest()V", 0, 10);
				composer.updateRememberedValue(ref);
				startSelfTestValue = ref;
			}
			ClickAction startSelfTest = (ClickAction) startSelfTestValue;
			boolean stopPatrolChanged = composer.changedInstance(activity);
			Object stopPatrolValue = composer.rememberedValue();
			if (stopPatrolChanged || stopPatrolValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "stopPatrol", "stopPatrol()V", 0, 11);
				composer.updateRememberedValue(ref);
				stopPatrolValue = ref;
			}
			ClickAction stopPatrol = (ClickAction) stopPatrolValue;
			// signOut and copySessionReport follow the same rebuild-on-change rule, so a recreated
			// activity gets fresh references for both.
			boolean signOutChanged = composer.changedInstance(activity);
			Object signOutValue = composer.rememberedValue();
			if (signOutChanged || signOutValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "signOut", "signOut()V", 0, 12);
				composer.updateRememberedValue(ref);
				signOutValue = ref;
			}
			ClickAction signOut = (ClickAction) signOutValue;
			boolean copySessionReportChanged = composer.changedInstance(activity);
			Object copySessionReportValue = composer.rememberedValue();
			if (copySessionReportChanged || copySessionReportValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "copySessionReport", "copySessionReport()V", 0, 13);
				composer.updateRememberedValue(ref);
				copySessionReportValue = ref;
			}
			ClickAction copySessionReport = (ClickAction) copySessionReportValue;
			boolean openCampaignChanged = composer.changedInstance(activity);
			Object openCampaignValue = composer.rememberedValue();
			// openCampaign and downloadUpdate take no arguments, so both are ClickActions.
			if (openCampaignChanged || openCampaignValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "openCampaign", "openCampaign()V", 0, 3);
				composer.updateRememberedValue(ref);
				openCampaignValue = ref;
			}
			ClickAction openCampaign = (ClickAction) openCampaignValue;
			boolean downloadUpdateChanged = composer.changedInstance(activity);
			Object downloadUpdateValue = composer.rememberedValue();
			if (downloadUpdateChanged || downloadUpdateValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "downloadUpdate", "downloadUpdate()V", 0, 4);
				composer.updateRememberedValue(ref);
				downloadUpdateValue = ref;
			}
			ClickAction downloadUpdate = (ClickAction) downloadUpdateValue;
			boolean fullscreenBarsChanged = composer.changedInstance(activity);
			Object fullscreenBarsValue = composer.rememberedValue();
			if (fullscreenBarsChanged || fullscreenBarsValue == empty) {
				// setFullscreenBars takes a boolean, as (Z)V shows, so its reference is a
				// DelayedAction.
				FunctionRef ref = new FunctionRef(1, activity, MainActivity.class, "setFullscreenBars", "setFullscreenBars(Z)V", 0, 2);
				composer.updateRememberedValue(ref);
				fullscreenBarsValue = ref;
			}
			DelayedAction setFullscreenBars = (DelayedAction) fullscreenBarsValue;
			// The holder is fetched from the application on every pass and passed through without
			// being remembered.
			Holder holder = activity.getApp().holder;
			boolean soundEnabledChanged = composer.changedInstance(activity);
			Object soundEnabledValue = composer.rememberedValue();
			if (soundEnabledChanged || soundEnabledValue == empty) {
				// setSoundEnabled takes a boolean. Its current value, connectionSoundOn, comes
				// from the constructor and not from this slot.
				FunctionRef ref = new FunctionRef(1, activity, MainActivity.class, "setSoundEnabled", "setSoundEnabled(Z)V", 0, 3);
				composer.updateRememberedValue(ref);
				soundEnabledValue = ref;
			}
			DelayedAction setSoundEnabled = (DelayedAction) soundEnabledValue;
			boolean effectModeChanged = composer.changedInstance(activity);
			Object effectModeValue = composer.rememberedValue();
			if (effectModeChanged || effectModeValue == empty) {
				// cycleEffectMode, toggleSignalNotifications and cycleQuietHours take no
				// arguments, so each is a ClickAction built from an IndexedReference.
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "cycleEffectMode", "cycleEffectMode()V", 0, 5);
				composer.updateRememberedValue(ref);
				effectModeValue = ref;
			}
			ClickAction cycleEffectMode = (ClickAction) effectModeValue;
			boolean signalNotificationsChanged = composer.changedInstance(activity);
			Object signalNotificationsValue = composer.rememberedValue();
			if (signalNotificationsChanged || signalNotificationsValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "toggleSignalNotifications", "toggleSignalNotifications()V", 0,
						6);
				composer.updateRememberedValue(ref);
				signalNotificationsValue = ref;
			}
			ClickAction toggleSignalNotifications = (ClickAction) signalNotificationsValue;
			boolean quietHoursChanged = composer.changedInstance(activity);
			Object quietHoursValue = composer.rememberedValue();
			if (quietHoursChanged || quietHoursValue == empty) {
				IndexedReference ref = new IndexedReference(0, activity, MainActivity.class, "cycleQuietHours", "cycleQuietHours()V", 0, 7);
				composer.updateRememberedValue(ref);
				quietHoursValue = ref;
			}
			ClickAction cycleQuietHours = (ClickAction) quietHoursValue;
			boolean actionChanged = composer.changedInstance(activity);
			Object actionValue = composer.rememberedValue();
			if (actionChanged || actionValue == empty) {
				// This slot holds an ActivityAction bound to the activity, not a method reference.
				// It is rebuilt under the same condition as the others.
				actionValue = new ActivityAction(activity, 5);
				composer.updateRememberedValue(actionValue);
			}
			ClickAction closeSignal = (ClickAction) actionValue;
			// The arguments must follow render's parameter order. connectionSoundOn is passed through
			// unchanged.
			PatrolScreens.render(settingsCopy, login, selectDevice, selectRadioMode, pair, startPatrol, startSelfTest, stopPatrol,
					signOut, copySessionReport, openCampaign, downloadUpdate, setFullscreenBars, holder, connectionSoundOn, setSoundEnabled,
					cycleEffectMode, toggleSignalNotifications, cycleQuietHours, closeSignal, composer, 0);
		} else {
			composer.skipToGroupEnd();
		}
		// Returns the Unit value on both paths, as a Function2 result must.
		return UnitValue.INSTANCE;
	}
}
