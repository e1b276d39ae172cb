// Stand-in for Compose's ScrollableState: runs a scroll block at a priority and converts the leftover to a velocity.
package unnamed

abstract class Ticker : ScrollController() {
    abstract suspend fun perform(priority: RunPriority, block: FlowDelayCoroutine)

    abstract fun toVelocity(value: Float): Float
}
