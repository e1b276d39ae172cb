/*
 * Runs the app's single screen. onCreate builds a SettingsCopy snapshot from stored preferences,
 * the BLE hardware check and PatrolService's current state, then hands rendering to Composer
 * through a MainActivityFunction. The UI reads that snapshot through getState, and every change
 * goes through setState, which swaps it and invalidates composition so the screen redraws. Longer
 * work runs as ActivityJob coroutines in lifecycleScope, which onDestroy cancels, and button
 * actions are routed by id through IndexedReference. Permission answers come back through
 * onRequestPermissionsResult, which resumes pairing or the notification opt-in depending on the
 * request code.
 */
package org.canadaverse.meshgangs;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowInsets;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode;
import org.canadaverse.meshgangs.patrol.PatrolService;
import unnamed.ActivityJob;
import unnamed.IndexedReference;
import unnamed.Composer;
import unnamed.CoroutineLauncher;
import unnamed.MainActivityFunction;
import unnamed.PermissionLauncher;
import unnamed.ProtocolHandler;
import unnamed.SettingsCopy;
import unnamed.SignalInboxCoroutine;
import unnamed.VisualEffectMode;

// The one screen. Holds SettingsCopy; each action is a method named by MainActivityFunction.
public class MainActivity extends Activity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Request code 1 is matched in onRequestPermissionsResult to resume pairing; code 2 below
     * leads to the notification opt-in instead.
     */
    public final PermissionLauncher deviceLauncher = new PermissionLauncher(this, 1);
    public final PermissionLauncher bluetoothLauncher = new PermissionLauncher(this, 2);
    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order.
     */
    public final ExecutorService actionQueue = Executors.newSingleThreadExecutor();
    /**
     * Main-thread scope for every coroutine the activity starts; cancelling it in onDestroy keeps
     * jobs from outliving the screen.
     */
    public final CoroutineScope lifecycleScope = CoroutineScopeKt.MainScope();
    /**
     * Assigned in onCreate before any job is launched, and null until then.
     */
    private SettingsCopy state;

    public static List<String> requiredPermissions() {
        // The Bluetooth scan and connect runtime permissions exist only from API 31, so older
        // devices are asked for fine location alone.
        return Build.VERSION.SDK_INT >= 31
                ? Arrays.asList("android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
                : Arrays.asList("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unknown or missing stored keys parse to AUTO, so a fresh install starts in auto mode.
        RadioMode mode = RadioMode.parse(getSharedPreferences("meshgangs_radio_mode", Context.MODE_PRIVATE).getString("mode", null));
        // Without BLE hardware the mode is never reported as available, whatever is stored.
        boolean radioActive = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        SharedPreferences notifications = getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE);
        // Preset 1 shows 23:00–07:00 and preset 2 shows quiet hours off. The default 0, or any
        // other value, shows 22:00–08:00.
        int quiet = notifications.getInt("quiet_preset", 0);
        SharedPreferences patrol = getSharedPreferences("meshgangs_patrol", Context.MODE_PRIVATE);
        // Because contains is checked first, a stored device id of 0 is kept as 0, and only a
        // missing key yields null. Below API 33 notifications need no runtime grant, so canNotify
        // starts true; a check result of 0 means granted. Signed-in is judged only by whether
        // tokens are stored locally.
        state = new SettingsCopy(getApp().auth().getStore().loadTokens() != null, null,
                patrol.contains("device_id") ? patrol.getLong("device_id", 0L) : null, mode,
                ProtocolHandler.modeLabel(this, mode), ProtocolHandler.modeDescription(this, mode),
                radioActive && ProtocolHandler.isModeAvailable(this, mode), radioActive, null,
                Build.VERSION.SDK_INT < 33 || checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0,
                VisualEffectMode.fromKey(getSharedPreferences("meshgangs_visuals", Context.MODE_PRIVATE).getString("effect_mode", null)),
                notifications.getBoolean("enabled", false),
                quiet == 1 ? "QUIET 23:00\u201307:00" : quiet == 2 ? "QUIET OFF" : "QUIET 22:00\u201308:00",
                null, PatrolService.state.getValue());
        // Both jobs are launched after state is assigned, because they copy from it.
        launch(0); // follow PatrolService's state
        if (state.signedIn) launch(5); // profile
        // Handles the intent that launched the activity; later intents arrive through onNewIntent.
        handleIntent(getIntent());
        // The connection sound setting defaults to on when it was never saved.
        Composer.setContent(this, new MainActivityFunction(this, getSharedPreferences("meshgangs_visuals", Context.MODE_PRIVATE).getBoolean("connection_sound", true)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same handling, so a sign-in redirect or notification tap that reaches the
        // already running screen is still processed.
        handleIntent(intent);
    }

    // The sign-in redirect carries data; a tapped signal notification carries its deep link.
    private void handleIntent(Intent intent) {
        // The two checks are independent, so an intent carrying both data and a deep link starts
        // two coroutines.
        if (intent.getData() != null) CoroutineLauncher.launch(lifecycleScope, null, new SignalInboxCoroutine(this, intent.getData(), null, 7), 3);
        String deepLink = intent.getStringExtra("meshgangs_deep_link");
        if (deepLink != null) CoroutineLauncher.launch(lifecycleScope, null, new SignalInboxCoroutine(this, deepLink, null, 8), 3);
    }

    @Override
    protected void onDestroy() {
        // Cancels every coroutine in lifecycleScope, including the patrol state collector, before
        // the activity is torn down.
        CoroutineScopeKt.cancel(lifecycleScope, null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request (one asked while another is open) answers with no results: a refusal.
        for (int result : grantResults.length == 0 ? new int[] {-1} : grantResults) {
            // Any non-zero result is a refusal, and the first one ends the handling. Pairing or
            // the opt-in therefore proceeds only when every permission was granted.
            if (result != 0) {
                // A refused radio request shows the message IndexedReference gave when asking.
                showStatus(requestCode == deviceLauncher.requestCode ? "Grant precise location and nearby-device access, then select a companion" : "Permission denied");
                return;
            }
        }
        // Code 1 retries pairing now that access is granted; code 2 marks notifications as allowed
        // and starts the opt-in job.
        if (requestCode == deviceLauncher.requestCode) pair();
        else if (requestCode == bluetoothLauncher.requestCode) {
            // POST_NOTIFICATIONS granted: the app may notify from now on (bit 9, canNotify)
            setState(SettingsCopy.copy(state, false, null, null, null, null, null, false, false, null, true, null, false, null, null, null, 0x7DFF));
            enableSignalNotifications();
        }
    }

    public MeshGangsApp getApp() {
        return (MeshGangsApp) getApplication();
    }

    public SettingsCopy getState() {
        return state;
    }

    public void setState(SettingsCopy state) {
        this.state = state;
        // Every state change passes through here, so composition is invalidated each time the
        // snapshot is swapped.
        Composer.invalidateAll();
    }

    public void showStatus(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private Job launch(int variant) {
        // Returns the Job so that callers such as login can await or cancel it.
        return CoroutineLauncher.launch(lifecycleScope, null, new ActivityJob(this, null, variant), 3);
    }

    // The bodies of the click actions live in IndexedReference under these ids.
    private void click(int actionId) {
        // A new IndexedReference is built for each click and invoked immediately on the calling
        // thread.
        new IndexedReference(0, this, MainActivity.class, null, null, 0, actionId).invoke();
    }

    public Job login() {
        return launch(1);
    }

    public void enableSignalNotifications() {
        launch(2);
    }

    public void selectDevice(long id) {
        getSharedPreferences("meshgangs_patrol", Context.MODE_PRIVATE).edit().putLong("device_id", id).apply();
        // Mask 0x7FFB clears only bit 2, so the id argument is the only field replaced. The
        // preference write keeps the choice for the next launch and for PatrolService's fallback.
        setState(SettingsCopy.copy(state, false, null, id, null, null, null, false, false, null, false, null, false, null, null, null, 0x7FFB));
    }

    public void selectRadioMode(RadioMode mode) {
        getSharedPreferences("meshgangs_radio_mode", Context.MODE_PRIVATE).edit().putString("mode", mode.key).apply();
        // Mask 0x7F87 clears bits 3 to 6, so mode, label, description and availability are
        // replaced together. Availability still requires the BLE hardware found at startup.
        setState(SettingsCopy.copy(state, false, null, null, mode, ProtocolHandler.modeLabel(this, mode), ProtocolHandler.modeDescription(this, mode),
                state.radioActive && ProtocolHandler.isModeAvailable(this, mode), false, null, false, null, false, null, null, null, 0x7F87));
    }

    public void setFullscreenBars(boolean hidden) {
        // The insets controller exists only from API 30; on older systems the bars are left as
        // they are.
        if (Build.VERSION.SDK_INT >= 30) {
            if (hidden) getWindow().getInsetsController().hide(WindowInsets.Type.systemBars());
            else getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
        }
    }

    public void setSoundEnabled(boolean enabled) {
        // The value is only saved here; onCreate reads it back when it sets the content.
        getSharedPreferences("meshgangs_visuals", Context.MODE_PRIVATE).edit().putBoolean("connection_sound", enabled).apply();
    }

    public void startPatrol(boolean selfTest) {
        Intent intent = new Intent(this, PatrolService.class).putExtra(PatrolService.EXTRA_SELF_TEST, selfTest);
        // Without a selected identity the extra is omitted, and PatrolService falls back to the
        // stored device id, or 0.
        if (state.selectedIdentity != null) intent.putExtra(PatrolService.EXTRA_DEVICE_ID, state.selectedIdentity.longValue());
        // A foreground-service start obliges PatrolService to call startForeground soon after it
        // starts.
        startForegroundService(intent);
    }

    /**
     * Each action only forwards its id to click; IndexedReference dispatches on that number.
     */
    public void startPatrol() { click(9); }
    public void startSelfTest() { click(10); }
    public void pair() { click(8); }
    public void stopPatrol() { click(11); }
    public void signOut() { click(12); }
    public void copySessionReport() { click(13); }
    public void openCampaign() { click(3); }
    public void downloadUpdate() { click(4); }
    public void cycleEffectMode() { click(5); }
    public void toggleSignalNotifications() { click(6); }
    public void cycleQuietHours() { click(7); }
}
