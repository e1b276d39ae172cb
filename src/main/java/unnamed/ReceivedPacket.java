package unnamed;

/** One radio frame as read from the companion, with its ISO-8601 receive time. */
public final class ReceivedPacket {
    /**
     * The array is stored as given, not copied, so later writes to it show here.
     */
    public final byte[] bytes;
    public final String receivedAt;

    public ReceivedPacket(byte[] bytes, String receivedAt) {
        this.bytes = bytes;
        this.receivedAt = receivedAt;
    }
}
