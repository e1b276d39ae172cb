package unnamed

import android.bluetooth.BluetoothGatt
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode as PatrolProtocol

/**
 * Order matters: wait for connection, request MTU, discover services, resolve protocol, enable
 * notifications, and only then mark connected.
 */
internal suspend fun GattSetupCoroutine(
    owner: BleRadioClient,
    gatt: BluetoothGatt
) {
    val connectedFilter = DefaultFilters.connected
    while (true) {
        val ready = owner.events.receive()
        if (ready is GattEvent.Disconnected) {
            throw GattException(ready.status.takeIf { it != 0 } ?: 133)
        }
        if (ready is GattEvent.Connected && connectedFilter(ready)) {
            // A refused MTU request is not an error; setup still moves on to service discovery.
            if (gatt.requestMtu(517)) {
                PackUtils.runAfter(
                    delayMillis = 3000L,
                    function0 = { ScanWaitCoroutine(owner = owner) }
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
        val discovered = owner.events.receive()
        if (discovered is GattEvent.Disconnected) {
            throw GattException(discovered.status.takeIf { it != 0 } ?: 133)
        }
        if (discovered is GattEvent.ServicesDiscovered && discoveredFilter(discovered)) {
            // A nonzero discovery status is thrown as is, without the 133 fallback used for
            // GattError.
            if (discovered.status != 0) {
                throw GattException(discovered.status)
            }
            break
        }
    }
    val configuredMode = owner.mode
    val resolvedMode = when (configuredMode) {
        // Meshtastic is checked first, so a device with both services resolves to MESHTASTIC.
        PatrolProtocol.AUTO -> when {
            gatt.getService(ProtocolHandler.MESHTASTIC_SERVICE) != null -> {
                PatrolProtocol.MESHTASTIC
            }

            gatt.getService(ProtocolHandler.MESHCORE_SERVICE) != null -> {
                PatrolProtocol.MESHCORE
            }

            else -> {
                error("No supported MeshCore or Meshtastic companion service was found")
            }
        }

        PatrolProtocol.MESHCORE,
        PatrolProtocol.MESHTASTIC,
        PatrolProtocol.MESHGANGS -> configuredMode
    }

    owner.activeMode = resolvedMode
    when (resolvedMode) {
        PatrolProtocol.MESHCORE -> owner.enableMeshCoreNotifications(
            g = gatt
        )

        PatrolProtocol.MESHTASTIC -> owner.enableMeshtasticNotifications(
            g = gatt
        )

        PatrolProtocol.MESHGANGS -> {
            val relay = gatt.getService(
                ProtocolHandler.RELAY_SERVICE
            )

            // MESHGANGS is never detected automatically; when chosen, all four relay
            // characteristics must be present or setup fails.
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

        PatrolProtocol.AUTO -> {
            error("Radio protocol detection did not complete")
        }
    }

    // Reached only when every step above succeeded; any failure throws first.
    owner.connected = true
}
