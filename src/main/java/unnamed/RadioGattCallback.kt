/*
 * Turns GATT results (connection, service discovery, MTU, descriptor and characteristic reads and
 * writes) into GattEvent values on the events channel, while notifications bypass the channel.
 * Every send uses trySend, which never suspends the callback thread, so an event the channel
 * cannot take at that moment is not delivered.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.channels.Channel

/** Turns GATT callbacks into events for the client; notifications go to client.onNotification. */
class RadioGattCallback(private val client: BleRadioClient, private val events: Channel<GattEvent>) : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Connected needs both a success status and STATE_CONNECTED. STATE_CONNECTED with an error
        // status such as 133 falls through and is sent as Disconnected(133). A successful
        // CONNECTING or DISCONNECTING report sends nothing.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            events.trySend(GattEvent.Connected)
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            events.trySend(GattEvent.Disconnected(status))
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        events.trySend(GattEvent.ServicesDiscovered(status))
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        // Only the status is forwarded; the negotiated mtu is not passed on.
        events.trySend(MtuStatus(status))
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        // The event is keyed by the UUID of the characteristic that owns the descriptor, not by
        // the descriptor's own UUID.
        events.trySend(GattEvent.DescriptorWritten(descriptor.characteristic.uuid, status))
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        events.trySend(GattEvent.CharacteristicRead(characteristic.uuid, status, value))
    }

    @Deprecated("Deprecated in API 33")
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // Older-API form: it takes the value from the characteristic, turns null into an empty
        // array, and routes through the newer overload so both forms send the same event.
        @Suppress("DEPRECATION")
        onCharacteristicRead(gatt, characteristic, characteristic.value ?: ByteArray(0), status)
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        events.trySend(GattEvent.CharacteristicWritten(characteristic.uuid, status))
    }

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        client.onNotification(characteristic.uuid, value)
    }

    @Deprecated("Deprecated in API 33")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Same bridging for notifications on older APIs, with null also becoming an empty array.
        @Suppress("DEPRECATION")
        onCharacteristicChanged(gatt, characteristic, characteristic.value ?: ByteArray(0))
    }
}
