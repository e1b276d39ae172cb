/*
 * Reads ints and objects from an Operations buffer at offsets relative to cursors that the caller
 * moves; for example, with intIndex 4, readInt(1) reads ints[5].
 */
package unnamed;

public final class SlotReader {

    public int opIndex;
    public int intIndex;
    public int objectIndex;
    public final Operations operations;

    public SlotReader(Operations operations) {
        this.operations = operations;
    }

    public final int readInt(int index) {
        return operations.ints[intIndex + index];
    }

    public final Object readObject(int index) {
        return operations.objects[objectIndex + index];
    }
}
