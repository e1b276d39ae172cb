/*
 * Calls MainActivity's radio-setup methods directly instead of tapping, then checks what they
 * leave behind. That covers the saved mode preference, and the selected device identity that
 * travels in the PatrolService start intent. It also covers the bond, the stored address and the
 * toast left by companion pairing. Permissions are granted or withheld through Robolectric's
 * application shadow. In the refused case, the test answers the activity's own permission request
 * by hand.
 */
package org.canadaverse.meshgangs

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode
import org.canadaverse.meshgangs.patrol.PatrolService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.ProtocolHandler
import unnamed.RadioStandIn
import unnamed.StandIns

/** Radio setup from the settings sheet: the mode, the scoring device, and pairing the companion radio. */
@RunWith(RobolectricTestRunner::class)
class RadioSetupTest {
    /**
     * This is the same application the activity runs in, so its preferences and system services
     * are the ones the activity writes.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before fun start() {
        StandIns.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test fun theChosenModeIsSavedAndShownAndTheChosenDeviceStartsThePatrol() {
        activity.selectRadioMode(RadioMode.MESHTASTIC)
        // This is checked before settling, so selectRadioMode writes the preference before it
        // returns; the screen text only updates after settle.
        assertEquals("meshtastic", app.getSharedPreferences("meshgangs_radio_mode", 0).getString("mode", null))
        AppConsole.settle()
        assertTrue(AppConsole.screen(activity.window.decorView, ArrayList()).contains("Meshtastic"))
        activity.selectDevice(7L)
        assertEquals(7L, activity.state.selectedIdentity)
        activity.startPatrol(false)
        // nextStartedService is the intent startPatrol(false) sent. The default of 0 makes a
        // missing extra fail the comparison with 7.
        assertEquals(7L, shadowOf(app).nextStartedService.getLongExtra(PatrolService.EXTRA_DEVICE_ID, 0L))
    }

    @Test fun pairingWithPermissionsGrantedBondsAndRemembersTheRadio() {
        // Grants every permission the activity lists, so pair goes straight on to association.
        shadowOf(app).grantPermissions(*MainActivity.requiredPermissions().toTypedArray())
        activity.pair()
        AppConsole.settle()
        val radio = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(RadioStandIn.MESHTASTIC_ADDRESS)
        assertEquals(BluetoothDevice.BOND_BONDED, radio.bondState)
        assertEquals(RadioStandIn.MESHTASTIC_ADDRESS, app.getSharedPreferences(ProtocolHandler.RADIO_PREFS, 0).getString("address", null))
        assertEquals("Companion paired · Meshtastic radio", ShadowToast.getTextOfLatestToast())
    }

    @Test fun pairingWithAPermissionRefusedAsksForItAndShowsTheMessage() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        activity.pair()
        val asked = shadowOf(activity).lastRequestedPermission
        // Only fine location was granted, so the request carries just the two nearby-device
        // permissions, in this order.
        assertEquals(listOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"), asked.requestedPermissions.toList())
        // Answers denied (-1) for BLUETOOTH_SCAN and granted (0) for BLUETOOTH_CONNECT. One
        // refusal is enough to bring up the message.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, 0))
        AppConsole.settle()
        assertEquals("Grant precise location and nearby-device access, then select a companion", ShadowToast.getTextOfLatestToast())
        // No association callback means the companion picker was never started after the refusal.
        assertNull(shadowOf(app.getSystemService(CompanionDeviceManager::class.java)).lastAssociationCallback)
    }
}
