// Stand-in for Compose's AwaitPointerEventScope: awaitPointerEvent waits for the next pointer event.
package unnamed

interface AwaitPointerEventScope {
    suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent
}
