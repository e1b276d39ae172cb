package unnamed

/** Has the top bit of every byte in a metadata word set. */
private const val highBitOfEachByte = -9187201950435737472L

/**
 * Walks the metadata words of the backing hash table and yields the element of every occupied slot,
 * storing the slot index in [sink] before each yield.
 */
class ScatterSetSlotScanner(
    private val source: SetWrapper,
    private val sink: SlotIterator,
) {
    /**
     * The last metadata word is never scanned, and a table with fewer than two words yields
     * nothing.
     */
    suspend operator fun SequenceScope<Any?>.invoke() {
        val words: LongArray = source.backing.metadata
        // With four words lastWord is 2: words 0 and 1 give slots 0–15, and word 2 gives slots
        // 16–22.
        val lastWord = words.lastIndex - 1
        if (lastWord < 0) return
        var wordIndex = 0
        do {
            var word = words[wordIndex]
            // Each byte is tested for a clear high bit with bit seven of the byte below it also
            // clear; when every byte fails that test, the word is skipped whole.
            if (((word.inv() shl 7) and word and highBitOfEachByte) != highBitOfEachByte) {
                var byteIndex = 0
                // The last word is scanned for seven slots only.
                val end = 8 - ((wordIndex - lastWord).inv() ushr 31)
                while (byteIndex < end) {
                    // A clear high bit marks an occupied slot.
                    if ((word and 0xFFL) < 128L) {
                        // Each word covers eight slots, so word 2 byte 3 is slot 19.
                        val index = (wordIndex shl 3) + byteIndex
                        // Set before the yield, so the consumer reads this slot's index while it
                        // holds the element.
                        sink.current = index
                        yield(source.backing.elements[index])
                    }
                    // Moves the next slot's byte into the low eight bits; the sign fill never
                    // reaches a tested byte within eight shifts.
                    word = word shr 8
                    byteIndex++
                }
                // A short final pass means the last scanned word was reached, so the walk ends
                // here.
                if (end != 8) return
            }
            wordIndex++
        } while (wordIndex <= lastWord)
    }
}
