// Stand-in for AndroidX collection's ContainerHelpers.
package unnamed;

public final class ContainerHelpers {
    // index of key in the first size sorted keys, else -(insertion point) - 1
    public static int binarySearch(long[] keys, int size, long key) {
        int lo = 0, hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) lo = mid + 1;
            else if (keys[mid] > key) hi = mid - 1;
            else return mid;
        }
        return ~lo;
    }
}
