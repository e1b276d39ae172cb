/*
 * One class holds several unrelated suspend bodies and picks one by its integer task id, with the
 * constructor slots carrying the values that body needs, cast back to concrete types inside its
 * branch. invoke lets the object be called as a two-argument function: the second argument becomes
 * the continuation and the first is passed to invokeSuspend as its argument. Instances share no
 * state with each other beyond the slot objects. The only cross-branch path is in branch 2, which
 * builds a fresh branch 1 task for each sharing command.
 */
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package unnamed

import android.graphics.Rect
import android.location.Location
import android.os.Build
import android.view.ScrollCaptureSession
import androidx.compose.runtime.monotonicFrameClock
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.canadaverse.meshgangs.MeshGangsApp
import org.canadaverse.meshgangs.patrol.PatrolService
import org.json.JSONObject

/**
 * Each branch reads only some slots and casts them unchecked, so a slot of the wrong type throws
 * ClassCastException at the cast. The secondary constructor leaves slotA and slotB null and
 * ignores completion, so it only suits ids 3, 4, 6 and 7, which never read those two slots.
 */
class CoroutineTask(
    private val taskId: Int,
    private var slotA: Any?,
    private var slotB: Any?,
    private var slotC: Any?,
    private val slotD: Any?
) : Function2<Any?, Any?, Any?> {
    // Suspend-block form (SignalTags' effect): invoke(scope, continuation).
    constructor(slotC: Any?, slotD: Any?, completion: Any?, taskId: Int) : this(taskId, null, null, slotC, slotD)
    /**
     * p2 must be a Continuation, or the cast throws before any branch runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = callSuspend(p2 as Continuation) { invokeSuspend(p1) }

    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun invokeSuspend(argument: Any?): Any? {
        // Any id outside 0 to 7 falls to the else branch, which expects the loop-runner types in
        // all four slots.
        return when (taskId) {
            0 -> {
                val app = slotA as AppViewModel
                val captureSession = slotB as ScrollCaptureSession
                val rect = slotC as Rect
                // The Rect edges are copied in order, so Rect(0, 10, 100, 200) becomes
                // IntBounds(0, 10, 100, 200).
                val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                val result = app.captureImage(captureSession, bounds)
                val onComplete = slotD as Consumer<Rect>
                onComplete.accept(result.toAndroidRect())
                Unit
            }
            1 -> {
                val state = slotC as MutableStateFlow<Float>
                // START suspends for as long as upstream emits. STOP needs no code because, when
                // called from branch 2, collectLatest cancels the running START collection once
                // the next command arrives.
                when (argument as SharingCommand) {
                    SharingCommand.START -> (slotB as Flow<Float>).collect(state)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // slotD is compared by identity with the NO_VALUE sentinel, and any other
                        // value must be a Float.
                        if (slotD === NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        val initial = slotD as Float
                        state.value = initial
                    }
                }
                Unit
            }
            2 -> {
                val started = slotA as SharingStarted
                val upstream = slotB as Flow<Float>
                val state = slotC as MutableStateFlow<Float>
                // Eagerly collects at once and Lazily after the first subscriber, and neither ever
                // stops. Any other strategy turns subscriber counts into commands, and
                // distinctUntilChanged keeps a repeated START from restarting collection.
                when {
                    started === SharingStarted.Eagerly -> upstream.collect(state)
                    started === SharingStarted.Lazily -> {
                        // Waits for the first subscriber before collecting
                        state.subscriptionCount.first(SubscriberPredicate(2, null))
                        upstream.collect(state)
                    }
                    else -> started.command(state.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest { command ->
                            CoroutineTask(1, null, upstream, state, slotD).invokeSuspend(command)
                        }
                }
                Unit
            }
            3 -> {
                val scope = argument as CoroutineScope
                val config = slotC as Settings
                val target = slotD as SnapshotStateFloat
                // Both settings must be on; otherwise the target is reset to 0 and the frame clock
                // is never touched.
                if (!config.locationEnabled || !config.scannerSettingsEnabled) {
                    target.setFloatValue(0.0f)
                    return Unit
                }
                val tracker = FrameTracker()
                // Runs the frame action on every frame while the scope is active
                while (scope.isActive) {
                    // withFrameNanos suspends until the next frame, so this loops once per frame.
                    // The context must hold a MonotonicFrameClock, or monotonicFrameClock throws
                    // IllegalStateException.
                    coroutineContext.monotonicFrameClock.withFrameNanos(FrameAction(10, tracker, target))
                }
                Unit
            }
            4 -> {
                val client = slotD as AuthManager
                val store = client.store
                // Form-encoded request body built from the parameter map
                val body = (slotC as Map<*, *>).entries
                    .joinToString("&", transform = FormFieldEncoder(21))
                    .toByteArray(Charsets.UTF_8)
                // The token URL comes from discovery, which is fetched before the connection is
                // opened.
                val config = client.fetchDiscovery()
                val connection = URL(config.tokenUrl).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.setRequestProperty("User-Agent", AuthManager.CLIENT_USER_AGENT)
                connection.setRequestProperty("X-MeshGangs-Client", AuthManager.CLIENT_PLATFORM)
                try {
                    connection.outputStream.use { it.write(body) }
                    val responseCode = connection.responseCode
                    // Any status outside 2xx is an error, and the error body is read only up to
                    // its first 512 characters.
                    if (responseCode !in 200..299) {
                        val errorBody = connection.errorStream?.let { errorStream ->
                            BufferedReader(InputStreamReader(errorStream, Charsets.UTF_8), 8192)
                                .use { it.readText() }
                                .take(512)
                        } ?: ""
                        // A non-JSON or empty error body yields an empty error code rather than a
                        // parse failure, so the HTTP status always reaches OAuthError.
                        val error = runCatching { JSONObject(errorBody).optString("error") }.getOrDefault("")
                        throw OAuthError(error, responseCode)
                    }
                    val responseText = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8192)
                        .use { it.readText() }
                    val json = JSONObject(responseText)
                    val current = store.loadTokens()
                    // getString throws JSONException when access_token is absent; the finally
                    // block still disconnects.
                    val accessToken = json.getString("access_token")
                    var refreshToken = json.optString("refresh_token")
                    // Keeps the stored refresh token when the response has none
                    if (refreshToken.isBlank()) {
                        if (current == null) {
                            throw IllegalStateException("Missing refresh token")
                        }
                        refreshToken = current.refreshToken
                    }
                    val now = System.currentTimeMillis()
                    // expires_in is in seconds, so expires_in 3600 with now at 1,000,000 ms gives
                    // an expiry of 4,600,000 ms. The saved token is also the branch's result.
                    val token = StoredTokens(accessToken, refreshToken, json.getLong("expires_in") * 1000L + now)
                    store.saveTokens(token)
                    token
                } finally {
                    // Runs on both success and failure so the connection is always released,
                    // including after OAuthError.
                    connection.disconnect()
                }
            }
            5 -> {
                val service = slotB as PatrolService
                val patrolId = slotC as String
                // Nothing is submitted for a patrol that is no longer active.
                if (!service.isActive(patrolId)) return Unit
                val location = slotD as Location
                // Any exception from the submission counts as a failed self-test instead of
                // propagating.
                val passed = runCatching {
                    val api = (service.application as MeshGangsApp).apiClient()
                    // Ordinals 1 and 2 map to their own mode strings, and every other ordinal uses
                    // the relay string.
                    val transportMode = when (service.protocol.ordinal) {
                        1 -> "meshcore-companion-v1"
                        2 -> "meshtastic-phoneapi-v1"
                        else -> "meshgangs-relay-v1"
                    }
                    // The connected flag is true only when a connection exists and reports
                    // connected.
                    api.submitSelfTest(patrolId, transportMode, location.accuracy, service.connection?.connected == true)
                }.getOrDefault(false)
                // The patrol is checked again because it may have ended while the submission was
                // suspended, so a finished patrol gets no stale status.
                if (service.isActive(patrolId)) {
                    service.setStatus(
                        if (passed) "Self-test passed · ready to patrol"
                        else "Self-test failed · check setup"
                    )
                }
                Unit
            }
            6 -> {
                val mutex = slotC as Mutex
                // The lock stays held until coroutineScope has waited for all of its children, so
                // concurrent callers run the block one at a time.
                mutex.withLock {
                    coroutineScope(SuspendBlock(slotD, null, 15))
                }
                Unit
            }
            7 -> {
                val processor = slotD as QueueProcessor
                val scope = argument as CoroutineScope
                // Handles queued items until the scope is cancelled
                try {
                    while (scope.coroutineContext.isActive) {
                        // target is read before the wait for an item, so each item is processed
                        // with the target that was current when the wait began.
                        val target = processor.target
                        // receive suspends while the queue is empty, and cancellation during that
                        // wait leaves the loop through the finally block.
                        val item = processor.queue.receive()
                        processor.process(target, item)
                    }
                } finally {
                    // activeJob is cleared on every exit, whether normal, by cancellation or by
                    // exception.
                    processor.activeJob = null
                }
                Unit
            }
            else -> {
                val runner = slotB as LoopRunner
                val host = slotC as ListenerHost
                val listener = slotD as LoopListener
                // scopeTarget may be null; when a holder exists, it gets a new scope on the
                // runner's effect context before the loop starts.
                val holder = (slotA as ScopeOwner).scopeTarget as ScopeHolder?
                if (holder != null) {
                    holder.scope = CoroutineScope(runner.effectContext)
                }
                try {
                    val body = LoopBody(runner, null)
                    val clock = coroutineContext.monotonicFrameClock
                    // The frame clock is captured from the calling context and handed to LoopTask,
                    // which runs on the runner's dispatch context.
                    withContext(runner.dispatchContext, LoopTask(runner, body, clock, null, 0))
                } finally {
                    // The listener is removed however the loop ends, including on cancellation.
                    host.listeners().remove(listener)
                }
                Unit
            }
        }
    }
}
