package unnamed

import android.bluetooth.BluetoothManager
import kotlinx.coroutines.runBlocking
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/** The radio link as a patrol opens it (ProtocolHandler.connect), against the stand-in radios. */
@RunWith(RobolectricTestRunner::class)
class BleRadioClientTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before fun radios() = RadioStandIn.start()

    private fun connect(address: String, mode: RadioMode): BleRadioClient {
        RadioStandIn.associate(address)
        return runBlocking { ProtocolHandler.connect(app, mode) }
    }

    @Test fun meshtasticSyncsItsConfigurationAndHandsOutAPacketTheRadioHeard() {
        val client = connect(RadioStandIn.MESHTASTIC_ADDRESS, RadioMode.MESHTASTIC)
        assertTrue(client.connected)
        RadioStandIn.send(RadioStandIn.meshtasticText("hello mesh"))
        val batch = runBlocking { client.sendPackets(64) }
        assertEquals(1, batch.packets.size)
        val verdict = MeshPacketDecoder.classifyPacket(batch.packets[0].bytes, Instant.now())
        assertEquals("conversation", (verdict as AcceptedPacket).category)
        assertEquals(0, runBlocking { client.sendPackets(64) }.packets.size)
    }

    @Test fun meshCoreAnswersAppStartAndDeviceQueryAndHandsOutAReceivedFrame() {
        val client = connect(RadioStandIn.MESHCORE_ADDRESS, RadioMode.MESHCORE)
        assertTrue(client.connected)
        val frame = RadioStandIn.meshcoreFrame("hello mesh")
        RadioStandIn.send(frame)
        RadioStandIn.send(byteArrayOf(0x83.toByte(), 1))
        val batch = runBlocking { client.sendPackets(64) }
        assertEquals(1, batch.packets.size)
        assertArrayEquals(frame, batch.packets[0].bytes)
    }

    @Test fun autoPicksTheProtocolWhoseServiceTheRadioOffers() {
        assertEquals(RadioMode.MESHCORE, connect(RadioStandIn.MESHCORE_ADDRESS, RadioMode.AUTO).activeMode)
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
            runBlocking { BleRadioClient(app, device, RadioMode.MESHTASTIC).awaitRadioReady() }
            fail("connected")
        } catch (e: GattException) {
            assertEquals(5, e.status)
        }
    }
}
