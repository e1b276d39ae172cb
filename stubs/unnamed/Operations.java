// Stand-in for Compose's Operations: recorded change operations with their int and object arguments.
package unnamed;

public final class Operations {
    public ElementWriter[] opCodes;
    public int opCount;
    public int[] ints;
    public Object[] objects;

    /** Runs every recorded operation in order, stepping the reader past each one's arguments. */
    public void execute(NodeOps ops, SlotWriter writer, RememberTracker tracker, Strategy context) {
        SlotReader reader = new SlotReader(this);
        for (int i = 0; i < opCount; i++) {
            ElementWriter op = opCodes[i];
            op.execute(reader, ops, writer, tracker, context);
            reader.intIndex += op.ints;
            reader.objectIndex += op.objects;
        }
        opCount = 0;
    }
}
