/*
 * Carries one decoded mesh packet as final fields, filled once by the constructor in argument
 * order. The receive metadata rxTime, rxRssi, rxSnr and transport are boxed, so a missing value
 * can be null. payload is the caller's own array, stored without a copy, so later writes to that
 * array show through here.
 */
package unnamed;

/** The fields of a Meshtastic MeshPacket; variant 4 is decoded data (with port), 5 encrypted. */
public final class DecodedPacket {
    public final long sourceNode;
    public final long destinationNode;
    public final long packetId;
    public final long channel;
    public final int variant;
    public final int port;
    public final byte[] payload;
    public final Long rxTime;
    public final Integer rxRssi;
    public final Double rxSnr;
    public final boolean viaMqtt;
    public final Integer transport;

    public DecodedPacket(long sourceNode, long destinationNode, long packetId, long channel, int variant, int port,
            byte[] payload, Long rxTime, Integer rxRssi, Double rxSnr, boolean viaMqtt, Integer transport) {
        this.sourceNode = sourceNode;
        this.destinationNode = destinationNode;
        this.packetId = packetId;
        this.channel = channel;
        this.variant = variant;
        this.port = port;
        this.payload = payload;
        this.rxTime = rxTime;
        this.rxRssi = rxRssi;
        this.rxSnr = rxSnr;
        this.viaMqtt = viaMqtt;
        this.transport = transport;
    }
}
