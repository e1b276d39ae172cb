// Stand-in for AndroidX LongSparseArray: sorted keys, values, DELETED slots.
package unnamed;

public final class LongSparseMap {
    public long[] keys;
    public Object[] values;
    public int size;

    public LongSparseMap() {
        this(10);
    }

    public LongSparseMap(int capacity) {
        keys = new long[capacity];
        values = new Object[capacity];
    }

    public void put(long key, Object value) {
        int i = ContainerHelpers.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            keys = java.util.Arrays.copyOf(keys, size * 2 + 1);
            values = java.util.Arrays.copyOf(values, size * 2 + 1);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    /**
     * Keeps the key and size; unlike AndroidX, nothing later compacts DELETED slots, and put never
     * reuses one for a new key.
     */
    public void remove(long key) {
        int i = ContainerHelpers.binarySearch(keys, size, key);
        if (i >= 0) values[i] = ContainerSentinels.DELETED;
    }
}
