package unnamed;

public final class DownsOperation extends ElementWriter {
    /**
     * Shared instance with no int slots and one object slot, the array that execute reads.
     */
    public static final DownsOperation OBJECT_ARRAY = new DownsOperation(0, 1, 1);

    @Override
    public final void execute(SlotReader args, NodeOps ops,
                                     SlotWriter writer, RememberTracker tracker,
                                     ErrorContext context) {
        // Slot 0, relative to objectIndex, must hold an Object[]. Each element is entered with down,
        // in order, and an empty array enters nothing.
        for (Object node : (Object[]) args.readObject(0)) {
            ops.down(node);
        }
    }

    public DownsOperation(int intArgs, int objectArgs, int defaultsMask) {
        super(intArgs, objectArgs, defaultsMask);
    }
}
