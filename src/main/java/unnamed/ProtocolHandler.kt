package unnamed

import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.pm.PackageManager
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode
import java.util.UUID

/** Radio protocol constants, mode texts and the connect entry point of a patrol. */
object ProtocolHandler {
    // Meshtastic PhoneAPI (published UUIDs)
    @JvmField val MESHTASTIC_SERVICE: UUID = UUID.fromString("6ba1b218-15a8-461f-9fa8-5dcae273eafd")
    /**
     * Written by the phone; FROM_RADIO is read and FROM_NUM notifies.
     */
    @JvmField val MESHTASTIC_TO_RADIO: UUID = UUID.fromString("f75c76d2-129e-4dad-a1dd-7866124401e7")
    @JvmField val MESHTASTIC_FROM_RADIO: UUID = UUID.fromString("2c55e69e-4993-11ed-b878-0242ac120002")
    @JvmField val MESHTASTIC_FROM_NUM: UUID = UUID.fromString("ed9da18c-a800-4f66-a670-aa7547e34453")

    // MeshCore companion (Nordic UART service): RX is written by the phone, TX notifies
    @JvmField val MESHCORE_SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
    @JvmField val MESHCORE_RX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
    @JvmField val MESHCORE_TX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")

    // Tag ValueDispatcher kinds 0/1 match items against (no caller shows its value)
    const val MATCH_TAG = "meshgangs"

    /**
     * Standard Client Characteristic Configuration descriptor; a client writes it to turn on
     * notifications or indications.
     */
    @JvmField val CLIENT_CONFIG_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    // MeshGangs verified relay (the app's own service)
    @JvmField val RELAY_SERVICE: UUID = UUID.fromString("4d470000-6d65-7368-6761-6e6773000000")
    @JvmField val RELAY_CHALLENGE: UUID = UUID.fromString("4d470001-6d65-7368-6761-6e6773000000")
    @JvmField val RELAY_PROOF: UUID = UUID.fromString("4d470002-6d65-7368-6761-6e6773000000")
    @JvmField val RELAY_ACK: UUID = UUID.fromString("4d470003-6d65-7368-6761-6e6773000000")
    @JvmField val RELAY_CHARACTERISTIC_4: UUID = UUID.fromString("4d470004-6d65-7368-6761-6e6773000000")

    // GATT statuses worth another connect attempt: 8 timeout, 19/22 terminated, 62 failed to establish, 133 GATT_ERROR
    private val RETRYABLE = setOf(8, 19, 22, 62, 133)

    /** Backoff before retry number retries+1, or null when the status is not retried (at most 3 retries). */
    @JvmStatic
    fun retryDelayMillis(status: Int, retries: Int): Long? =
        if (status in RETRYABLE && retries < 3) 1000L shl retries else null

    /**
     * The context is not read; the text is the mode's own label.
     */
    @JvmStatic
    fun modeLabel(context: Context, mode: RadioMode): String = mode.label

    /**
     * The when has no else branch, so a new RadioMode fails to compile until it gets a text here.
     */
    @JvmStatic
    fun modeDescription(context: Context, mode: RadioMode): String = when (mode) {
        RadioMode.AUTO -> "Detects a MeshCore or Meshtastic companion when connecting."
        RadioMode.MESHCORE -> "MeshCore companion radio over Bluetooth."
        RadioMode.MESHTASTIC -> "Meshtastic radio over its phone API."
        RadioMode.MESHGANGS -> "MeshGangs radio firmware with verified relay."
    }

    /** Every mode runs over Bluetooth LE. */
    @JvmStatic
    fun isModeAvailable(context: Context, mode: RadioMode): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    /** Where pairing remembers the chosen radio's address ("address"). */
    const val RADIO_PREFS = "meshgangs_radio"

    /** Connects to the paired companion radio (the one pairing remembered, else the latest association) in the given mode. */
    @JvmStatic
    suspend fun connect(context: Context, protocol: RadioMode): BleRadioClient {
        // Pairing's saved address wins over the newest association. The address is upper-cased
        // because getRemoteDevice rejects lower-case hex digits.
        @Suppress("DEPRECATION")
        val address = (context.getSharedPreferences(RADIO_PREFS, Context.MODE_PRIVATE).getString("address", null)
            ?: context.getSystemService(CompanionDeviceManager::class.java)?.associations?.lastOrNull())?.uppercase()
            ?: error("No paired radio. Pair a companion radio first.")
        // error throws IllegalStateException; the adapter is null on a device without Bluetooth.
        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter ?: error("Bluetooth is not available")
        val client = BleRadioClient(context, adapter.getRemoteDevice(address), protocol)
        // The client is handed back only once awaitRadioReady returns; if it throws, the exception
        // reaches the caller.
        client.awaitRadioReady()
        return client
    }
}
