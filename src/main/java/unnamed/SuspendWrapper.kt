/*
 * Wraps a suspending action and an effect as a coroutine lambda that takes a scope and runs the
 * action once with the effect. invoke builds a fresh copy through create, which carries over kind,
 * effect and block, then runs it. Kind 0 hands the action a WaitEffectScope built around the
 * effect, and the other kinds pass the effect unchanged.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class SuspendWrapper : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed per instance; the first constructor always uses 0, the second takes it as given.
     */
    val kind: Int
    val effect: WaitEffect
    val block: SuspendAction

    constructor(effect: WaitEffect, block: SuspendAction, completion: Continuation?) : super(2, completion) {
        this.kind = 0
        this.effect = effect
        this.block = block
    }

    /**
     * Each call runs on a new instance from create, so its label starts at 0 whatever state this
     * instance is in.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation?

        return (create(completion, scope) as SuspendWrapper).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        when (kind) {
            0 -> return SuspendWrapper(effect, block, completion)
            1 -> return SuspendWrapper(block, effect, completion, 1)
            else -> return SuspendWrapper(block, effect, completion, 2)
        }
    }

    var label: Int = 0

    /**
     * Label 0 starts the action; label 1 is the resume after the action suspended and only
     * rethrows a failed result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)

                if (kind == 0) {
                    // kind 0 hands the action a wrapped effect instead of the effect itself
                    val _effect = WaitEffectScope(effect);

                    // The label moves to 1 before the call so a resume after suspension takes the
                    // second branch.
                    label = 1

                    if (block.invoke(_effect, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED;
                    }
                } else {
                    label = 1

                    if (block.invoke(effect, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED;
                    }
                }
            }

            1 -> {
                CoreUtils.throwOnFailure(result)
            }

            else -> {
                Logger.log("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        return UnitValue.INSTANCE;
    }

    constructor(block: SuspendAction, effect: WaitEffect, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.block = block
        this.effect = effect
    }
}
