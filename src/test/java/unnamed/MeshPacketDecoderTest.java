/*
 * Checks that MeshPacketDecoder.classifyPacket accepts a hand-built text packet as a conversation
 * and rejects the same packet once its field 14 is set to 1. The helpers write the protobuf wire
 * format directly, nesting the data message inside the packet and the packet inside an envelope as
 * field 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import org.junit.Test;

public class MeshPacketDecoderTest {

	/**
	 * Writes the low seven bits first and sets the high bit on every byte but the last, so 300
	 * becomes 0xAC then 0x02.
	 */
	private static void varint(ByteArrayOutputStream out, long value) {
		while ((value & ~0x7fL) != 0) {
			out.write((int) (value & 0x7f) | 0x80);
			value >>>= 7;
		}
		out.write((int) value);
	}

	private static void field(ByteArrayOutputStream out, int number, byte[] bytes) {
		// The tag is the field number shifted left three bits plus wire type 2, and the byte
		// length follows it.
		varint(out, number << 3 | 2);
		varint(out, bytes.length);
		out.write(bytes, 0, bytes.length);
	}

	private static void fixed32(ByteArrayOutputStream out, int number, long value) {
		// Wire type 5 is followed by the low 32 bits of value, least significant byte first.
		varint(out, number << 3 | 5);
		for (int i = 0; i < 4; i++) {
			out.write((int) (value >>> (8 * i)) & 0xff);
		}
	}

	/** A FromRadio envelope around one LoRa text packet heard now, optionally marked as via MQTT. */
	static byte[] textPacket(long rxTime, boolean viaMqtt) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		varint(data, 1 << 3);
		varint(data, 1);
		field(data, 2, "hello mesh".getBytes());
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		fixed32(packet, 1, 0x1234abcdL);
		fixed32(packet, 2, 0xffffffffL);
		field(packet, 4, data.toByteArray());
		fixed32(packet, 6, 77L);
		fixed32(packet, 7, rxTime);
		if (viaMqtt) {
			varint(packet, 14 << 3);
			varint(packet, 1);
		}
		varint(packet, 21 << 3);
		varint(packet, 1);
		ByteArrayOutputStream envelope = new ByteArrayOutputStream();
		field(envelope, 2, packet.toByteArray());
		return envelope.toByteArray();
	}

	@Test
	public void acceptsLoRaTextAsConversationAndRejectsItViaMqtt() throws Exception {
		Instant now = Instant.now();
		PacketVerdict heard = MeshPacketDecoder.classifyPacket(textPacket(now.getEpochSecond(), false), now);
		assertTrue(heard instanceof AcceptedPacket);
		assertEquals("conversation", ((AcceptedPacket) heard).category);

		PacketVerdict relayed = MeshPacketDecoder.classifyPacket(textPacket(now.getEpochSecond(), true), now);
		assertTrue(relayed instanceof RejectedPacket);
		assertEquals("MESHTASTIC_VIA_MQTT", ((RejectedPacket) relayed).reason);
	}
}
