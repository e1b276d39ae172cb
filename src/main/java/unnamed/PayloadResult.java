package unnamed;

/** What one Meshtastic FromRadio frame holds (MeshPacketDecoder.parsePayload). */
public interface PayloadResult {
}
