// Stand-in for MutableSetWrapper's iterator: walks occupied slots through ScatterSetSlotScanner, keeping the current slot.
package unnamed

class SlotIterator(set: SetWrapper) : Iterator<Any?> {
    @JvmField var current = -1
    private val slots = iterator { with(ScatterSetSlotScanner(set, this@SlotIterator)) { invoke() } }
    override fun hasNext() = slots.hasNext()
    override fun next() = slots.next()
}
