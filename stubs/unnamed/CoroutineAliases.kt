// Stand-in names the decompiled Kotlin uses for kotlin.coroutines.Continuation, kotlinx CoroutineScope, the suspend-lambda base and Result.Failure.
package unnamed

typealias Continuation = kotlin.coroutines.Continuation<Any?>
typealias ContinuationHandle = kotlin.coroutines.Continuation<Any?>
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
typealias SuspendingLambda = SuspendLambda
typealias SuspendLambdaBase = SuspendLambda
typealias SuspendAction = Function2<Any?, Any?, Any?>
typealias FailureResult = Failure
typealias ResultFailure = Failure
typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias PendingJob = kotlinx.coroutines.Job
