/*
 * Drives one BLE link to a radio device and turns its GATT callbacks into suspending calls. Public
 * entry points hold a single Mutex, so only one GATT exchange runs at a time. Each entry point
 * connects on demand through connectWithRetry or retryWithBackoff, then uses readCharacteristic
 * and writeCharacteristic. Those issue a request and wait in awaitEvent for the matching event on
 * the events channel. connect hands a fresh events channel to RadioGattCallback, and
 * onNotification sorts incoming notifications into replyChannel, notifyChannel or fromNumChannel
 * by mode and characteristic. Every channel is replaced by connect and closed whenever the link is
 * torn down.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Build
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class BleRadioClient(private val context: Context, private val device: BluetoothDevice, internal val mode: RadioMode) {
    /**
     * Set by connect and cleared by every teardown; readCharacteristic and writeCharacteristic
     * throw GattException(133) while it is null.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Held by awaitRadioReady, receivePackets, disconnectAndWait, requestVerifiedRelay and
     * sendRadioAck; connect does not take it itself, so calls to connect from outside these are
     * not serialized.
     */
    private val mutex = Mutex()
    /**
     * Cleared at the start of every teardown before the link is closed; connect returns early only
     * while this is true and gatt is set.
     */
    @Volatile
    internal var connected = false
    /**
     * Unlimited, so callback events are never refused; awaitEvent discards any event that does not
     * match, except Disconnected.
     */
    internal var events = Channel<GattEvent>(Channel.UNLIMITED)
    /**
     * Holds companion replies from onNotification; writeChunk skips frames here until it sees its
     * expected reply code.
     */
    internal var replyChannel = Channel<ByteArray>(Channel.UNLIMITED)
    /**
     * Holds at most 64 packets; when full, new packets are counted in droppedCount instead of queued,
     * and that count is reported and reset by the next receivePackets.
     */
    private var notifyChannel = Channel<ReceivedPacket>(64)
    /**
     * Conflated: any number of FromNum notifications between two polls collapse into one pending
     * signal.
     */
    private var fromNumChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Shared by onNotification and receivePackets; getAndSet(0) reads and clears it in one step,
     * so no increment is lost between the read and the reset.
     */
    private val droppedCount = AtomicInteger(0)
    /**
     * Starts equal to mode; findCharacteristic picks its service by activeMode.serviceUuid, and
     * receivePackets, onNotification and the relay calls check it.
     */
    internal var activeMode = mode

    /**
     * Only makes sure the link is up; it returns once connect succeeds, or throws when
     * connectWithRetry gives up.
     */
    suspend fun awaitRadioReady() = mutex.withLock {
        connectWithRetry()
    }

    /**
     * count is clamped to 1..64, so 0 yields at most one packet and 100 yields at most 64.
     */
    suspend fun receivePackets(count: Int = 64): PacketBatch = mutex.withLock {
        if (activeMode != RadioMode.MESHCORE && activeMode != RadioMode.MESHTASTIC) {
            throw IllegalStateException("A standard companion is not active")
        }
        connectWithRetry()
        // In MESHTASTIC mode packets are pulled by reads; in MESHCORE mode onNotification has
        // already queued them.
        if (activeMode == RadioMode.MESHTASTIC) {
            var notified = false
            // Draining the conflated channel both tests and clears the signal, so one or many
            // notifications trigger a single read pass.
            while (fromNumChannel.tryReceive().isSuccess) {
                notified = true
            }
            if (notified) {
                // A FromNum notification means packets are queued; read FromRadio until it is empty
                for (index in 0 until count.coerceIn(1, 64)) {
                    // A failed read (or a dropped link) tears the link down, so the next call reconnects.
                    val bytes = try { readCharacteristic(ProtocolHandler.MESHTASTIC_FROM_RADIO) } catch (e: GattException) { disconnectGatt(); throw e }
                    if (bytes.isEmpty()) break
                    if (notifyChannel.trySend(ReceivedPacket(bytes, Instant.now().toString())).isFailure) {
                        droppedCount.incrementAndGet()
                    }
                }
            }
        }
        // Takes up to the clamped count of already queued packets without suspending; an empty
        // queue yields an empty list.
        val packets = buildList {
            repeat(count.coerceIn(1, 64)) {
                notifyChannel.tryReceive().getOrNull()?.let { add(it) }
            }
        }
        // Example: 3 queued packets and 2 drops since the last call give a batch of 3 packets with
        // dropped count 2, and the counter returns to 0.
        PacketBatch(packets, droppedCount.getAndSet(0))
    }

    /**
     * Unlike disconnectGatt, waits up to 1500 ms for a Disconnected event before close; events
     * that arrive before it are discarded, and with no link the call does nothing.
     */
    suspend fun disconnectAndWait() {
        mutex.withLock {
            gatt?.let { current ->
                connected = false
                runCatching { current.disconnect() }
                withTimeoutOrNull(1500) {
                    while (events.receive() !is GattEvent.Disconnected) {
                    }
                }
                current.close()
                gatt = null
                closeChannels()
            }
        }
    }

    /**
     * Closing ends any receive suspended on these channels; they are never reopened here, and
     * connect replaces them with new ones.
     */
    private fun closeChannels() {
        events.close()
        replyChannel.close()
        notifyChannel.close()
        fromNumChannel.close()
    }

    /**
     * Returns at once when a link is up; otherwise it tears down any old link and starts on fresh
     * channels, so nothing queued in a previous session reaches this one.
     */
    suspend fun connect() {
        if (connected && gatt == null == false) return


        disconnectGatt()
        // The new events channel must exist before connectGatt, because the callback receives it
        // when it is constructed.
        events = Channel<GattEvent>(Channel.UNLIMITED)
        replyChannel = Channel<ByteArray>(Channel.UNLIMITED)
        notifyChannel = Channel<ReceivedPacket>(64)
        fromNumChannel = Channel<Unit>(Channel.CONFLATED)
        val g = device.connectGatt(context, false, RadioGattCallback(this, events), BluetoothDevice.TRANSPORT_LE)
        if (g == null) error("Bluetooth connection could not start")
        gatt = g
        try {
            // AUTO and MESHTASTIC get 50 s for setup and other modes 20 s; a GattException from
            // setup passes through unchanged to the retry loops, which tear down and decide
            // whether to retry.
            withTimeout(if (mode == RadioMode.AUTO || mode == RadioMode.MESHTASTIC) 50_000L else 20_000L) {
                // Connection, MTU, service discovery, protocol, notifications; connected is set last.
                GattSetupCoroutine(this@BleRadioClient, g)
            }
        } catch (e: TimeoutCancellationException) { disconnectGatt(); error("Bluetooth connection timed out") }
        catch (e: IllegalStateException) { disconnectGatt(); throw e }
    }

    /**
     * Retries connect while ProtocolHandler.retryDelayMillis returns a delay for the failure
     * status and attempt number; a null delay rethrows. Only GattException is retried, so an
     * IllegalStateException from connect ends at once.
     */
    private suspend fun connectWithRetry() {
        var retries = 0
        while (true) {
            try {
                connect()
                return
            } catch (e: GattException) {
                disconnectGatt()
                val delayTime = ProtocolHandler.retryDelayMillis(e.status, retries) ?: throw e
                retries++
                delay(delayTime)
            }
        }
    }

    /**
     * Connects, then runs block within a 20 s limit, retrying the whole sequence on GattException
     * the same way as connectWithRetry; a timeout is not retried, and the link is dropped with an
     * IllegalStateException.
     */
    private suspend fun <T> retryWithBackoff(block: suspend () -> T): T {
        var retries = 0
        while (true) {
            try {
                connect()
                // block runs again from the start on retry, so a write inside it can reach the
                // radio more than once.
                return withTimeout(20_000) { block() }
            } catch (e: GattException) {
                disconnectGatt()
                val delayTime = ProtocolHandler.retryDelayMillis(e.status, retries) ?: throw e
                retries++
                delay(delayTime)
            } catch (e: TimeoutCancellationException) {
                disconnectGatt()
                error("Bluetooth radio timed out")
            }
        }
    }

    /**
     * A FromNum notification in MESHTASTIC mode only raises the signal, and its bytes are ignored.
     */
    fun onNotification(uuid: java.util.UUID, bytes: ByteArray) {
        if (activeMode == RadioMode.MESHTASTIC && uuid == ProtocolHandler.MESHTASTIC_FROM_NUM) {
            fromNumChannel.trySend(Unit)
            return
        }
        // Notifications that match neither case, including empty MESHCORE frames, are ignored.
        if (bytes.isNotEmpty() && activeMode == RadioMode.MESHCORE && uuid == ProtocolHandler.MESHCORE_TX) {
            // Example: a frame starting 0x88 is queued as a packet, and a frame starting 0x05 goes
            // to replyChannel for writeChunk.
            when (bytes[0].toInt() and 0xFF) {
                0x88 -> {
                    // copyOf gives the channel its own array, independent of the caller's.
                    val packet = ReceivedPacket(bytes.copyOf(), Instant.now().toString())
                    if (notifyChannel.trySend(packet).isFailure) {
                        droppedCount.incrementAndGet()
                    }
                }
                else -> {
                    replyChannel.trySend(bytes.copyOf())
                }
            }
        }
    }
    // Helper function to disconnect GATT
    private fun disconnectGatt() {
        // Tears down at once without waiting for Disconnected, and runs even with no link; closing
        // the channels wakes any awaitEvent or writeChunk still suspended on them with an
        // exception.
        connected = false
        gatt?.let {
            runCatching { it.disconnect() }
            it.close()
        }
        gatt = null
        closeChannels()
    }

    // Waits for the next matching GATT event; a disconnect ends the wait with its status, or 133 when it has none.
    private suspend inline fun <reified T : GattEvent> awaitEvent(noinline matches: (T) -> Boolean): T {
        while (true) {
            val event = events.receive()
            // This check comes before the type test, so a wait for any event type still ends on
            // disconnect.
            if (event is GattEvent.Disconnected) throw GattException(event.status.takeIf { it != BluetoothGatt.GATT_SUCCESS } ?: 133)
            // Non-matching events are dropped for good, so only one awaitEvent may read events at
            // a time, which the mutex ensures for the public calls.
            if (event is T && matches(event)) return event
        }
    }

    /**
     * Frames with other codes, and empty frames, are discarded; no matching reply within 5 s
     * cancels with a timeout.
     */
    private suspend fun writeChunk(characteristic: BluetoothGattCharacteristic, bytes: ByteArray, expectedReplyCode: Int) {
        writeCharacteristic(characteristic.uuid, bytes)
        withTimeout(5000) {
            // Wait for the companion reply that carries the expected response code
            while (true) {
                val frame = replyChannel.receive()
                if (frame.isNotEmpty() && (frame[0].toInt() and 0xFF) == expectedReplyCode) break
            }
        }
    }

    /**
     * Missing services, characteristics or descriptors raise IllegalStateException, while a
     * refused or failed GATT step raises GattException, which the retry loops can retry.
     */
    internal suspend fun enableMeshCoreNotifications(g: BluetoothGatt) {
        val service = g.getService(ProtocolHandler.MESHCORE_SERVICE) ?: error("This device did not expose the standard MeshCore BLE companion protocol. Choose a companion-mode radio.")
        val writeChar = service.getCharacteristic(ProtocolHandler.MESHCORE_RX) ?: error("This device did not expose the standard MeshCore BLE companion protocol. Choose a companion-mode radio.")
        val notifyChar = service.getCharacteristic(ProtocolHandler.MESHCORE_TX) ?: error("This device did not expose the standard MeshCore BLE companion protocol. Choose a companion-mode radio.")
        if (g.setCharacteristicNotification(notifyChar, true) == false) error("MeshCore notifications could not start")
        val descriptor = notifyChar.getDescriptor(ProtocolHandler.CLIENT_CONFIG_DESCRIPTOR) ?: error("MeshCore notification descriptor is missing")
        // API 33 and later return a status code; older releases set the value on the descriptor
        // and return a boolean.
        val descriptorWritten = if (Build.VERSION.SDK_INT >= 33) g.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothGatt.GATT_SUCCESS else { @Suppress("DEPRECATION") run { descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE; g.writeDescriptor(descriptor) } }
        if (descriptorWritten == false) throw GattException(133)
        val result = awaitEvent<GattEvent.DescriptorWritten> { it.characteristicUuid == ProtocolHandler.MESHCORE_TX }
        if (result.status != BluetoothGatt.GATT_SUCCESS) throw GattException(result.status)
        // Drop replies left over from before this session
        while (replyChannel.tryReceive().isSuccess) {
        }
        val appName = "MeshGangs".toByteArray(Charsets.UTF_8)
        // Command 1, version 1, six reserved bytes, then the app name
        val appStart = ByteArray(appName.size + 8)
        appStart[0] = 1
        appStart[1] = 1
        System.arraycopy(appName, 0, appStart, 8, appName.size)
        // Each writeChunk waits for its reply before the next frame is sent, so the two frames are
        // strictly ordered.
        writeChunk(writeChar, appStart, 5)
        writeChunk(writeChar, byteArrayOf(0x16, 0x03), 13)
    }

    /**
     * Subscribes to FromNum, then sends a config request with a random id and polls FromRadio
     * until a ConfigComplete carrying that id arrives.
     */
    internal suspend fun enableMeshtasticNotifications(g: BluetoothGatt) {
        val service = g.getService(ProtocolHandler.MESHTASTIC_SERVICE) ?: error("This device did not expose Meshtastic PhoneAPI. Close the official Meshtastic app, then reconnect.")
        val fromRadio = service.getCharacteristic(ProtocolHandler.MESHTASTIC_FROM_RADIO) ?: error("This device did not expose Meshtastic PhoneAPI. Close the official Meshtastic app, then reconnect.")
        val toRadio = service.getCharacteristic(ProtocolHandler.MESHTASTIC_TO_RADIO) ?: error("This device did not expose Meshtastic PhoneAPI. Close the official Meshtastic app, then reconnect.")
        val fromNum = service.getCharacteristic(ProtocolHandler.MESHTASTIC_FROM_NUM) ?: error("This device did not expose Meshtastic PhoneAPI. Close the official Meshtastic app, then reconnect.")
        if (g.setCharacteristicNotification(fromNum, true) == false) error("Meshtastic notifications could not start")
        val descriptor = fromNum.getDescriptor(ProtocolHandler.CLIENT_CONFIG_DESCRIPTOR) ?: error("Meshtastic notification descriptor is missing")
        val descriptorWritten = if (Build.VERSION.SDK_INT >= 33) g.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothGatt.GATT_SUCCESS else { @Suppress("DEPRECATION") run { descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE; g.writeDescriptor(descriptor) } }
        if (descriptorWritten == false) throw GattException(133)
        val result = awaitEvent<GattEvent.DescriptorWritten> { it.characteristicUuid == ProtocolHandler.MESHTASTIC_FROM_NUM }
        if (result.status != BluetoothGatt.GATT_SUCCESS) throw GattException(result.status)
        while (fromNumChannel.tryReceive().isSuccess) {
        }
        // The random Int is read as unsigned, giving 0..4294967295, and 0 is replaced by 1, so the
        // range check below cannot fail for this value.
        val configId = SecureRandom().nextInt().toUInt().toLong().takeIf { it != 0L } ?: 1L
        if (configId !in 1L..0xFFFF_FFFFL) throw FieldRangeException("MESHTASTIC_CONFIG_ID")
        // Tag 0x18 followed by the config id as a varint
        val encoded = mutableListOf<Byte>()
        var value = configId
        // Example: id 300 encodes as 0xAC 0x02, the low seven bits 0x2C with the continuation bit
        // set, then 0x02, so the request is 0x18 0xAC 0x02.
        do { var byte = (value and 0x7F).toInt(); value = value ushr 7; if (value != 0L) byte = byte or 0x80; encoded.add(byte.toByte()) } while (value != 0L)
        val configRequest = byteArrayOf(0x18) + encoded.toByteArray()
        writeCharacteristic(toRadio.uuid, configRequest)
        var configured = false
        // At most 512 reads, with a 40 ms pause after each empty one; other packets are parsed and
        // discarded, and once configured the remaining iterations do nothing.
        repeat(512) {
            if (!configured) {
                val bytes = readCharacteristic(fromRadio.uuid)
                if (bytes.isEmpty()) {
                    delay(40)
                } else {
                    val packet = MeshPacketDecoder.parsePayload(bytes)
                    if (packet is ConfigComplete && packet.configId == configId) {
                        configured = true
                    }
                }
            }
        }
        if (!configured) error("Meshtastic configuration sync failed")
        // Drops FromNum signals raised by the sync itself so receivePackets does not mistake them for
        // new traffic.
        while (fromNumChannel.tryReceive().isSuccess) {
        }
    }

    /**
     * Needs a live link and returns the value from the CharacteristicRead event for this uuid; a
     * uuid outside activeMode's service raises IllegalStateException.
     */
    suspend fun readCharacteristic(uuid: java.util.UUID): ByteArray {
        val g = gatt ?: throw GattException(133)
        val characteristic = findCharacteristic(g, uuid)
        val accepted = g.readCharacteristic(characteristic)
        if (accepted == false) throw GattException(133)
        val result = awaitEvent<GattEvent.CharacteristicRead> { it.uuid == uuid }
        if (result.status != BluetoothGatt.GATT_SUCCESS) throw GattException(result.status)
        return result.value
    }

    /**
     * A given challenge must be 16 to 128 letters, digits, dots, underscores or hyphens; it is
     * written to RELAY_CHALLENGE before RELAY_PROOF is read, and both steps repeat together on
     * retry.
     */
    suspend fun requestVerifiedRelay(challenge: String? = null): ByteArray = mutex.withLock {
        if (activeMode != RadioMode.MESHGANGS) throw IllegalStateException("Verified relay is not active")
        if (challenge != null && (challenge.length !in 16..128 || !Regex("^[A-Za-z0-9._-]+$").matches(challenge))) throw IllegalStateException("Invalid patrol challenge")
        retryWithBackoff {
            if (challenge != null) writeCharacteristic(ProtocolHandler.RELAY_CHALLENGE, challenge.toByteArray(Charsets.UTF_8))
            readCharacteristic(ProtocolHandler.RELAY_PROOF)
        }
    }

    /**
     * Accepts exactly 52 bytes; any other length throws IllegalArgumentException before any
     * connect is attempted.
     */
    suspend fun sendRadioAck(bytes: ByteArray) = mutex.withLock { if (activeMode != RadioMode.MESHGANGS) throw IllegalStateException("Verified relay is not active"); if (bytes.size != 52) require(false) { "Invalid radio acknowledgement" }; retryWithBackoff { writeCharacteristic(ProtocolHandler.RELAY_ACK, bytes) } }

    private suspend fun writeCharacteristic(uuid: java.util.UUID, bytes: ByteArray) {
        val g = gatt ?: throw GattException(133)
        val characteristic = findCharacteristic(g, uuid)
        // API 33 and later compare the returned status; older releases set characteristic.value
        // first and return a boolean. Either way, completion comes only with the
        // CharacteristicWritten event.
        val accepted = if (Build.VERSION.SDK_INT >= 33) g.writeCharacteristic(characteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS else { @Suppress("DEPRECATION") run { characteristic.value = bytes; g.writeCharacteristic(characteristic) } }
        if (accepted == false) throw GattException(133)
        val result = awaitEvent<GattEvent.CharacteristicWritten> { it.uuid == uuid }
        if (result.status != BluetoothGatt.GATT_SUCCESS) throw GattException(result.status)
    }
    /**
     * The error text depends on activeMode; every mode other than MESHCORE and MESHTASTIC gets the
     * relay message.
     */
    private fun findCharacteristic(gatt: BluetoothGatt, uuid: java.util.UUID): BluetoothGattCharacteristic {
        return gatt.getService(activeMode.serviceUuid)?.getCharacteristic(uuid) ?: throw IllegalStateException(
            when (activeMode) {
                RadioMode.MESHCORE -> "This device did not expose the standard MeshCore BLE companion protocol. Choose a companion-mode radio."
                RadioMode.MESHTASTIC -> "This device did not expose Meshtastic PhoneAPI. Close the official Meshtastic app, then reconnect."
                else -> "Verified relay service is stale or missing. Select the verified mode only for current MeshGangs radio firmware."
            }
        )
    }
}
