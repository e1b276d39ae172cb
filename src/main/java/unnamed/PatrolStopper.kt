/*
 * Shuts down a PatrolService patrol by reading and clearing that service's own mutable fields and
 * publishing through the shared PatrolService.state flow. Repository failures are caught and
 * become null, so a missing summary leaves the earlier counters in place. Fields are reset only
 * after polling ends, and the restart-or-stop choice comes last, after the idle state is
 * published.
 */
package unnamed

import android.app.Service
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

import org.canadaverse.meshgangs.MeshGangsApp
import org.canadaverse.meshgangs.patrol.PatrolService

/**
 * Stops a patrol: waits for the ticker, fetches the final summary (polling up to eight times while
 * observations are still finalizing), resets the service, publishes the idle state and then either
 * restarts the service with the remembered intent or stops it.
 */
class PatrolStopper(
    private val service: PatrolService,
    private val patrolId: String?,
    private val startId: Int,
    private val note: String?,
) {
    suspend operator fun invoke() {
        // Joining the ticker first keeps any tick from writing to the fields reset below.
        service.ticker?.join()
        service.ticker = null
        val app = service.application as MeshGangsApp
        // Read before serviceRunning is cleared; polling and the debrief flag depend on it being
        // false.
        val wasRunning = service.serviceRunning
        var summary = if (patrolId != null) runCatching { app.patrolRepository().finish(patrolId) }.getOrNull() else null

        var attemptsLeft = 8
        // attemptsLeft-- is tested last, so it counts only real retries: at most eight five-second
        // waits. A failed reload keeps the old summary, whose queued count keeps the loop going.
        while (patrolId != null && !wasRunning && (summary?.queued ?: 0) > 0 && attemptsLeft-- > 0) {
            val queued = summary?.queued ?: 0
            PatrolService.state.update { it.copy(message = "Patrol stopped · $queued observations finalizing") }
            service.updateNotification("Patrol stopped · scoring finalizing")
            delay(5000L)
            val refreshed = runCatching { app.patrolRepository().reload(patrolId) }.getOrNull()
            if (refreshed != null) summary = refreshed.summary
        }

        service.collector = null
        service.collecting = false
        service.note = null
        service.compressionPasses = 0
        service.pendingSamples.clear()
        service.serviceRunning = false
        val slot = service.sampleSlot
        // Code locking the same slot sees value and timestamp cleared together.
        synchronized(slot) {
            slot.value = null
            slot.timestamp = Long.MIN_VALUE
        }
        service.lastUpdateTime = 0L

        PatrolService.state.update { state ->
            val current = summary
            state.copy(
                message = note ?: when {
                    // With queued 0 the text ends with the quality; with queued 2 it ends "· 2
                    // finalizing" instead.
                    current != null -> "Patrol complete · ${current.distanceKm} km · +${current.points} points · +${current.newArea} km² · ${current.newHexes} cells" + if (current.queued > 0) " · ${current.queued} finalizing" else " · ${current.quality}"
                    else -> "Patrol stopped · remembered companion ready for next start"
                },
                running = false,
                radioConnected = false,
                pending = current?.queued ?: 0,
                workerPoints = current?.points ?: state.workerPoints,
                accepted = current?.observations ?: state.accepted,
                newDirectCells = current?.newHexes ?: state.newDirectCells,
                directCells = current?.hexesVisited ?: state.directCells,
                turfGainedKm2 = current?.newArea ?: state.turfGainedKm2,
                distanceKm = current?.distanceKm ?: state.distanceKm,
                debriefReady = current != null && !wasRunning,
                patrolBound = false,
                protocolStage = "idle",
            )
        }

        val restart = service.resumeIntent
        // Cleared before use, so the remembered intent restarts the service once.
        service.resumeIntent = null
        service.restartRequested = false
        if (restart != null) {
            PatrolService.state.update { it.copy(message = "Previous link closed · restarting remembered companion") }
            service.startService(restart.setClass(service, PatrolService::class.java))
        } else {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            // stopSelfResult stops only if no later start request has arrived since startId.
            service.stopSelfResult(startId)
        }
    }
}
