// Stand-in for animateScrollBy's frame block: scrolls the session by the change since the last frame.
package unnamed

class ScrollStep(val previous: FloatHolder, val controller: ScrollController, val session: ScrollSession) {
    fun onFrame(value: Float) {
        previous.value += session.scrollBy(value - previous.value)
    }
}
