package unnamed;

/** A frame that is not a mesh packet. */
public final class IgnoredPacket implements PacketVerdict {
    /**
     * The private constructor keeps this the only instance, so identity comparison works.
     */
    public static final IgnoredPacket INSTANCE = new IgnoredPacket();

    private IgnoredPacket() {
    }
}
