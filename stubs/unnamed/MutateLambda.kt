// Stand-in for Compose's MutatorMutex.mutate body: runs block on receiver while holding mutex (no preemption by priority).
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutateLambda(val priority: MutationPriority, val mutex: Mutex, val block: Function2<Any?, Any?, Any?>, val receiver: Any?, completion: ContinuationHandle?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspend {
        mutex.withLock { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(receiver, it) } }
    }.startCoroutineUninterceptedOrReturn(continuation as ContinuationHandle)
}
