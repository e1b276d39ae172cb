// Stand-in for Compose's MutableLongList: content grows, size counts used slots.
package unnamed;

public final class GrowableLongArray {
    public long[] content;
    public int size;

    public GrowableLongArray() {
        this(16);
    }

    public GrowableLongArray(int capacity) {
        content = new long[capacity];
    }
}
