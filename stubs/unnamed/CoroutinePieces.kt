// Stand-ins for small kotlinx/Compose coroutine pieces: named suspend lambdas, symbols and loop holders.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext

typealias KeyValue<A, B> = Pair<A, B>
typealias JobHandle = Job

// kotlinx's NO_VALUE symbol: a StateFlow without an initial value.
object NO_VALUE

annotation class RequiresApi(val value: Int)

// SharingStarted.Lazily's wait: true once there is a subscriber.
class SubscriberPredicate(private val kind: Int, completion: Any?) : suspend (Int) -> Boolean {
    override suspend fun invoke(count: Int) = count > 0
}

// Kind 15 runs the given block in the scope; other kinds keep the scope alive until cancelled.
class SuspendBlock(private val arg: Any?, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (kind == 15) (arg as suspend (CoroutineScope) -> Any?)(scope) else awaitCancellation()
}

// A helper job that lives until it is cancelled.
class LaunchedBlock(private val kind: Int, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = awaitCancellation()
}

// Compose Recomposer: the context its effects run in. Our composer recomposes itself, so its loop only waits.
class ComposeRecomposer(@JvmField val effectContext: CoroutineContext)

class LoopRunner(@JvmField val effectContext: CoroutineContext, @JvmField val dispatchContext: CoroutineContext)
class LoopListener
class ListenerHost {
    private val list = ArrayList<Any?>()
    fun listeners(): MutableList<Any?> = list
}
class ScopeHolder { @JvmField var scope: CoroutineScope? = null }
class ScopeOwner(@JvmField val scopeTarget: Any?)
class LoopBody(@JvmField val runner: LoopRunner, completion: Any?)
class LoopTask(val runner: LoopRunner, val body: LoopBody, val clock: Any?, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = awaitCancellation()
}

// A queue worker: items from queue are processed against target by one job at a time.
abstract class QueueProcessor(@JvmField val target: Any?) {
    @JvmField val queue = Channel<Any?>(Channel.UNLIMITED)
    @JvmField var activeJob: Job? = null
    abstract fun process(target: Any?, item: Any?)
}
