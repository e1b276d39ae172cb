package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Kotlin named-argument copy of PatrolUiState for the fields the patrol code changes; the rest are kept.
fun PatrolUiState.copy(
    running: Boolean = this.running, message: String = this.message, radioConnected: Boolean = this.radioConnected,
    radioMode: String = this.radioMode, patrolBound: Boolean = this.patrolBound, accepted: Int = this.accepted,
    pending: Int = this.pending, workerPoints: Double = this.workerPoints, directCells: Int = this.directCells,
    newDirectCells: Int = this.newDirectCells, turfGainedKm2: Double = this.turfGainedKm2, distanceKm: Double = this.distanceKm,
    debriefReady: Boolean = this.debriefReady, locationReady: Boolean = this.locationReady, gpsFixes: Int = this.gpsFixes,
    latestLocation: LocationSample? = this.latestLocation, events: List<*> = this.events,
    protocolStage: String = this.protocolStage, reasonCode: String? = this.reasonCode,
    heard: Int = this.heard, radioFrames: Int = this.radioFrames, gpsDroppedRf: Int = this.gpsDroppedRf,
    uplinkDroppedRf: Int = this.uplinkDroppedRf, lastDropReason: String = this.lastDropReason, scored: Int = this.scored,
    alreadyCounted: Int = this.alreadyCounted, trafficConversation: Int = this.trafficConversation,
    trafficRelay: Int = this.trafficRelay, trafficPresence: Int = this.trafficPresence, trafficOther: Int = this.trafficOther,
    batches: Int = this.batches, lastAccepted: Int = this.lastAccepted, lastScored: Int = this.lastScored,
    gpsUploaded: Int = this.gpsUploaded, dropped: Int = this.dropped, rejected: Int = this.rejected,
) = PatrolUiState(running, message, radioConnected, radioMode, patrolBound, heard, radioFrames, malformedRf, staleRf,
    gpsDroppedRf, uplinkDroppedRf, lastDropReason, accepted, scored, pending, workerPoints, alreadyCounted, directCells,
    newDirectCells, turfGainedCells, turfGainedKm2, repeatersHeard, repeatersClaimed, distanceKm, trafficConversation,
    trafficRelay, trafficPresence, trafficOther, suggestedNextAction, debriefReady, batches, lastAccepted, lastScored,
    collectionTitle, collectionDetail, locationReady, serverSeenAtMs, seasonPaused, season, gpsFixes, gpsUploaded,
    gpsRejected, dropped, rejected, currentCell, nextMission, nextMissionIcon, latestLocation, trail, startedAtMs, events,
    protocolStage, reasonCode, fortified, siegeProgress, battleId, battleResult, coreClaimed, districtCharging, zoneCells,
    zoneAreaKm2, frontierResult, fieldStrength, coverageKind, fieldTier, fieldRadius, strengthMeter, strengthLabel,
    corridorState, corridorCells, corridorAreaKm2)

// The patrol log: newest entry last, "HH:mm:ss text", at most 50 entries.
fun appendLogEntry(entry: String, log: List<*>): List<String> =
    (log.map { it.toString() } + (SimpleDateFormat("HH:mm:ss", Locale.US).format(Date()) + " " + entry)).takeLast(50)
