package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

suspend fun runBleWrites(client: BleRadioClient) {
    // Drain the channel, discarding each value, until it is closed.
    while (!client.writeChannel.receiveCatching().isClosed) {
    }
}

suspend fun runDelayedAction(action: suspend () -> Any?): Any? {
    return action()
}

suspend fun runPanelLaunch(panel: PanelRunner) {
    // Start null so the first emitted dimensions always differ and reach onDimensionsChanged.
    var width: Int? = null
    var height: Int? = null
    var depth: Int? = null
    panel.layout.updates.collect { dimensions ->
        if (dimensions.x != width || dimensions.y != height || dimensions.z != depth) {
            width = dimensions.x
            height = dimensions.y
            depth = dimensions.z
            panel.onDimensionsChanged(dimensions)
        }
    }
}

suspend fun runSampler(sampler: Sampler) {
    Animations.play(sampler, null)
}

suspend fun runStopper(stopper: Stopper) {
    stopper.stop()
}

suspend fun runProgressHolder(holder: ProgressHolder): Any? {
    val updates = holder.updates
    // Waits for exactly one value from updates and returns it.
    return coroutineScope {
        updates.receive()
    }
}

suspend fun runScopeLoop(scope: CoroutineScope) {
    // Keeps requesting frames for as long as the scope is active.
    while (scope.coroutineContext.isActive) {
        // Suspends until the next frame, so the loop runs once per frame rather than spinning.
        withFrameNanos { }
    }
}

suspend fun runPointerTarget(target: PointerTarget) {
    with(target.handler) {
        target.invoke()
    }
}
