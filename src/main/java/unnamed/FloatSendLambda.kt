/*
 * Adapts a float to a suspend handler fetched from the owner's node config. Each invoke creates a
 * fresh instance holding the float, and invokeSuspend runs as a two-state machine keyed by label,
 * so a handler that suspends resumes into the second branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FloatSendLambda(private val owner: AppViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), (Float, Continuation<Any?>) -> Any? {
    var value = 0f
    var label = 0
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = FloatSendLambda(owner, completion).also { it.value = (value as Number).toFloat() }
    override fun invoke(p1: Float, p2: Continuation<Any?>): Any? = (create(p2, p1) as FloatSendLambda).invokeSuspend(Unit)

    // Sends (0, value) packed into one FloatBits and returns the second component of the answer.
    override fun invokeSuspend(result: Any?): Any? {
        val outcome: Any?
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                val handler = owner.node.config.values[ActionKeys.offsetHandler] as ((FloatBits, Continuation<Any?>) -> Any?)? ?: error("Required value was null.")
                owner.node.config[PropertyKeys.axisRange]
                // Set before the call so that a resume after suspension takes branch 1 with the
                // handler's result.
                label = 1
                // The mask stops a negative float's bits from sign-extending into the high word:
                // -1.0f packs as 0x00000000BF800000.
                outcome = handler(FloatBits(0.0f.toRawBits().toLong() shl 32 or (0xffffffffL and value.toRawBits().toLong())), this)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> outcome = result.also { CoreUtils.throwOnFailure(it) }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return java.lang.Float.intBitsToFloat((outcome as FloatBits).bits.toInt())
    }
}
