/*
 * Robolectric tests of BleRadioClient, opened through ProtocolHandler.connect against
 * RadioStandIn, or built directly on a shadow Bluetooth device whose GATT connection the test
 * scripts with a connection interceptor. They cover reading packets in Meshtastic and MeshCore
 * modes and AUTO choosing a protocol. They also cover setup and read failures: a dropped link
 * surfaces as a GattException carrying its GATT status, and a radio lacking the chosen service as
 * an IllegalStateException with its link closed.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import kotlinx.coroutines.runBlocking
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.util.UUID

/** The radio link as a patrol opens it (ProtocolHandler.connect), against the stand-in radios. */
@RunWith(RobolectricTestRunner::class)
class BleRadioClientTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each one starts with its radios started.
     */
    @Before fun radios() = RadioStandIn.start()

    private fun connect(address: String, mode: RadioMode): BleRadioClient {
        RadioStandIn.associate(address)
        // The radio is associated first, then connect runs to completion in runBlocking before the
        // client is returned.
        return runBlocking { ProtocolHandler.connect(app, mode) }
    }

    @Test fun meshtasticSyncsItsConfigurationAndHandsOutAPacketTheRadioHeard() {
        val client = connect(RadioStandIn.MESHTASTIC_ADDRESS, RadioMode.MESHTASTIC)
        assertTrue(client.connected)
        RadioStandIn.send(RadioStandIn.meshtasticText("hello mesh"))
        val batch = runBlocking { client.receivePackets(64) }
        assertEquals(1, batch.packets.size)
        // Classified at the current time, the radio's text packet comes out as a conversation.
        val verdict = MeshPacketDecoder.classifyPacket(batch.packets[0].bytes, Instant.now())
        assertEquals("conversation", (verdict as AcceptedPacket).category)
        // A second read is empty: a packet is handed out once.
        assertEquals(0, runBlocking { client.receivePackets(64) }.packets.size)
    }

    @Test fun aLinkLostWhileReadingIsTornDownSoTheNextBatchReconnects() {
        val client = connect(RadioStandIn.MESHTASTIC_ADDRESS, RadioMode.MESHTASTIC)
        RadioStandIn.send(RadioStandIn.meshtasticText("hello mesh"))
        // The radio drops the link (status 8, supervision timeout) with its packet still to be read.
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(RadioStandIn.MESHTASTIC_ADDRESS))
            .simulateGattConnectionChange(8, 0)
        try {
            runBlocking { client.receivePackets(64) }
            fail("read")
        } catch (e: GattException) {
            assertEquals(8, e.status)
        }
        // After the failed read the client reports not connected, and the next read connects
        // again, so a caller only has to retry.
        assertFalse(client.connected)
        runBlocking { client.receivePackets(64) }
        assertTrue(client.connected)
    }

    @Test fun meshCoreAnswersAppStartAndDeviceQueryAndHandsOutAReceivedFrame() {
        val client = connect(RadioStandIn.MESHCORE_ADDRESS, RadioMode.MESHCORE)
        assertTrue(client.connected)
        val frame = RadioStandIn.meshcoreFrame("hello mesh")
        RadioStandIn.send(frame)
        // Sent after the text frame; only the text frame comes back in the batch, byte for byte.
        RadioStandIn.send(byteArrayOf(0x83.toByte(), 1))
        val batch = runBlocking { client.receivePackets(64) }
        assertEquals(1, batch.packets.size)
        assertArrayEquals(frame, batch.packets[0].bytes)
    }

    @Test fun autoPicksTheProtocolWhoseServiceTheRadioOffers() {
        assertEquals(RadioMode.MESHCORE, connect(RadioStandIn.MESHCORE_ADDRESS, RadioMode.AUTO).activeMode)
        // The Meshtastic address is saved in RADIO_PREFS before the second AUTO connect, and with
        // it AUTO settles on MESHTASTIC.
        app.getSharedPreferences(ProtocolHandler.RADIO_PREFS, 0).edit().putString("address", RadioStandIn.MESHTASTIC_ADDRESS).apply()
        assertEquals(RadioMode.MESHTASTIC, connect(RadioStandIn.MESHTASTIC_ADDRESS, RadioMode.AUTO).activeMode)
    }

    @Test fun aDisconnectDuringSetupFailsWithItsGattStatus() {
        val device = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("C0:FF:EE:00:00:09")
        // Connected, then dropped with status 5 (insufficient authentication) before discovery.
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, 0, 2)
            shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, 5, 0)
        }
        try {
            // awaitRadioReady must throw the GattException with status 5 rather than wait for
            // discovery.
            runBlocking { BleRadioClient(app, device, RadioMode.MESHTASTIC).awaitRadioReady() }
            fail("connected")
        } catch (e: GattException) {
            assertEquals(5, e.status)
        }
    }

    @Test fun aRadioWithoutTheChosenProtocolFailsSetupAndItsLinkIsClosed() {
        val device = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("C0:FF:EE:00:00:08")
        var opened: BluetoothGatt? = null
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            opened = gatt
            // A radio that offers only a service of its own, no Meshtastic PhoneAPI.
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY))
            // Reports the connection so service discovery runs and finds only the random service.
            shadowOf(gatt).notifyConnection(device.address)
        }
        try {
            runBlocking { BleRadioClient(app, device, RadioMode.MESHTASTIC).awaitRadioReady() }
            fail("connected")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("Meshtastic PhoneAPI"))
        }
        // The failed setup closed the GATT client it had opened.
        assertTrue(shadowOf(opened).isClosed)
    }
}
