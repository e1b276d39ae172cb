// Stand-in for kotlin.collections.ArraysKt helpers (copyOfRange, copyInto, fill, lastIndex, joinToString).
package unnamed;

import java.util.Arrays;

public final class ArrayUtils {
    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        // Unlike Kotlin's copyOfRange, which throws when to exceeds the size, this pads the copy
        // with zeros.
        return Arrays.copyOfRange(bytes, from, to);
    }

    public static long[] copyInto(long[] src, long[] dest, int destOffset, int start, int end) {
        System.arraycopy(src, start, dest, destOffset, end - start);
        return dest;
    }

    public static void fill(long[] array, long value) {
        Arrays.fill(array, value);
    }

    public static void fillNull(Object[] array, int from, int to) {
        Arrays.fill(array, from, to, null);
    }

    public static int lastIndex(long[] array) {
        return array.length - 1;
    }

    /** joinToString("") { transform(it) } */
    public static String joinToString(byte[] bytes, ObjectFunction transform) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(transform.invoke(b));
        return sb.toString();
    }
}
