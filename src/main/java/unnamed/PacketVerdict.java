package unnamed;

/** Outcome of MeshPacketDecoder.classifyPacket: accepted, rejected or ignored. */
public interface PacketVerdict {
}
