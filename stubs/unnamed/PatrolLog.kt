// Stand-in for Compose's TextUnit helpers (Int.sp, pack) and awaitFirstDown.
package unnamed

object PatrolLog {
    @JvmStatic fun pack(value: Float, type: Long): Long = type or (value.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic fun sp(value: Int): Long = pack(value.toFloat(), 0x100000000L)

    @JvmStatic fun textSize(value: Int): Long = sp(value)

    /** Waits for the first scan batch holding a selectable result and returns that result. */
    suspend fun pickResult(scanner: ScanBatchHolder, dispatcher: IoDispatcher2): ScanResult {
        while (true) scanner.scan(dispatcher).results.firstOrNull { it.selectable }?.let { return it }
    }
}
