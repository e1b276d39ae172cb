/*
 * Brings a connecting GATT link up to a usable radio protocol by reading owner.events in order. It
 * waits for a matching connect event, asks for a larger MTU, then starts service discovery and
 * waits for its result. It then settles the radio mode and prepares that protocol. Events that do
 * not match are dropped. A disconnect at either wait throws GattException with the reported
 * status, or with 133 when that status is success. owner.connected is set only after every step
 * passes.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode

internal suspend fun GattSetupCoroutine(
    owner: BleRadioClient,
    gatt: BluetoothGatt
) {
    val connectedFilter = DefaultFilters.connected
    while (true) {
        val event = owner.events.receive()
        if (event is GattEvent.Disconnected) {
            throw GattException(event.status.takeIf { it != BluetoothGatt.GATT_SUCCESS } ?: 133)
        }
        if (event is GattEvent.Connected && connectedFilter(event)) {
            // The MTU wait is handed to PackUtils.runAfter only when requestMtu accepts the
            // request; if it returns false, setup goes on without it.
            if (gatt.requestMtu(517)) {
                PackUtils.runAfter(
                    delayMillis = 3000L,
                    function0 = { awaitMtuChanged(owner = owner) }
                )
            }
            break
        }
    }

    if (!gatt.discoverServices()) {
        error("Radio service discovery could not start")
    }

    val discoveredFilter = DefaultFilters.servicesDiscovered
    while (true) {
        val event = owner.events.receive()
        if (event is GattEvent.Disconnected) {
            throw GattException(event.status.takeIf { it != BluetoothGatt.GATT_SUCCESS } ?: 133)
        }
        if (event is GattEvent.ServicesDiscovered && discoveredFilter(event)) {
            // A discovery event with a failing status aborts setup with that exact status rather
            // than the fallback code.
            if (event.status != BluetoothGatt.GATT_SUCCESS) {
                throw GattException(event.status)
            }
            break
        }
    }
    val configuredMode = owner.mode
    val resolvedMode = when (configuredMode) {
        // Meshtastic is probed first, so a device exposing both services resolves to MESHTASTIC.
        RadioMode.AUTO -> when {
            gatt.getService(ProtocolHandler.MESHTASTIC_SERVICE) != null -> {
                RadioMode.MESHTASTIC
            }

            gatt.getService(ProtocolHandler.MESHCORE_SERVICE) != null -> {
                RadioMode.MESHCORE
            }

            else -> {
                error("No supported MeshCore or Meshtastic companion service was found")
            }
        }

        RadioMode.MESHCORE,
        RadioMode.MESHTASTIC,
        RadioMode.MESHGANGS -> configuredMode
    }

    // activeMode is stored before the notification step, so it stays set even if that step throws.
    owner.activeMode = resolvedMode
    when (resolvedMode) {
        RadioMode.MESHCORE -> owner.enableMeshCoreNotifications(
            g = gatt
        )

        RadioMode.MESHTASTIC -> owner.enableMeshtasticNotifications(
            g = gatt
        )

        RadioMode.MESHGANGS -> {
            val relay = gatt.getService(
                ProtocolHandler.RELAY_SERVICE
            )

            // The relay mode is accepted only if the relay service and all four relay
            // characteristics exist; no notifications are enabled in this branch.
            if (relay == null || !(listOf(
                    ProtocolHandler.RELAY_CHALLENGE,
                    ProtocolHandler.RELAY_PROOF,
                    ProtocolHandler.RELAY_ACK,
                    ProtocolHandler.RELAY_CHARACTERISTIC_4
                ).all { uuid ->
                    relay.getCharacteristic(uuid) != null
                })
            ) {
                error(
                    "Verified relay service is stale or missing. Select the verified mode only for current MeshGangs radio firmware."
                )
            }
        }

        RadioMode.AUTO -> {
            error("Radio protocol detection did not complete")
        }
    }

    owner.connected = true
}
