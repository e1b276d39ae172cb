package unnamed

import android.bluetooth.BluetoothGatt

/**
 * Waits on the GATT events until an MTU-changed result arrives; other events are dropped and a
 * disconnect throws.
 */
internal suspend fun awaitMtuChanged(owner: BleRadioClient): MtuStatus {
    val predicate = DefaultFilters.mtuChanged
    while (true) {
        // Suspends until the next event. Each event that does not match is consumed here and never
        // reaches another reader.
        val result = owner.events.receive()
        if (result is GattEvent.Disconnected) {
            // A zero status carries no detail, so report the generic GATT error 133
            throw GattException(
                result.status.takeIf { it != BluetoothGatt.GATT_SUCCESS } ?: 133
            )
        }
        // The accept-any filter makes the first MtuStatus end the wait.
        if (result is MtuStatus && predicate(result)) {
            return result
        }
    }
}
