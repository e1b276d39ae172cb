package unnamed;

import java.util.List;

/** Frames taken from the client's queue, and how many were dropped since the last batch. */
public final class PacketBatch {
    public final List<ReceivedPacket> packets;
    public final int dropped;

    /**
     * The list is stored as passed, so later changes to it show here.
     */
    public PacketBatch(List<ReceivedPacket> packets, int dropped) {
        this.packets = packets;
        this.dropped = dropped;
    }
}
