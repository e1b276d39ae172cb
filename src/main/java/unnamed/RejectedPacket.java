/*
 * A PacketVerdict that rejects a packet and holds the reason text.
 */
package unnamed;

public final class RejectedPacket implements PacketVerdict {
    public final String reason;

    public RejectedPacket(String reason) {
        this.reason = reason;
    }
}
