// Stand-in for Compose's Size.isUnspecified and Size.center on packed sizes (two floats in a long).
package unnamed

fun isUnspecified(size: Long): Boolean = size == 0x7fc000007fc00000L

fun defaultOffset(size: Long): Long =
    PackUtils.pack(Float.fromBits((size shr 32).toInt()) / 2f, Float.fromBits(size.toInt()) / 2f)
