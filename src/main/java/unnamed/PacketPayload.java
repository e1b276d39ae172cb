package unnamed;

/** A FromRadio frame carrying a mesh packet. */
public final class PacketPayload implements PayloadResult {
    /**
     * packet is stored as given.
     */
    public final DecodedPacket packet;

    public PacketPayload(DecodedPacket packet) {
        this.packet = packet;
    }
}
