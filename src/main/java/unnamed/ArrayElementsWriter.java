package unnamed;

public final class ArrayElementsWriter extends ElementWriter {
    public static final ArrayElementsWriter OBJECT_ARRAY = new ArrayElementsWriter(0, 1, 1);

    @Override
    public final void appendElements(SlotReader slotReader, NodeOps nodeOps,
                                     Scope scope, ContentOn contentFilter,
                                     DrawFlags drawFlags) {
        // Slot 0, relative to objectIndex, must hold an Object[]. Elements are appended in order,
        // and an empty array appends nothing.
        for (Object obj : (Object[]) slotReader.readObject(0)) {
            nodeOps.append(obj);
        }
    }

    public ArrayElementsWriter(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
