// Stand-in for AndroidX MutableScatterSet: elements plus one control byte per slot (0x80 = empty).
package unnamed;

import java.util.Arrays;

public final class NodeSet {
    public final Object[] elements = new Object[7];
    public final long[] metadata = new long[] {0x8080808080808080L, 0x8080808080808080L};

    public boolean contains(Object element) {
        for (int i = 0; i < elements.length; i++) {
            if (((metadata[i >> 3] >> ((i & 7) << 3)) & 0xffL) < 128L && elements[i].equals(element)) return true;
        }
        return false;
    }

    public void clear() {
        Arrays.fill(elements, null);
        Arrays.fill(metadata, 0x8080808080808080L);
    }
}
