// Stand-in for Compose's SuspendingPointerInputModifierNode: runs its handler; pointer events delivered to it are awaited in order.
package unnamed

import kotlinx.coroutines.channels.Channel

class PointerTarget(val key1: Any?, val key2: Any?, val handler: suspend PointerTarget.() -> Unit) : AwaitPointerEventScope {
    private val events = Channel<PointerEvent>(Channel.UNLIMITED)

    suspend operator fun invoke() = handler(this)

    fun deliver(event: PointerEvent) {
        events.trySend(event)
    }

    /**
     * The pass is ignored, while Compose delivers each event once per pass.
     */
    override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent = events.receive()
}
