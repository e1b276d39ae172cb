/*
 * Runs fourteen unrelated suspendable bodies in one state machine, and caseIndex picks which one
 * runs. The bodies emit press and release interactions, queue bring-into-view requests, bridge a
 * channel flow, track scroll progress under a mutex, drain a snapshot-apply channel, finish a
 * sign-in redirect, refresh the signal inbox, poll it for notifications in a background job, and
 * forward scroll or load work. A caller invokes the lambda with two arguments. invoke then uses
 * create to copy the captured fields into a fresh instance and runs invokeSuspend on that copy.
 * Most bodies enter first with label 0 and set label to 1 before their suspending call. On resume
 * with label 1 they rethrow any failure carried in result before they finish. Values a body needs
 * after a suspension are saved back into firstArg and secondArg.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.canadaverse.meshgangs.MainActivity
import org.canadaverse.meshgangs.MeshGangsApp
import org.canadaverse.meshgangs.R
import org.canadaverse.meshgangs.notifications.SignalInboxJobService

// Suspend lambda shared by several call sites; caseIndex selects which body runs.
class SignalInboxCoroutine : SuspendingLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in both create and invokeSuspend. The channel constructor fixes it at 6,
     * and create maps any value outside 0 to 12 onto 13, which is the notification-polling body.
     */
    @JvmField
    val caseIndex: Int
    /**
     * 0 means the body has not started yet, and 1 means it is resuming after its suspension point.
     * Any other value makes invokeSuspend log an error and return null.
     */
    @JvmField
    var label: Int = 0
    /**
     * For cases 2, 3 and 7 to 13, create fills this with the value passed to invoke. Case 6 reuses
     * it to keep the channel across suspensions, and cases 7, 8 and 13 clear it before suspending.
     */
    @JvmField
    var firstArg: Any? = null
    @JvmField
    var secondArg: Any? = null
    /**
     * Set once per instance. Create hands it on unchanged to the copy, so every run of one lambda
     * sees the same captured object.
     */
    @JvmField
    val capturedArg: Any?

    constructor(firstArg: Any?, secondArg: Any?, capturedArg: Any?, completion: ContinuationHandle?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.capturedArg = capturedArg
    }

    /**
     * Leaves firstArg null so that create can afterwards fill it with the value given to invoke.
     * Case 4 also calls it with a null completion to build the case 3 block it runs.
     */
    constructor(secondArg: Any?, capturedArg: Any?, completion: ContinuationHandle?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.capturedArg = capturedArg
    }

    /**
     * Only the channel-draining body is built this way. firstArg and secondArg start null and are
     * filled with the channel and its cursor before the first suspension.
     */
    constructor(channel: EventChannel, completion: ContinuationHandle?) : super(2, completion) {
        this.caseIndex = 6
        this.capturedArg = channel
    }

    /**
     * Casts the second argument to the continuation and builds a fresh copy through create, with
     * scope as the value. It then starts the copy with a unit result, so the copy always begins at
     * label 0.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as ContinuationHandle, scope) as SignalInboxCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Case 6 and cases 0, 1, 4 and 5 ignore value. Every other case stores value in firstArg of
     * the copy, so in those bodies firstArg is the receiver that invoke was given.
     */
    override fun create(completion: ContinuationHandle, value: Any?): ContinuationHandle {
        return when (caseIndex) {
            0 -> SignalInboxCoroutine(firstArg, secondArg, capturedArg, completion, 0)
            1 -> SignalInboxCoroutine(firstArg, secondArg, capturedArg, completion, 1)
            2 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 2).also { it.firstArg = value }
            3 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 3).also { it.firstArg = value }
            4 -> SignalInboxCoroutine(firstArg, secondArg, capturedArg, completion, 4)
            5 -> SignalInboxCoroutine(firstArg, secondArg, capturedArg, completion, 5)
            6 -> SignalInboxCoroutine(capturedArg as EventChannel, completion)
            7 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 7).also { it.firstArg = value }
            8 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 8).also { it.firstArg = value }
            9 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 9).also { it.firstArg = value }
            10 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 10).also { it.firstArg = value }
            11 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 11).also { it.firstArg = value }
            12 -> SignalInboxCoroutine(secondArg, capturedArg, completion, 12).also { it.firstArg = value }
            else -> SignalInboxCoroutine(secondArg, capturedArg, completion, 13).also { it.firstArg = value }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Emits a press interaction into the sink. The optional callback then runs once the
            // emit has finished, whether it returned at once or resumed later.
            0 -> {
                if (label != 0) {
                    // Label 1 means the emit suspended and has now resumed. A failure carried in
                    // result is rethrown here, so the callback does not run on failure.
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val sink = firstArg as InteractionSink; val interaction = secondArg as PressInteraction
                    label = 1
                    // startCoroutineUninterceptedOrReturn runs the emit directly on this
                    // continuation. If the emit suspends, the marker is returned so the caller
                    // waits, and resumption re-enters this body with label 1.
                    if (suspend { sink.emit(interaction) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (capturedArg as EmitCallback?)?.run()
                return UnitValue.INSTANCE
            }
            // Brings a child's bounds into view. It queues a request on the content node and waits
            // until the request's cancellable continuation is resumed or cancelled.
            1 -> {
                val unit = UnitValue.INSTANCE
                val requester = firstArg as ViewRequestNode
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val node = requester.contentNode
                    // Each queued request keeps this lambda instead of a fixed rectangle. The
                    // queue walk below therefore invokes the stored lambdas again to get current
                    // bounds.
                    val boundsLambda = ChildBoundsLambda(requester, secondArg as LayoutChild, capturedArg as BoundsSource)
                    label = 1
                    val bounds = boundsLambda.invoke() as Bounds?
                    var outcome: Any?
                    if (bounds != null && !VisibleContentNode.isFullyVisible(node, bounds, 0L, 0L, 3)) {
                        val continuation = CancellableCont(1, CoroutineBuilders.intercepted(this))
                        continuation.initCancellability()
                        val request = ViewRequest(boundsLambda, continuation)
                        val queue = node.requestQueue
                        val items = queue.items as GrowableArray
                        val current = boundsLambda.invoke() as Bounds?
                        if (current == null) {
                            continuation.resumeWith(unit)
                        } else {
                            // A cancellation callback built from the queue and this request is
                            // registered before the request is inserted.
                            continuation.invokeOnCancellation(CallbackLambda(4, queue, request))
                            // For an empty queue the range is 0 to -1, so the loop below is
                            // skipped and the request is added at index 0.
                            val range = CoreUtils.until(0, items.size)
                            val first = range.first
                            var index = range.last
                            var inserted = false
                            // Walk the queued requests from newest to oldest to find where this one belongs
                            if (first <= index) {
                                while (true) {
                                    val existing = (items.content[index] as ViewRequest).bounds.invoke() as Bounds?
                                    if (existing != null) {
                                        val overlap = current.intersect(existing)
                                        // The new bounds lie wholly inside this request's bounds,
                                        // so the new request goes right after it. Example: with
                                        // queue [A] and current inside A, the index moves from 0
                                        // to 1 and the request is appended after A.
                                        if (overlap == current) {
                                            index++
                                            items.add(index, request)
                                            inserted = true
                                            break
                                        }
                                        // The existing bounds are not inside current either, so
                                        // the two conflict. Every request from this index to the
                                        // end is cancelled with the same cause, walking from the
                                        // last one back to this index.
                                        if (overlap != existing) {
                                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var cancelIndex = items.size - 1
                                            if (index <= cancelIndex) {
                                                while (true) {
                                                    (items.content[cancelIndex] as ViewRequest).continuation.cancel(cause)
                                                    if (cancelIndex == index) break
                                                    cancelIndex--
                                                }
                                            }
                                        }
                                    }
                                    // If the existing bounds lie inside current, nothing is
                                    // cancelled and the walk goes on to the next older request.
                                    if (index == first) break
                                    index--
                                }
                            }
                            // When no queued request contains the new bounds, the request goes to
                            // the front of the queue.
                            if (!inserted) items.add(0, request)
                            // launchAnimation(0L) is called only when the node's flag shows that
                            // no animation is running.
                            if (!node.animationRunning) {
                                node.launchAnimation(0L)
                            }
                        }
                        // getResult returns the suspension marker while the continuation is still
                        // pending. Any other result is replaced by unit, so the body always
                        // finishes with unit.
                        outcome = continuation.getResult()
                        if (outcome !== COROUTINE_SUSPENDED) outcome = unit
                    } else {
                        outcome = unit
                    }
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return unit
            }
            // Bridges a channel flow. It starts a producer job that runs the source's collectTo
            // into a new channel, then emits everything from that job into the collector.
            2 -> {
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val scope = firstArg as LaunchScope; val collector = secondArg as ValueCollector; val source = capturedArg as ChannelFlowSource
                    // A requested capacity of -3 becomes -2 before the channel is created. Every
                    // other capacity, and the overflow setting, passes through unchanged.
                    val sourceContext = source.context; val requested = source.capacity; val capacity = if (requested == -3) -2 else requested; val overflow = source.overflow
                    val producer = { producerScope: Any?, c: Any? -> source.collectTo(producerScope, c) }
                    val channel = ChannelHelpers.createChannel(capacity, 4, overflow)
                    val combined = ContextHelpers.newContext(scope.context(), sourceContext, true)
                    val defaultDispatcher = DispatchersHolder.defaultDispatcher
                    // The default dispatcher is added when the merged context is not that
                    // dispatcher itself and has no interceptor. This gives the producer a
                    // dispatcher to run on.
                    val context = if (combined !== defaultDispatcher && combined.get(ContinuationInterceptor) == null) combined.plus(defaultDispatcher) else combined
                    val job = ProducerJob(context, channel)
                    job.start(StartMode.ATOMIC, job, producer)
                    label = 1
                    // emitAllFrom gets true and this continuation. Its completion resumes this
                    // body with label 1, and any failure is then rethrown.
                    if (FlowHelpers.emitAllFrom(collector, job, true, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return UnitValue.INSTANCE
            }
            // Runs the scroll block with inProgress set to true. The flag is cleared on every
            // exit: a normal return, an exception thrown while starting, or a failure delivered on
            // resume.
            3 -> {
                val inProgress = (secondArg as ProgressTrackingState).inProgress
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    try {
                        // The failure carried by result is rethrown only after the flag has been
                        // cleared.
                        CoreUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        inProgress.value = false
                        throw e
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    val receiver = firstArg as ScrollReceiver
                    inProgress.value = true
                    try {
                        // This is the capturedArg that case 4 handed on. It is invoked with the
                        // receiver and this continuation as the body of the scroll.
                        val block = capturedArg as SignalInboxCoroutine
                        label = 1
                        if (block.invoke(receiver, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        inProgress.value = false
                        throw e
                    }
                }
                inProgress.value = false
                return UnitValue.INSTANCE
            }
            4 -> {
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val state = firstArg as ProgressTrackingState; val mutex = state.mutex; val scrollScope = state.scrollScope; val priority = secondArg as MutationPriority
                    // Wraps the captured block in a case 3 instance tied to the same state, so
                    // that its progress flag is kept. It then runs through a mutate lambda with
                    // the priority, the state's mutex and its scroll scope inside coroutineScope.
                    val block = SignalInboxCoroutine(state, capturedArg, null, 3)
                    label = 1
                    if (ChannelHelpers.coroutineScope(MutateLambda(priority, mutex, block, scrollScope, null), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return UnitValue.INSTANCE
            }
            // Same flow as case 0, but it emits a release interaction and then runs the optional
            // callback.
            5 -> {
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val sink = firstArg as InteractionSink; val interaction = secondArg as ReleaseInteraction
                    label = 1
                    if (suspend { sink.emit(interaction) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (capturedArg as EmitCallback?)?.run()
                return UnitValue.INSTANCE
            }
            // Consumes the event channel until it closes. For each event it clears the pending
            // flag and advances the global snapshot if that snapshot has modified state. The
            // channel is cancelled on every way out.
            6 -> {
                val receiving: ReceiveChannel<Any?>
                lateinit var cursor: ChannelCursor
                var hasNext: Any? = null
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    // On resume the channel and cursor come back from the fields saved before
                    // suspending, because locals are lost when the suspension marker is returned.
                    cursor = secondArg as ChannelCursor
                    receiving = firstArg as ReceiveChannel<Any?>
                    try {
                        CoreUtils.throwOnFailure(result)
                        // Result is the Boolean answer of the hasNext call that suspended.
                        hasNext = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    val events = capturedArg as EventChannel
                    receiving = events
                    try {
                        cursor = ChannelCursor(events)
                        // The channel and cursor are saved before each hasNext call so they
                        // survive a suspension.
                        firstArg = receiving
                        secondArg = cursor
                        label = 1
                        hasNext = cursor.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        while (hasNext as Boolean) {
                            cursor.next()
                            // The pending flag is reset before the modified set is checked.
                            SnapshotSignal.pending.set(false)
                            // The modified set is read under the registry lock. A null or empty
                            // set means there is nothing to advance.
                            val changed = synchronized(SnapshotRegistry.lock) {
                                val modified = SnapshotRegistry.globalSnapshot.modified
                                modified != null && modified.isNotEmpty()
                            }
                            if (changed) {
                                SnapshotRegistry.advanceGlobal()
                            }
                            firstArg = receiving
                            secondArg = cursor
                            label = 1
                            hasNext = cursor.hasNext(this)
                            if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val thrown = failure
                if (thrown == null) {
                    // A normal end, when hasNext returns false, cancels the channel with a null
                    // cause.
                    receiving.cancel(null)
                    return UnitValue.INSTANCE
                }
                // The channel is cancelled with the consumer's failure before that failure is rethrown
                val cause = thrown as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(thrown) }
                receiving.cancel(cause)
                // The consumer's own failure propagates, not the wrapping exception.
                throw thrown
            }
            // Finishes a sign-in from a callback URI. On success it updates the state, launches
            // follow-up work and may schedule periodic polling; on failure it shows the error
            // message.
            7 -> {
                val unit = UnitValue.INSTANCE
                val activity = secondArg as MainActivity
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    try {
                        CoreUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    activity.showStatus("Completing secure sign-in…")
                    val callbackUri = capturedArg as Uri
                    try {
                        val auth = activity.getApp().auth()
                        // Nothing in firstArg is needed after resuming, so it is cleared before
                        // suspending.
                        firstArg = null
                        label = 1
                        if (suspend { auth.handleRedirect(callbackUri) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // A failure is wrapped in FailureResult. The success branch and the
                // exceptionOrNull check below are therefore mutually exclusive.
                val outcome: Any? = if (failure == null) unit else FailureResult(failure)
                if (outcome !is FailureResult) {
                    // Replaces the activity state with a copy that passes true as its first
                    // argument.
                    activity.setState(SettingsCopy.copy(activity.getState(), true, null, null, null, null, null, false, false, null, false, null, false, null, null, null, 32766))
                    activity.showStatus("Signed in")
                    // Launches the activity's case 5 job in the lifecycle scope, so it ends with
                    // the activity's lifecycle.
                    CoroutineBuilders.launch(ChannelProvider.lifecycleScope(activity), null, ActivityJob(activity, null, 5), 3)
                    // Polling is scheduled only when the state allows notifications and the stored
                    // enabled switch is on. Otherwise sign-in succeeds without a job.
                    if (activity.getState().canNotify && activity.getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE).getBoolean("enabled", false)) {
                        // Scheduling with a fixed job id replaces any earlier job with that id.
                        // The period of 900000 ms is 15 minutes, the platform minimum, and
                        // setPersisted keeps the job across reboots when the boot-completed
                        // permission is held.
                        val info: JobInfo = JobInfo.Builder(5064500, ComponentName(activity, SignalInboxJobService::class.java))
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setPersisted(true)
                            .setPeriodic(900000L)
                            .build()
                        activity.getSystemService(JobScheduler::class.java)!!.schedule(info)
                    }
                }
                val error = Results.exceptionOrNull(outcome)
                if (error != null) {
                    // Falls back to a fixed message when the exception has none.
                    activity.showStatus(error.message ?: "Sign-in failed")
                }
                return unit
            }
            // Refreshes the inbox on demand and selects the signal whose deep link equals the
            // captured string, or the first signal if none matches.
            8 -> {
                val activity = secondArg as MainActivity
                var fetched: Any? = null
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    try {
                        CoreUtils.throwOnFailure(result)
                        fetched = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    try {
                        val inbox = activity.getApp().signalInbox()
                        firstArg = null
                        label = 1
                        fetched = suspend { inbox.fetchSignals() }.startCoroutineUninterceptedOrReturn(this)
                        if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val outcome: Any? = if (failure == null) fetched else FailureResult(failure)
                val deepLink = capturedArg as String
                if (outcome !is FailureResult) {
                    val signals = outcome as List<SignalItem>
                    // Example: for signals [a, b] where only b has the captured link, b is
                    // selected. A link that matches nothing selects a, and an empty list selects
                    // null.
                    val found = signals.firstOrNull { it.deepLink == deepLink }; val selected = found ?: signals.firstOrNull()
                    // Stores the selection in a state copy that passes false as its first
                    // argument.
                    activity.setState(SettingsCopy.copy(activity.getState(), false, null, null, null, null, null, false, false, null, false, null, false, null, selected, null, 24575))
                    val status = if (selected != null) "${selected.title} · ${selected.body}" else "Signal inbox updated"
                    activity.showStatus(status)
                }
                if (Results.exceptionOrNull(outcome) != null) {
                    // A failed fetch only shows a message. This body does not retry.
                    activity.showStatus("Signal inbox will retry on its next scheduled check")
                }
                return UnitValue.INSTANCE
            }
            // Hands the work item to the worker with the scope and this continuation, then returns
            // the suspension marker whatever happens. The body ends only when that continuation is
            // resumed; label 1 then rethrows any failure.
            9 -> {
                if (label != 0) {
                    if (label == 1) {
                        CoreUtils.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                CoreUtils.throwOnFailure(result)
                val scope = firstArg as LaunchScope; val worker = secondArg as AsyncWorker; val item = capturedArg as WorkItem
                label = 1
                worker.runWith(scope, item, this)
                return COROUTINE_SUSPENDED
            }
            // Runs a loader task through withContext on the immediate main dispatcher and suspends
            // until the task completes.
            10 -> {
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val scope = firstArg as LaunchScope
                    val dispatcher = MainDispatchers.dispatcher.immediate
                    val task = LoaderLambda(secondArg as ContentLoader, scope, capturedArg as LoadRequest, null, 1)
                    label = 1
                    if (CoroutineBuilders.withContext(dispatcher, task, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return UnitValue.INSTANCE
            }
            // Scrolls the target with an action built from the nested scope and the controller.
            // The body finishes when target.scroll does.
            11 -> {
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val nestedScope = firstArg as NestedScrollingScope; val target = secondArg as ScrollableTarget; val controller = capturedArg as ScrollController
                    val action = CallbackLambda(16, nestedScope, controller)
                    label = 1
                    if (target.scroll(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return UnitValue.INSTANCE
            }
            12 -> {
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    // The controller records the current receiver as its latest scope before the
                    // captured block runs with the controller's nested scope.
                    val receiver = firstArg as ScrollReceiver; val controller = secondArg as ScrollController; controller.latestScope = receiver
                    val block = capturedArg as Function2<Any?, Any?, Any?>
                    val nestedScope = controller.nestedScope
                    label = 1
                    if (block.invoke(nestedScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val unit = UnitValue.INSTANCE
                val params = capturedArg as JobParameters; val service = secondArg as SignalInboxJobService
                var fetched: Any? = null
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) { Logger.error("call to 'resume' before 'invoke' with coroutine"); return null }
                    try {
                        CoreUtils.throwOnFailure(result)
                        fetched = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    val app = service.application as MeshGangsApp
                    // Without stored tokens, the notification setting is turned off and the job
                    // reports itself finished with no reschedule, before any fetch.
                    if (app.auth().store.loadTokens() == null) {
                        ChannelProvider.setSignalNotifications(service, false)
                        service.jobFinished(params, false)
                        return unit
                    }
                    try {
                        val inbox = app.signalInbox()
                        firstArg = null
                        label = 1
                        fetched = suspend { inbox.fetchSignals() }.startCoroutineUninterceptedOrReturn(this)
                        if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val outcome: Any? = if (failure == null) fetched else FailureResult(failure)
                val failed = outcome is FailureResult
                if (!failed) {
                    val signals = outcome as List<SignalItem>
                    val lastSeen = service.getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE).getLong("last_seen", 0L)
                    var newest: Long? = null
                    val iterator = signals.iterator()
                    // Finds the highest id. Example: ids [3, 9, 5] give newest 9. An empty list
                    // leaves newest null, so the stored last_seen is kept.
                    if (iterator.hasNext()) { var max = iterator.next().id; newest = max; while (iterator.hasNext()) { val next = iterator.next().id; if (max < next) { max = next; newest = max } } }
                    val newLastSeen = newest ?: lastSeen
                    val preset = service.getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE).getInt("quiet_preset", 0)
                    // Presets 0 and 1 hold back notifications overnight (minutes since midnight); preset 2 never does
                    val mayPost = if (preset == 2) true else { val quietStart = if (preset == 1) 1380 else 1320; val quietEnd = if (preset == 1) 420 else 480; val time = ZonedDateTime.now(); val hourMinutes = time.hour * 60; val minuteOfDay = time.minute + hourMinutes; !(minuteOfDay >= quietStart || minuteOfDay < quietEnd) }
                    if (mayPost) {
                        val fresh = ArrayList<SignalItem>()
                        // Only unread signals with an id above the stored last_seen qualify.
                        for (signal in signals) { if (!signal.read && signal.id > lastSeen) fresh.add(signal) }
                        // At most four notifications are posted per run: the newest four.
                        for (signal in fresh.sortedByDescending { it.id }.take(4)) {
                            // Creating a channel that already exists with the same id does not add
                            // a second channel.
                            service.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(NotificationChannel("meshgangs_signals", "MeshGangs signals", NotificationManager.IMPORTANCE_DEFAULT))
                            val intent = Intent(service, MainActivity::class.java).putExtra("meshgangs_deep_link", signal.deepLink).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // The signal id is used as both the pending intent request code and
                            // the notification id. Each signal therefore gets its own intent, and
                            // posting the same id again replaces its notification.
                            val requestCode = signal.id.toInt()
                            // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing
                            // pending intent, and FLAG_IMMUTABLE keeps its intent from being
                            // altered by the receiver.
                            val contentIntent = PendingIntent.getActivity(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            val builder = NotificationBuilder(service, "meshgangs_signals")
                            builder.notification.icon = R.drawable.ic_meshgangs_foreground
                            builder.title = NotificationBuilder.limitLength(signal.title)
                            val body = signal.body
                            builder.text = NotificationBuilder.limitLength(body)
                            val style = TextStyle()
                            style.bigText = NotificationBuilder.limitLength(body)
                            builder.setStyle(style)
                            builder.contentIntent = contentIntent
                            // FLAG_AUTO_CANCEL
                            builder.notification.flags = builder.notification.flags or Notification.FLAG_AUTO_CANCEL
                            // This is the string value of Notification.CATEGORY_EVENT.
                            builder.category = "event"
                            val notification: Notification = builder.build()
                            service.getSystemService(NotificationManager::class.java)!!.notify(requestCode, notification)
                        }
                    }
                    // last_seen advances even when quiet hours stopped posting. Signals held back
                    // overnight are therefore not posted on a later run.
                    service.getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE).edit().putLong("last_seen", newLastSeen).apply()
                }
                // Asks for a reschedule only when the fetch failed. A successful run does not ask
                // for one.
                service.jobFinished(params, failed)
                return unit
            }
        }
    }
}
