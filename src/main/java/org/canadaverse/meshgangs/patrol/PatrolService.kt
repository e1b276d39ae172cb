/*
 * Runs a patrol as a foreground service. A start intent resets the counters, posts the ongoing
 * notification and hands off to StartPatrolContinuation, while ACTION_STOP tears down GPS, the
 * radio link and the patrol through PatrolStopper. GPS fixes land in sampleSlot on the main
 * looper; in each cycle collectPackets pairs them with radio packets and uploadCycle sends both to
 * the server. Progress is published through the companion's state flow, which outlives any single
 * service instance and which MainActivity collects. serviceRunning, stopRequested and patrolId
 * together decide whether a start is taken now or deferred, and whether a running check still
 * belongs to the current patrol.
 */
package org.canadaverse.meshgangs.patrol

import android.content.Context
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import android.util.Base64
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.canadaverse.meshgangs.MeshGangsApp
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode
import unnamed.*
import org.json.JSONObject
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Foreground patrol: started with EXTRA_DEVICE_ID/EXTRA_SELF_TEST, stopped with ACTION_STOP.
class PatrolService : Service(), LocationListener {
    /**
     * Holds the newest fix. The Long.MIN_VALUE start lets the first fix through whatever its time,
     * and the lock guards the slot between the location callback and the cycle.
     */
    class SampleSlot { @JvmField var value: LocationSample? = null; @JvmField var timestamp = Long.MIN_VALUE }

