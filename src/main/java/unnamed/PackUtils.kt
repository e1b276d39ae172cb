package unnamed

import kotlinx.coroutines.withTimeoutOrNull

object PackUtils {
    /** Two floats in one Long: x in the high 32 bits, y in the low. */
    @JvmStatic
    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** Runs function0 for at most delayMillis; null when it did not finish in time. */
    suspend fun <T> runAfter(delayMillis: Long, function0: suspend () -> T): T? =
        withTimeoutOrNull(delayMillis) { function0() }
}
