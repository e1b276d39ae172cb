/*
 * Runs one companion-radio pairing as a coroutine body. It asks the system companion service for a
 * BLE association and turns the chosen device's address into a Bluetooth device. If the device is
 * not bonded yet, it starts bonding and waits for the bond. It then stores the address under
 * RADIO_PREFS and shows a status line. Every failure other than cancellation ends as a status
 * message rather than an exception.
 */
package unnamed

import android.content.Context
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.companion.AssociationInfo
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.canadaverse.meshgangs.MainActivity
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Pairing a companion radio (association, bonding) once permissions are granted.
class CompanionJob(private val activity: MainActivity, completion: Any?, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The system's companion chooser lists nearby BLE radios; the one picked becomes an association.
            val request = AssociationRequest.Builder()
                .addDeviceFilter(BluetoothLeDeviceFilter.Builder().setScanFilter(ScanFilter.Builder().build()).build())
                .setSingleDevice(false)
                .build()
            // Suspends until one of the callbacks below resumes it. The isActive checks stop a
            // late or repeated callback from resuming a continuation that has already finished or
            // been cancelled.
            val association = suspendCancellableCoroutine<AssociationInfo> { cont ->
                activity.getSystemService(CompanionDeviceManager::class.java)!!.associate(request, activity.mainExecutor, object : CompanionDeviceManager.Callback() {
                    override fun onAssociationPending(chooser: IntentSender) {
                        // Shows the system chooser; its result comes back to the activity under
                        // the request code REQUEST_CHOOSER.
                        activity.startIntentSenderForResult(chooser, REQUEST_CHOOSER, null, 0, 0, 0)
                    }

                    override fun onAssociationCreated(info: AssociationInfo) {
                        if (cont.isActive) cont.resume(info)
                    }

                    override fun onFailure(error: CharSequence?) {
                        if (cont.isActive) cont.resumeWithException(IllegalStateException(error?.toString() ?: "No companion radio was selected"))
                    }
                })
            }
            // The address is upper-cased with Locale.ROOT because getRemoteDevice accepts only
            // upper-case hex addresses. The !! throws if the association carries no MAC address,
            // and the catch below turns that into a status message.
            val address = association.deviceMacAddress!!.toString().uppercase(Locale.ROOT)
            val device = activity.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(address)
            if (device.bondState != BluetoothDevice.BOND_BONDED) {
                // A false return from createBond is fatal only when the state is still BOND_NONE.
                // If bonding has already begun, the wait below still runs.
                if (!device.createBond() && device.bondState == BluetoothDevice.BOND_NONE) error("Bluetooth pairing could not start")
                // Wait for the bond (SuspendDispatchLambda case 2 polls it every 250 ms).
                suspendCoroutineUninterceptedOrReturn<Any?> { SuspendDispatchLambda(device, PairingState(), it, 2).invokeSuspend(UnitValue.INSTANCE) }
            }
            // The patrol connects to this radio (ProtocolHandler.connect).
            activity.getSharedPreferences(ProtocolHandler.RADIO_PREFS, Context.MODE_PRIVATE).edit().putString("address", address).apply()
            activity.showStatus("Companion paired · " + (association.displayName ?: device.name ?: address))
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of being shown
            // as a pairing failure.
            if (e is CancellationException) throw e
            activity.showStatus(e.message ?: "Companion pairing failed")
        }
    }

    companion object {
        const val REQUEST_CHOOSER = 3
    }
}