    // A failing child (e.g. the patrol checks) is logged to the patrol log instead of crashing the app.
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e -> handleFailure(e) })
    /**
     * Null before the radio connects and after a stop. Outside MESHGANGS mode, collectPackets
     * fails with "Radio link lost" while it is null.
     */
    var connection: BleRadioClient? = null
    var protocol: RadioMode = RadioMode.AUTO
    var selfTest = false
    /**
     * Null means no active patrol: uploadCycle returns early and isActive answers false.
     */
    var patrolId: String? = null
    var bootIdentity: String? = null
    /**
     * Sent with every upload and incremented only after the server answers, so the number of a
     * failed upload is reused by the next one.
     */
    var sequence = 0
    /**
     * Set only by verifyChallenge; the self-test report waits for it.
     */
    var challengeVerified = false
    var stopRequested = false
    var patrolChecksJob: Job? = null
    var ticker: Job? = null
    var serviceRunning = false
    var collector: Job? = null
    var collecting = false
    var note: String? = null
    var compressionPasses = 0
    /**
     * Fixes queued for the next upload. lastUpdateTime keeps the same fix from being queued twice.
     */
    val pendingSamples = ArrayList<LocationSample>()
    val sampleSlot = SampleSlot()
    var lastUpdateTime = 0L
    var resumeIntent: Intent? = null
    var restartRequested = false
    private var selfTestSent = false
    private val observations = ArrayList<JSONObject>()
    /**
     * Looked up on each use rather than stored.
     */
    private val notifications get() = getSystemService(NotificationManager::class.java)!!

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop is handled even when no patrol is running.
        if (intent?.action == ACTION_STOP) {
            stopRequested = true
            serviceRunning = false
            // Captured before patrolId is cleared. isActive turns false at once for running
            // checks, while the stopper still knows which patrol to end.
            val key = patrolId
            patrolId = null
            patrolChecksJob?.cancel()
            getSystemService(LocationManager::class.java)?.removeUpdates(this)
            // Disconnecting waits on the radio, so it runs in the scope. stopRequested stays true
            // until the stopper returns, so any start in the meantime is deferred.
            serviceScope.launch {
                connection?.disconnectAndWait()
                connection = null
                PatrolStopper(this@PatrolService, key, startId, null)()
                stopRequested = false
            }
            // With START_NOT_STICKY the system does not recreate the service if it is killed.
            return START_NOT_STICKY
        }
        if (serviceRunning || stopRequested) {
            // A start during a patrol or its stop is remembered and replayed once it has stopped.
            resumeIntent = intent
            restartRequested = true
            return START_NOT_STICKY
        }
        serviceRunning = true
        stopRequested = false
        // A null intent and a missing extra both mean a normal patrol.
        selfTest = intent?.getBooleanExtra(EXTRA_SELF_TEST, false) == true
        selfTestSent = false
        // Packets left over from an earlier patrol are discarded so they cannot be uploaded under
        // the new id.
        observations.clear()
        // The radio mode is read fresh at each start, so a change made in MainActivity applies
        // from the next patrol.
        protocol = RadioMode.parse(getSharedPreferences("meshgangs_radio_mode", Context.MODE_PRIVATE).getString("mode", null))
        // The channel has to exist before startForeground posts on it; creating it again is
        // harmless.
        notifications.createNotificationChannel(
            NotificationChannel(CHANNEL, "Patrol", NotificationManager.IMPORTANCE_LOW))
        startForeground(NOTIFICATION_ID, notification("Connecting radio"))
        // Counters restart from zero, while the event log of earlier patrols is kept.
        state.update { PatrolUiState(true, "Connecting radio", protocol.key, System.currentTimeMillis(), it.events, 0, 0) }
        val prefs = getSharedPreferences("meshgangs_patrol", Context.MODE_PRIVATE)
        // The device id comes from the extra, then from the stored choice, then 0; a null intent
        // also yields 0.
        val deviceId = intent?.getLongExtra(EXTRA_DEVICE_ID, prefs.getLong("device_id", 0L)) ?: 0L
        serviceScope.launch { StartPatrolContinuation(this@PatrolService, prefs, deviceId).invoke(this) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling the scope ends the patrol coroutines. The flow is only marked as not running,
        // so the counters stay visible on screen.
        getSystemService(LocationManager::class.java)?.removeUpdates(this)
        serviceScope.cancel()
        state.update { it.copy(running = false) }
        super.onDestroy()
    }

    private fun notification(text: String): Notification =
        Notification.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle("MeshGangs patrol").setContentText(text).setOngoing(true).build()

    fun updateNotification(text: String) {
        notifications.notify(NOTIFICATION_ID, notification(text))
    }

    fun notifyFailure(text: String) {
        notifications.notify(FAILURE_ID,
            Notification.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle("MeshGangs patrol").setContentText(text).setAutoCancel(true).build())
    }

    fun setRadioStatus(connected: Boolean, text: String) {
        state.update { it.copy(radioConnected = connected, message = text) }
        updateNotification(text)
    }

    fun setStatus(text: String) = state.update { it.copy(message = text) }

    /**
     * Long-running checks compare their own patrol id here; a stop or a newer patrol makes the
     * older checks see false.
     */
    fun isActive(id: String): Boolean = serviceRunning && !stopRequested && id == patrolId

    /**
     * The proof is sent as unwrapped Base64. A failed request throws and leaves challengeVerified
     * unchanged.
     */
    suspend fun verifyChallenge(id: String, proof: ByteArray) {
        challengeVerified = (application as MeshGangsApp).apiClient()
            .verifyChallenge(id, Base64.encodeToString(proof, Base64.NO_WRAP))
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        getSystemService(LocationManager::class.java)!!
            .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this, mainLooper)
    }

    override fun onLocationChanged(location: Location) {
        val sample = LocationSample(location.latitude, location.longitude, location.accuracy, location.time)
        synchronized(sampleSlot) {
            // Fixes that are not newer are ignored, including ones with an equal time: with 1000
            // stored, a second fix at 1000 is dropped.
            if (sample.time <= sampleSlot.timestamp) return
            sampleSlot.value = sample
            sampleSlot.timestamp = sample.time
        }
        // Every accepted fix counts toward gpsFixes, whether or not a patrol is running.
        state.update { it.copy(latestLocation = sample, locationReady = true, gpsFixes = it.gpsFixes + 1) }
        val id = patrolId
        // The self-test reports once, on the first precise fix.
        if (selfTest && !selfTestSent && id != null && challengeVerified && location.accuracy <= 50f) {
            selfTestSent = true
            serviceScope.launch(Dispatchers.IO) { CoroutineTask(5, null, this@PatrolService, id, location).invokeSuspend(null) }
        }
    }

    /**
     * coroutineScope waits for every check it launches; a failing check cancels the others and
     * rethrows to the caller.
     */
    suspend fun runPatrolChecks() = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (SuspendDispatchLambda(this@PatrolService, null, 14) as suspend (CoroutineScope) -> Any?).invoke(this)
    }

    // One patrol cycle: prepareCycle gathers radio packets and GPS, runCycle uploads them.
    fun prepareCycle(c: Continuation<Any?>): Any? = suspend { collectPackets() }.startCoroutineUninterceptedOrReturn(c)

    /**
     * Returns the upload's result at once, or the suspension marker, in which case c is resumed
     * when the upload ends. prepareCycle does the same for collection.
     */
    fun runCycle(c: Continuation<Any?>): Any? = suspend { uploadCycle() }.startCoroutineUninterceptedOrReturn(c)

    // Radio packets through the decoder (MeshCore frames as they are); without any GPS fix they are dropped.
    private suspend fun collectPackets() {
        // MESHGANGS mode reads no packets here, so its cycles only queue GPS fixes.
        val batch = if (protocol == RadioMode.MESHGANGS) PacketBatch(emptyList(), 0)
            else (connection ?: error("Radio link lost")).receivePackets(64)
        val fix = synchronized(sampleSlot) { sampleSlot.value }
        // A fix is queued only when it is newer than the last queued one: with lastUpdateTime at
        // 5000 and the slot still holding a fix at 5000, nothing is added.
        if (fix != null && fix.time > lastUpdateTime) {
            pendingSamples.add(fix)
            lastUpdateTime = fix.time
        }
        val heard = ArrayList<JSONObject>()
        // Slot 0 counts conversation, 1 relay, 2 presence and 3 any other category.
        val traffic = IntArray(4)
        var rejected = 0
        var reason: String? = null
        for (packet in batch.packets) {
            val item = JSONObject().put("received_at", packet.receivedAt)
            // MeshCore frames bypass the decoder, so they add to heard but never to the traffic or
            // rejected counts.
            if (protocol == RadioMode.MESHCORE) {
                heard.add(item.put("frame", Base64.encodeToString(packet.bytes, Base64.NO_WRAP)))
                continue
            }
            // receivedAt must be an ISO-8601 instant; a parse failure throws out of the cycle.
            when (val verdict = MeshPacketDecoder.classifyPacket(packet.bytes, Instant.parse(packet.receivedAt))) {
                is AcceptedPacket -> {
                    // A category outside the list gives index -1 and is counted in slot 3.
                    traffic[listOf("conversation", "relay", "presence").indexOf(verdict.category).let { if (it < 0) 3 else it }]++
                    heard.add(item.put("category", verdict.category).put("fingerprint", verdict.fingerprint).put("rssi", verdict.rssi)
                        .put("snr", verdict.snr).put("node", verdict.node?.let { JSONObject().put("port", it.port)
                            .put("node_hash", it.nodeHash).put("role", it.role).put("cell", it.cell) }))
                }
                is RejectedPacket -> { rejected++; reason = verdict.reason }
                else -> {}
            }
        }
        // Without a fix the packets are not kept for upload; the state below counts them as
        // dropped for lack of GPS.
        if (fix != null) observations.addAll(heard)
        // When several packets are rejected, the last reason wins. Otherwise NO_GPS_FIX is set
        // only if packets were dropped for lack of a fix, and if not, the previous reason stays.
        state.update {
            it.copy(radioFrames = it.radioFrames + batch.packets.size, heard = it.heard + heard.size, rejected = it.rejected + rejected,
                dropped = it.dropped + batch.dropped, gpsDroppedRf = it.gpsDroppedRf + if (fix == null) heard.size else 0,
                lastDropReason = reason ?: if (fix == null && heard.isNotEmpty()) "NO_GPS_FIX" else it.lastDropReason,
                trafficConversation = it.trafficConversation + traffic[0], trafficRelay = it.trafficRelay + traffic[1],
                trafficPresence = it.trafficPresence + traffic[2], trafficOther = it.trafficOther + traffic[3])
        }
    }

    // Uploads the cycle's GPS samples and packets; the server answers how many it accepted and their points.
    private suspend fun uploadCycle() {
        // With no patrol id nothing is sent and the status is not refreshed.
        val id = patrolId ?: return
        // An empty cycle makes no request but still refreshes the status text.
        if (observations.isNotEmpty() || pendingSamples.isNotEmpty()) {
            // The queues are copied and cleared before the request, so data gathered during the
            // request waits for the next cycle. On failure the copies are not queued again.
            val sent = ArrayList(observations)
            val samples = ArrayList(pendingSamples)
            observations.clear()
            pendingSamples.clear()
            val result = try {
                (application as MeshGangsApp).apiClient().uploadCycle(id, sequence, bootIdentity, samples, sent)
            } catch (e: Exception) {
                // A failed upload counts its packets as dropped and sets UPLINK_FAILED only if
                // packets were sent; the exception then propagates to the caller.
                state.update { (ValueDispatcher(25).invoke(it) as PatrolUiState).copy(uplinkDroppedRf = it.uplinkDroppedRf + sent.size,
                    lastDropReason = if (sent.isEmpty()) it.lastDropReason else "UPLINK_FAILED") }
                throw e
            }
            sequence++
            val accepted = result.optInt("accepted")
            state.update {
                (ValueDispatcher(24).invoke(it) as PatrolUiState).copy(accepted = it.accepted + accepted, scored = it.scored + accepted,
                    alreadyCounted = it.alreadyCounted + result.optInt("already_counted"), workerPoints = it.workerPoints + result.optDouble("points", 0.0),
                    gpsUploaded = it.gpsUploaded + samples.size, batches = it.batches + 1, lastAccepted = accepted, lastScored = accepted)
            }
        }
        val s = state.value
        // For example, "Patrol active · heard 12 · accepted 9 · rejected 1 · waiting for GPS" is
        // shown until a first fix arrives.
        val text = "Patrol active · heard ${s.heard} · accepted ${s.accepted} · rejected ${s.rejected}" + if (s.locationReady) "" else " · waiting for GPS"
        setStatus(text)
        updateNotification(text)
    }

    /**
     * Falls back to toString for errors that carry no message.
     */
    fun handleFailure(error: Throwable) = log("Patrol cycle failed: " + (error.message ?: error.toString()))

    companion object {
        const val ACTION_STOP = "org.canadaverse.meshgangs.STOP_PATROL"
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_SELF_TEST = "self_test"
        const val logger = "PatrolService"
        private const val CHANNEL = "patrol"
        private const val NOTIFICATION_ID = 1
        private const val FAILURE_ID = 2

        @JvmField
        val state = MutableStateFlow(PatrolUiState(false, "Ready to patrol", RadioMode.MESHCORE.key, 0L, emptyList<String>(), 0, 0xE0000))

        @JvmStatic
        fun log(message: String) = state.update { it.copy(events = appendLogEntry(message, it.events)) }
    }
}
