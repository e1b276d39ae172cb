/*
 * Coroutine bodies for several owner types, plus a SuspendLambda that runs one of them chosen by a
 * kind index. A launcher calls invoke with its scope and completion; create copies owner and kind
 * into a fresh instance and keeps the scope, and invokeSuspend then starts the chosen body once,
 * with this object as its continuation. Kind 6 works on the stored scope; every other kind casts
 * owner to the type its body expects.
 */
package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun runBleWrites(client: BleRadioClient) {
    // Drain the channel, discarding each value, until it is closed.
    while (!client.replyChannel.receiveCatching().isClosed) {
    }
}

suspend fun runDelayedAction(action: suspend () -> Any?): Any? {
    // Whatever action returns becomes the lambda's own result.
    return action()
}

suspend fun runPanelLaunch(panel: PanelRunner) {
    // Counts open press, hover and focus interactions; each flag is its count above zero.
    var pressed = 0
    var hovered = 0
    var focused = 0
    // collect suspends until the interaction flow ends, so this body runs for as long as the
    // collector does.
    panel.interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is WaitEffect -> pressed++
            is WaitEndEffect, is WaitCancelEffect -> pressed--
            is FadeEffect -> hovered++
            is FadeEndEffect -> hovered--
            is ShowEffect -> focused++
            is ShowEndEffect -> focused--
        }
        // Flags are recomputed after every interaction, e.g. two presses and one release leave
        // pressed at 1, so panel.pressed stays true.
        panel.pressed = pressed > 0
        panel.hovered = hovered > 0
        panel.focused = focused > 0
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
    // coroutineScope returns only after receive does, so the result is the first value sent on
    // updates.
    return coroutineScope {
        updates.receive()
    }
}

suspend fun runScopeLoop(scope: CoroutineScope) {
    // Keeps requesting frames for as long as the scope is active.
    while (scope.coroutineContext.isActive) {
        // The empty frame callback just waits for the next frame, so the loop ticks once per frame
        // and stops once the scope is no longer active.
        withFrameNanos { }
    }
}

suspend fun runPointerTarget(target: PointerTarget) {
    with(target.handler) {
        target.invoke()
    }
}

/** The suspend lambda launchers start: kind picks which body above runs (in file order), on owner or the scope. */
class MultiStateContinuation(val owner: Any?, completion: Continuation?, val kind: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Stays 0 until the first invokeSuspend, so the body starts only once per instance.
     */
    var label = 0
    var scope: Any? = null

    /**
     * The launch receiver is kept as scope; only kind 6 reads it.
     */
    override fun create(completion: Continuation, value: Any?): Continuation =
        MultiStateContinuation(owner, completion, kind).also { it.scope = value }

    /**
     * p1 is the launching scope and p2 the completion.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation, p1) as MultiStateContinuation).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        CoreUtils.throwOnFailure(result)
        // A resume after the body suspended hands the body's result back here, and it is returned
        // unchanged.
        if (label != 0) return result
        label = 1
        val body: suspend () -> Any? = {
            when (kind) {
                0 -> runBleWrites(owner as BleRadioClient)
                1 -> runDelayedAction(owner as suspend () -> Any?)
                2 -> runPanelLaunch(owner as PanelRunner)
                3 -> runSampler(owner as Sampler)
                4 -> runStopper(owner as Stopper)
                5 -> runProgressHolder(owner as ProgressHolder)
                6 -> runScopeLoop(scope as CoroutineScope)
                else -> runPointerTarget(owner as PointerTarget)
            }
        }
        // Returns COROUTINE_SUSPENDED if the body suspends; otherwise its value is returned at
        // once.
        return body.startCoroutineUninterceptedOrReturn(this)
    }
}
