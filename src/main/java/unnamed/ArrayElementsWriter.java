package unnamed;

public final class ArrayElementsWriter extends ElementWriter {
    public static final ArrayElementsWriter OBJECT_ARRAY = new ArrayElementsWriter(0, 1, 1);

    @Override
    public final void execute(SlotReader slotReader, NodeOps nodeOps,
                                     SlotWriter scope, RememberTracker contentFilter,
                                     ErrorContext drawFlags) {
        // Slot 0, relative to objectIndex, must hold an Object[]. Elements are appended in order,
        // and an empty array appends nothing.
        for (Object obj : (Object[]) slotReader.readObject(0)) {
            nodeOps.down(obj);
        }
    }

    public ArrayElementsWriter(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
