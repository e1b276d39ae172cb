// Stand-in for Compose's AwaitPointerEventScope: scan awaits the next pointer event.
package unnamed

interface ScanBatchHolder {
    class Batch(val results: List<ScanResult>)

    suspend fun scan(dispatcher: IoDispatcher2): Batch
}
