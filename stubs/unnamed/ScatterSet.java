// Stand-in for androidx.collection's MutableScatterSet: the table ScatterSetSlotScanner walks (fixed capacity).
package unnamed;

import java.util.Arrays;

public final class ScatterSet {
    public final long[] metadata;
    public final Object[] elements;
    private final int capacity;

    public ScatterSet(int expected) {
        capacity = Math.max(7, ScatterMapUtils.normalizeCapacity(ScatterMapUtils.unloadedCapacity(expected)));
        elements = new Object[capacity];
        metadata = new long[capacity + 15 >> 3];
        Arrays.fill(metadata, 0x8080808080808080L);
        metadata[capacity >> 3] |= 255L << ((capacity & 7) << 3);
    }

    // Linear probe from the hash; an empty byte (128) takes the element with its 7-bit tag.
    public boolean add(Object e) {
        // Unlike MutableScatterSet, this table never grows; add only fills empty slots.
        int h = e.hashCode() * -862048943;
        h ^= h << 16;
        for (int i = h >>> 7 & capacity; ; i = i + 1 & capacity) {
            int s = (i & 7) << 3;
            long b = metadata[i >> 3] >> s & 0xff;
            if (b == 128) {
                metadata[i >> 3] ^= (128L ^ h & 0x7f) << s;
                elements[i] = e;
                return true;
            }
            if (b < 128 && e.equals(elements[i])) return false;
        }
    }
}
