// Stand-in for androidx.collection's IntObjectMap (read side): the table and get().
package unnamed;

public abstract class IntObjectMapBase {
    public long[] metadata;
    public int[] keys;
    public Object[] values;
    public int capacity;
    public int size;

    // Same probe as IntObjectMap.remove: 8 control bytes per step, a group with an empty byte ends it.
    public final Object get(int key) {
        int h = key * -862048943;
        h ^= h << 16;
        long tags = (h & 0x7f) * 0x0101010101010101L;
        for (int i = h >>> 7 & capacity, step = 0; ; i = i + (step += 8) & capacity) {
            int s = (i & 7) << 3;
            long g = metadata[i >> 3] >>> s | metadata[(i >> 3) + 1] << 64 - s & -(long) s >> 63;
            long m = g ^ tags;
            for (m = ~m & m - 0x0101010101010101L & 0x8080808080808080L; m != 0; m &= m - 1) {
                int slot = i + (Long.numberOfTrailingZeros(m) >> 3) & capacity;
                if (keys[slot] == key) return values[slot];
            }
            if ((g & ~g << 6 & 0x8080808080808080L) != 0) return null;
        }
    }
}
