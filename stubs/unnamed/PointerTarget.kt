// Stand-in for Compose's SuspendingPointerInputModifierNode: runs its handler; pointer batches delivered to it are scanned in order.
package unnamed

import kotlinx.coroutines.channels.Channel

class PointerTarget(val key1: Any?, val key2: Any?, val handler: suspend PointerTarget.() -> Unit) : ScanBatchHolder {
    private val batches = Channel<ScanBatchHolder.Batch>(Channel.UNLIMITED)

    suspend operator fun invoke() = handler(this)

    fun deliver(batch: ScanBatchHolder.Batch) {
        batches.trySend(batch)
    }

    override suspend fun scan(dispatcher: IoDispatcher2): ScanBatchHolder.Batch = batches.receive()
}
