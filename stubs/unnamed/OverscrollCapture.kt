// Stand-in for the overscroll pointer-input block: follows the tracked pointer into the OverscrollState.
package unnamed

class OverscrollCapture(val state: OverscrollState) : suspend (PointerTarget) -> Unit {
    override suspend fun invoke(target: PointerTarget) = trackPointer(state, target)
}
