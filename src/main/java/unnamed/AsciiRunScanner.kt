package unnamed

/** Has the top bit of every byte in a metadata word set. */
private const val highBitOfEachByte = -9187201950435737472L

/**
 * Walks the metadata words of the backing hash table and yields the element of every occupied slot,
 * storing the slot index in [sink] before each yield.
 */
class AsciiRunScanner(
    private val source: SetWrapper,
    private val sink: SlotIterator,
) {
    /**
     * The last metadata word is never scanned, and a table with fewer than two words yields
     * nothing.
     */
    suspend operator fun SequenceScope<Any?>.invoke() {
        val words: LongArray = source.backing.metadata
        val lastWord = words.lastIndex - 1
        if (lastWord < 0) return
        var w = 0
        do {
            var partial = words[w]
            // Each byte is tested for a clear high bit with bit seven of the byte below it also
            // clear; when every byte fails that test, the word is skipped whole.
            if (((partial.inv() shl 7) and partial and highBitOfEachByte) != highBitOfEachByte) {
                var bi = 0
                // The last word is scanned for seven slots only.
                val end = 8 - ((w - lastWord).inv() ushr 31)
                while (bi < end) {
                    // A clear high bit marks an occupied slot.
                    if ((partial and 0xFFL) < 128L) {
                        // Each word covers eight slots, so word 2 byte 3 is slot 19.
                        val index = (w shl 3) + bi
                        sink.current = index
                        yield(source.backing.elements[index])
                    }
                    partial = partial shr 8
                    bi++
                }
                // A short final pass means the last scanned word was reached, so the walk ends
                // here.
                if (end != 8) return
            }
            w++
        } while (w <= lastWord)
    }
}
