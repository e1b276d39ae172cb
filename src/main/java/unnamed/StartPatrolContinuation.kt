/*
 * Starts a patrol session as a suspend function object. It ends any patrol id still saved in
 * preferences, connects the radio, and asks the server to start a patrol. It then checks the
 * session for the negotiated mode and saves it before starting location updates. Any throwable in
 * that sequence is caught and drives one teardown path: disconnect, end the server patrol, clear
 * preferences, publish a reason and code unless a stop was requested, then stop the service.
 * Results flow through fields on `service` and through `PatrolService.state`.
 */
package unnamed

import android.app.Service
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.canadaverse.meshgangs.MeshGangsApp
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode
import org.canadaverse.meshgangs.patrol.PatrolService
import java.net.SocketTimeoutException
import java.util.UUID

final class StartPatrolContinuation(
    val service: PatrolService,
    val preferences: SharedPreferences,
    val deviceId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = service.application as MeshGangsApp
        // Holds null when the block finishes (it ends in `null`), or else the caught throwable, so
        // success and failure share one exit below.
        val startFailure = try {
            val previousPatrolId = preferences.getString("patrol_id", null)
            if (previousPatrolId != null) {
                try {
                    app.apiClient().endPatrol(previousPatrolId)
                } catch (e: Throwable) {
                    // Best effort cleanup only; always start fresh below.
                }
            }
            // Wipes every saved key before the new session; the keys are written again only after
            // the session's checks pass.
            preferences.edit().clear().apply()
            val connection = ProtocolHandler.connect(service, service.protocol)
            service.connection = connection
            // The connection may settle on a mode other than the one requested, so `protocol` is
            // replaced and later comparisons use the negotiated mode.
            service.protocol = connection.activeMode
            PatrolService.state.update { it.copy(radioMode = service.protocol.key) }

            // A random UUID with its dashes removed, giving 32 hex characters.
            val bootIdentity = UUID.randomUUID().toString().replace("-", "")
            val response = app.apiClient().startPatrol(deviceId, service.protocol.key, bootIdentity, service.selfTest)

            PatrolService.state.update { it.copy(reasonCode = null) }
            // The patrol id is stored first, so a failure from here on ends the server's patrol below.
            service.patrolId = response.patrolId
            // The session must run the protocol this connection negotiated; a mismatch aborts.
            if (response.mode != service.protocol.key) {
                throw IllegalStateException("Server selected the wrong patrol protocol")
            }
            val bootId = response.bootId
            service.bootIdentity = bootId
            // Each new session restarts its sequence count from zero.
            service.sequence = 0
            if (service.protocol == RadioMode.MESHGANGS) {
                PatrolService.log("Server challenge received")
                service.setRadioStatus(true, "Verified radio connected · checking challenge")
                val challenge = response.challenge
                    ?: throw IllegalStateException("Server challenge missing")
                val proof = connection.requestVerifiedRelay(challenge)
                    ?: throw IllegalStateException("Radio did not return a live patrol proof")
                // `challengeVerified` is read right after this call, so the call is expected to
                // set it.
                service.verifyChallenge(response.patrolId, proof)
                if (!service.challengeVerified) {
                    throw IllegalStateException("Radio challenge was not verified")
                }
                PatrolService.log("Radio challenge verified")
            } else {
                // Modes other than MESHGANGS have no challenge step; for them, a null or blank
                // boot id fails the start.
                if (bootId == null || bootId.isBlank()) {
                    throw IllegalStateException("Standard patrol session is missing its boot identity")
                }
                service.challengeVerified = true
                val label =
                    if (service.protocol == RadioMode.MESHTASTIC) "Meshtastic" else "MeshCore"
                service.setRadioStatus(true, "$label companion connected · live LoRa active")
                PatrolService.log("$label protocol synced · configuration history discarded")
            }

            // Written only after verification, so `bound=true` is never saved for a session that
            // failed its checks.
            preferences.edit().putString("patrol_id", response.patrolId).putLong("device_id", deviceId)
                .putString("radio_mode", service.protocol.key).putBoolean("bound", true).apply()
            service.startLocationUpdates()
            if (service.selfTest) {
                service.updateNotification("Self-test · waiting for precise GPS")
            } else {
                service.updateNotification("Patrol active in background · waiting for a current GPS fix")
                // Cancels any earlier checks job so that only one `runPatrolChecks` loop runs.
                service.patrolChecksJob?.cancel()
                service.patrolChecksJob = service.serviceScope.launch { service.runPatrolChecks() }
            }
            PatrolService.state.update { it.copy(protocolStage = "collecting", reasonCode = "OK") }
            null
        } catch (error: Throwable) {
            error
        }

        // A successful start returns here and skips the teardown.
        val failure = startFailure ?: return

        // Tear down the radio link and end the server-side patrol before stopping.
        service.connection?.disconnectAndWait()
        service.connection = null
        val activeSession = service.patrolId
        // `patrolId` is set only after `startPatrol` returns, so a failure during connect leaves
        // it null and no end call is made.
        if (activeSession != null) {
            try {
                app.apiClient().endPatrol(activeSession)
            } catch (e: Throwable) {}
        }
        service.patrolId = null
        preferences.edit().clear().apply()
        // When a stop was requested, no failure is reported, but the teardown and stop still
        // happen.
        if (!service.stopRequested) {
            val reason = when (failure) {
                is SocketTimeoutException -> "Internet request timed out. Check your connection, then reconnect."
                else -> failure.message
                    ?: "Radio connection failed. Reconnect to try again."
            }
            // The first matching rule wins. A GattException with status 133 gives "GATT_133".
            // "Server selected the wrong patrol protocol" gives PROTOCOL_MISMATCH, and "Radio
            // challenge was not verified" gives CHALLENGE_FAILED. A message such as "GPS timed
            // out" gives RADIO_TIMEOUT, because that check comes first.
            val errorCode = when (failure) {
                is GattException -> "GATT_${failure.status}"
                is SocketTimeoutException -> "INTERNET_TIMEOUT"
                else -> {
                    val msg = failure.message ?: ""
                    when {
                        msg.contains("timed out", ignoreCase = true) -> "RADIO_TIMEOUT"
                        msg.contains("permission", ignoreCase = true) -> "PERMISSION_REQUIRED"
                        msg.contains("sign in", ignoreCase = true) -> "AUTH_EXPIRED"
                        msg.contains("GPS", ignoreCase = true) || msg.contains("location", ignoreCase = true) -> "GPS_UNAVAILABLE"
                        msg.contains("challenge", ignoreCase = true) -> "CHALLENGE_FAILED"
                        msg.contains("service", ignoreCase = true) || msg.contains("protocol", ignoreCase = true) -> "PROTOCOL_MISMATCH"
                        else -> "PATROL_START_FAILED"
                    }
                }
            }
            PatrolService.state.update {
                it.copy(
                    message = "Patrol failed · " + reason,
                    events = appendLogEntry("Patrol failed: " + reason, it.events),
                    protocolStage = "failed",
                    reasonCode = errorCode
                )
            }
            service.notifyFailure("Patrol failed · " + reason)
        }

        // Runs on every failure path, whether or not it was reported.
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        service.stopSelf()
    }
}
