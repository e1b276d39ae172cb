/*
 * Models the GATT callbacks as event objects. Connected carries no data and is a single shared
 * instance. Each other event carries the callback's status code and, where it applies, the
 * characteristic UUID and the bytes that were read.
 */
package unnamed

import java.util.UUID

/** What RadioGattCallback reports to BleRadioClient; the MTU result is MtuStatus. */
interface GattEvent {
    object Connected : GattEvent
    class Disconnected(@JvmField val status: Int) : GattEvent
    class ServicesDiscovered(@JvmField val status: Int) : GattEvent
    class DescriptorWritten(@JvmField val characteristicUuid: UUID, @JvmField val status: Int) : GattEvent
    class CharacteristicRead(@JvmField val uuid: UUID, @JvmField val status: Int, @JvmField val value: ByteArray) : GattEvent
    class CharacteristicWritten(@JvmField val uuid: UUID, @JvmField val status: Int) : GattEvent
}
