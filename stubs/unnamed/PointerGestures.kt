// Stand-in for Compose's awaitFirstDown.
package unnamed

object PointerGestures {
    /** Waits for the first pointer event holding a pressed pointer and returns that pointer's change. */
    suspend fun awaitFirstDown(scope: AwaitPointerEventScope, pass: PointerEventPass): PointerInputChange {
        // Unlike Compose, a pointer already held down also counts, and consumed changes are not
        // skipped.
        while (true) scope.awaitPointerEvent(pass).changes.firstOrNull { it.pressed }?.let { return it }
    }
}
