package unnamed;

/** A packet heard over LoRa: traffic category, fingerprint, signal and any node it reveals. */
public final class AcceptedPacket implements PacketVerdict {
    /**
     * Compared against conversation, relay and presence; any other value counts as other traffic.
     */
    public final String category;
    public final String fingerprint;
    public final int rssi;
    public final double snr;
    /**
     * May be null; JSONObject.put with null then leaves "node" out of the upload.
     */
    public final NodeObservation node;

    public AcceptedPacket(String category, String fingerprint, int rssi, double snr, NodeObservation node) {
        this.category = category;
        this.fingerprint = fingerprint;
        this.rssi = rssi;
        this.snr = snr;
        this.node = node;
    }
}
