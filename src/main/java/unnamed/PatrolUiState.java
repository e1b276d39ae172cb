/*
 * Holds one immutable snapshot of a patrol screen: radio link and RF counters, scoring, GPS,
 * territory, battle and coverage values. A short constructor fills fixed defaults, a few of them
 * chosen by flag bits, and hands everything to the full constructor, which only stores it.
 * copy$default makes a changed copy by taking, per field, either its argument or the source
 * state's value according to three bitmasks whose bit order follows field order. equals, hashCode
 * and toString walk the fields in declaration order, so a new field has to be added to each of
 * them, to both constructors and to copy$default.
 */
package unnamed;

import java.util.List;

/**
 * Has no setters; a changed state is a new instance built by a constructor or by copy$default.
 */
public final class PatrolUiState {
   /**
    * copy$default takes no argument for this field, so a copy gets the source's value only when
    * mask0 bit 0 is set.
    */
   public final boolean running;
   public final String message;
   public final boolean radioConnected;
   /**
    * The short constructor swaps in the MESHCORE radio mode label whenever flags has the bit with
    * value 8 set, ignoring its own radioMode argument.
    */
   public final String radioMode;
   public final boolean patrolBound;
   public final int heard;
   public final int radioFrames;
   public final int malformedRf;
   public final int staleRf;
   public final int gpsDroppedRf;
   public final int uplinkDroppedRf;
   /**
    * Empty string, not null, in the short constructor's output, as are suggestedNextAction,
    * collectionTitle and collectionDetail.
    */
   public final String lastDropReason;
   public final int accepted;
   public final int scored;
   public final int pending;
   public final double workerPoints;
   public final int alreadyCounted;
   public final int directCells;
   public final int newDirectCells;
   public final int turfGainedCells;
   public final double turfGainedKm2;
   public final int repeatersHeard;
   public final int repeatersClaimed;
   public final double distanceKm;
   public final int trafficConversation;
   public final int trafficRelay;
   public final int trafficPresence;
   public final int trafficOther;
   public final String suggestedNextAction;
   public final boolean debriefReady;
   public final int batches;
   public final int lastAccepted;
   public final int lastScored;
   public final String collectionTitle;
   public final String collectionDetail;
   public final boolean locationReady;
   /**
    * A primitive long, so equals compares it with != and hashCode passes it to HashMixer.mixLong,
    * the same treatment startedAtMs gets.
    */
   public final long serverSeenAtMs;
   public final boolean seasonPaused;
   /**
    * Must not be null: hashCode calls season.hashCode() with no null check. The short constructor
    * always creates a fresh Competition.
    */
   public final Competition season;
   public final int gpsFixes;
   public final int gpsUploaded;
   public final int gpsRejected;
   public final int dropped;
   public final int rejected;
   /**
    * May be null, as may nextMission, nextMissionIcon and latestLocation: the short constructor
    * sets all four to null, and hashCode counts a null as 0.
    */
   public final String currentCell;
   public final String nextMission;
   public final Integer nextMissionIcon;
   public final LocationSample latestLocation;
   /**
    * Raw List that must be non-null, because hashCode calls trail.hashCode() directly; the short
    * constructor starts it as EmptyCollections.INSTANCE.
    */
   public final List trail;
   /**
    * Settable only through a constructor: copy$default always carries the source's value, and the
    * short constructor uses 0 when moreFlags has bit 131072 set.
    */
   public final long startedAtMs;
   /**
    * Must be non-null for the same reason as trail; the short constructor replaces its argument
    * with EmptyCollections.INSTANCE when moreFlags has bit 262144 set.
    */
   public final List events;
   /**
    * The short constructor offers only two values here: bit 524288 of moreFlags gives "idle", a
    * clear bit gives "connecting".
    */
   public final String protocolStage;
   /**
    * Starts as "OK" in the short constructor.
    */
   public final String reasonCode;
   public final boolean fortified;
   public final int siegeProgress;
   /**
    * Boxed so it can be null; hashCode counts a null as 0, as it does for battleResult, which also
    * starts null.
    */
   public final Long battleId;
   public final String battleResult;
   public final boolean coreClaimed;
   public final boolean districtCharging;
   public final int zoneCells;
   public final double zoneAreaKm2;
   /**
    * Starts as "WAITING_FOR_RF" in the short constructor, unlike battleResult, which starts null.
    */
   public final String frontierResult;
   public final double fieldStrength;
   /**
    * Null in the short constructor's output; hashCode checks it for null and adds 0 in that case.
    */
   public final String coverageKind;
   public final int fieldTier;
   public final int fieldRadius;
   public final int strengthMeter;
   /**
    * Starts as "Weak" in the short constructor, and corridorState starts as "NONE".
    */
   public final String strengthLabel;
   public final String corridorState;
   public final int corridorCells;
   public final double corridorAreaKm2;

   /**
    * Counters and doubles start at 0, the other booleans false, nullable fields null, trail empty
    * and season a new Competition. The flag bits sit where copy$default's masks place the same
    * fields (mask0 bit 3 for radioMode, mask1 bits 17 to 19 for startedAtMs, events and
    * protocolStage), and in both places a set bit means the argument is not used. Example: flags 8
    * with moreFlags 0 gives the MESHCORE label, the passed start time and events, and
    * "connecting"; moreFlags 0xE0000 gives 0, an empty list and "idle".
    */
   public PatrolUiState(boolean running, String message, String radioMode, long startedAtMs, List events, int flags, int moreFlags) {
      // flag bits pick the defaults for radio mode, start time, events and protocol stage
      this(
                  running,
                  message,
                  false,
                  (flags & 8) != 0 ? org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode.MESHCORE.label : radioMode,
                  false,
                  0,
                  0,
                  0,
                  0,
                  0,
                  0,
                  "",
                  0,
                  0,
                  0,
                  0.0,
                  0,
                  0,
                  0,
                  0,
                  0.0,
                  0,
                  0,
                  0.0,
                  0,
                  0,
                  0,
                  0,
                  "",
                  false,
                  0,
                  0,
                  0,
                  "",
                  "",
                  false,
                  0L,
                  false,
                  new Competition(),
                  0,
                  0,
                  0,
                  0,
                  0,
                  null,
                  null,
                  null,
                  null,
                  EmptyCollections.INSTANCE,
                  (131072 & moreFlags) != 0 ? 0L : startedAtMs,
                  (262144 & moreFlags) != 0 ? EmptyCollections.INSTANCE : events,
                  (524288 & moreFlags) != 0 ? "idle" : "connecting",
                  "OK",
                  false,
                  0,
                  null,
                  null,
                  false,
                  false,
                  0,
                  0.0,
                  "WAITING_FOR_RF",
                  0.0,
                  null,
                  0,
                  0,
                  0,
                  "Weak",
                  "NONE",
                  0,
                  0.0
            );
   }

   /**
    * Stores each argument as given, with no null checks, validation or copying, so trail and
    * events stay the caller's list objects. Both the short constructor and copy$default end here.
    * Callers must pass non-null season, trail and events, or hashCode fails later.
    */
   public PatrolUiState(
      boolean running,
      String message,
      boolean radioConnected,
      String radioMode,
      boolean patrolBound,
      int heard,
      int radioFrames,
      int malformedRf,
      int staleRf,
      int gpsDroppedRf,
      int uplinkDroppedRf,
      String lastDropReason,
      int accepted,
      int scored,
      int pending,
      double workerPoints,
      int alreadyCounted,
      int directCells,
      int newDirectCells,
      int turfGainedCells,
      double turfGainedKm2,
      int repeatersHeard,
      int repeatersClaimed,
      double distanceKm,
      int trafficConversation,
      int trafficRelay,
      int trafficPresence,
      int trafficOther,
      String suggestedNextAction,
      boolean debriefReady,
      int batches,
      int lastAccepted,
      int lastScored,
      String collectionTitle,
      String collectionDetail,
      boolean locationReady,
      long serverSeenAtMs,
      boolean seasonPaused,
      Competition season,
      int gpsFixes,
      int gpsUploaded,
      int gpsRejected,
      int dropped,
      int rejected,
      String currentCell,
      String nextMission,
      Integer nextMissionIcon,
      LocationSample latestLocation,
      List trail,
      long startedAtMs,
      List events,
      String protocolStage,
      String reasonCode,
      boolean fortified,
      int siegeProgress,
      Long battleId,
      String battleResult,
      boolean coreClaimed,
      boolean districtCharging,
      int zoneCells,
      double zoneAreaKm2,
      String frontierResult,
      double fieldStrength,
      String coverageKind,
      int fieldTier,
      int fieldRadius,
      int strengthMeter,
      String strengthLabel,
      String corridorState,
      int corridorCells,
      double corridorAreaKm2
   ) {
      this.running = running;
      this.message = message;
      this.radioConnected = radioConnected;
      this.radioMode = radioMode;
      this.patrolBound = patrolBound;
      this.heard = heard;
      this.radioFrames = radioFrames;
      this.malformedRf = malformedRf;
      this.staleRf = staleRf;
      this.gpsDroppedRf = gpsDroppedRf;
      this.uplinkDroppedRf = uplinkDroppedRf;
      this.lastDropReason = lastDropReason;
      this.accepted = accepted;
      this.scored = scored;
      this.pending = pending;
      this.workerPoints = workerPoints;
      this.alreadyCounted = alreadyCounted;
      this.directCells = directCells;
      this.newDirectCells = newDirectCells;
      this.turfGainedCells = turfGainedCells;
      this.turfGainedKm2 = turfGainedKm2;
      this.repeatersHeard = repeatersHeard;
      this.repeatersClaimed = repeatersClaimed;
      this.distanceKm = distanceKm;
      this.trafficConversation = trafficConversation;
      this.trafficRelay = trafficRelay;
      this.trafficPresence = trafficPresence;
      this.trafficOther = trafficOther;
      this.suggestedNextAction = suggestedNextAction;
      this.debriefReady = debriefReady;
      this.batches = batches;
      this.lastAccepted = lastAccepted;
      this.lastScored = lastScored;
      this.collectionTitle = collectionTitle;
      this.collectionDetail = collectionDetail;
      this.locationReady = locationReady;
      this.serverSeenAtMs = serverSeenAtMs;
      this.seasonPaused = seasonPaused;
      this.season = season;
      this.gpsFixes = gpsFixes;
      this.gpsUploaded = gpsUploaded;
      this.gpsRejected = gpsRejected;
      this.dropped = dropped;
      this.rejected = rejected;
      this.currentCell = currentCell;
      this.nextMission = nextMission;
      this.nextMissionIcon = nextMissionIcon;
      this.latestLocation = latestLocation;
      this.trail = trail;
      this.startedAtMs = startedAtMs;
      this.events = events;
      this.protocolStage = protocolStage;
      this.reasonCode = reasonCode;
      this.fortified = fortified;
      this.siegeProgress = siegeProgress;
      this.battleId = battleId;
      this.battleResult = battleResult;
      this.coreClaimed = coreClaimed;
      this.districtCharging = districtCharging;
      this.zoneCells = zoneCells;
      this.zoneAreaKm2 = zoneAreaKm2;
      this.frontierResult = frontierResult;
      this.fieldStrength = fieldStrength;
      this.coverageKind = coverageKind;
      this.fieldTier = fieldTier;
      this.fieldRadius = fieldRadius;
      this.strengthMeter = strengthMeter;
      this.strengthLabel = strengthLabel;
      this.corridorState = corridorState;
      this.corridorCells = corridorCells;
      this.corridorAreaKm2 = corridorAreaKm2;
   }

   // a set bit in the masks keeps the value of state; running falls back to false and startedAtMs is always kept
   public static PatrolUiState copy$default(PatrolUiState state, String message, boolean radioConnected, String radioMode, boolean patrolBound, int heard, int radioFrames, int malformedRf, int staleRf, int gpsDroppedRf, int uplinkDroppedRf, String lastDropReason, int accepted, int scored, int pending, double workerPoints, int alreadyCounted, int directCells, int newDirectCells, int turfGainedCells, double turfGainedKm2, int repeatersHeard, int repeatersClaimed, double distanceKm, int trafficConversation, int trafficRelay, int trafficPresence, int trafficOther, String suggestedNextAction, boolean debriefReady, int batches, int lastAccepted, int lastScored, String collectionTitle, String collectionDetail, boolean locationReady, long serverSeenAtMs, boolean seasonPaused, Competition season, int gpsFixes, int gpsUploaded, int gpsRejected, int dropped, int rejected, String currentCell, String nextMission, Integer nextMissionIcon, LocationSample latestLocation, List trail, List events, String protocolStage, String reasonCode, boolean fortified, int siegeProgress, Long battleId, String battleResult, boolean coreClaimed, boolean districtCharging, int zoneCells, double zoneAreaKm2, String frontierResult, double fieldStrength, String coverageKind, int fieldTier, int fieldRadius, int strengthMeter, String strengthLabel, String corridorState, int corridorCells, double corridorAreaKm2, int mask0, int mask1, int mask2
   ) {
      // Field k in declaration order is governed by mask k/32, bit k%32. running is field 0, so it
      // uses mask0 bit 0; startedAtMs is field 49, which is why mask1 bit 17 is never tested
      // below.
      boolean running = false;
      // Example: mask0 0xFFFFFFDF, mask1 -1 and mask2 0x7F keep every field from state except
      // heard (bit 0x20), which takes the passed value.
      if ((mask0 & 0x1) != 0) {
         running = state.running;
      }

      // An argument whose bit is set is overwritten, so the caller may pass any placeholder for
      // it, including null for object fields or 0 for primitives.
      if ((mask0 & 0x2) != 0) {
         message = state.message;
      }

      if ((mask0 & 0x4) != 0) {
         radioConnected = state.radioConnected;
      }

      // radioMode sits at bit 3 (value 8), the same value the short constructor tests in its
      // flags.
      if ((mask0 & 0x8) != 0) {
         radioMode = state.radioMode;
      }

      if ((mask0 & 0x10) != 0) {
         patrolBound = state.patrolBound;
      }

      if ((mask0 & 0x20) != 0) {
         heard = state.heard;
      }

      if ((mask0 & 0x40) != 0) {
         radioFrames = state.radioFrames;
      }

      if ((mask0 & 0x80) != 0) {
         malformedRf = state.malformedRf;
      }

      if ((mask0 & 0x100) != 0) {
         staleRf = state.staleRf;
      }

      if ((mask0 & 0x200) != 0) {
         gpsDroppedRf = state.gpsDroppedRf;
      }

      if ((mask0 & 0x400) != 0) {
         uplinkDroppedRf = state.uplinkDroppedRf;
      }

      if ((mask0 & 0x800) != 0) {
         lastDropReason = state.lastDropReason;
      }

      if ((mask0 & 0x1000) != 0) {
         accepted = state.accepted;
      }

      if ((mask0 & 0x2000) != 0) {
         scored = state.scored;
      }

      if ((mask0 & 0x4000) != 0) {
         pending = state.pending;
      }

      // Bit 15 (0x8000) governs a double; bit positions follow field order alone, not field type.
      if ((mask0 & 0x8000) != 0) {
         workerPoints = state.workerPoints;
      }

      if ((mask0 & 0x10000) != 0) {
         alreadyCounted = state.alreadyCounted;
      }

      if ((mask0 & 0x20000) != 0) {
         directCells = state.directCells;
      }

      if ((mask0 & 0x40000) != 0) {
         newDirectCells = state.newDirectCells;
      }

      if ((mask0 & 0x80000) != 0) {
         turfGainedCells = state.turfGainedCells;
      }

      if ((mask0 & 0x100000) != 0) {
         turfGainedKm2 = state.turfGainedKm2;
      }

      if ((mask0 & 0x200000) != 0) {
         repeatersHeard = state.repeatersHeard;
      }

      if ((mask0 & 0x400000) != 0) {
         repeatersClaimed = state.repeatersClaimed;
      }

      if ((mask0 & 0x800000) != 0) {
         distanceKm = state.distanceKm;
      }

      if ((mask0 & 0x1000000) != 0) {
         trafficConversation = state.trafficConversation;
      }

      if ((mask0 & 0x2000000) != 0) {
         trafficRelay = state.trafficRelay;
      }

      if ((mask0 & 0x4000000) != 0) {
         trafficPresence = state.trafficPresence;
      }

      if ((mask0 & 0x8000000) != 0) {
         trafficOther = state.trafficOther;
      }

      if ((mask0 & 0x10000000) != 0) {
         suggestedNextAction = state.suggestedNextAction;
      }

      if ((mask0 & 0x20000000) != 0) {
         debriefReady = state.debriefReady;
      }

      if ((mask0 & 0x40000000) != 0) {
         batches = state.batches;
      }

      // Integer.MIN_VALUE is 0x80000000, the sign bit, so this tests bit 31, the last of the 32
      // fields that mask0 covers.
      if ((mask0 & Integer.MIN_VALUE) != 0) {
         lastAccepted = state.lastAccepted;
      }

      // mask1 starts over at bit 0 with the 33rd field, lastScored.
      if ((mask1 & 1) != 0) {
         lastScored = state.lastScored;
      }

      if ((mask1 & 2) != 0) {
         collectionTitle = state.collectionTitle;
      }

      if ((mask1 & 4) != 0) {
         collectionDetail = state.collectionDetail;
      }

      if ((mask1 & 8) != 0) {
         locationReady = state.locationReady;
      }

      if ((mask1 & 16) != 0) {
         serverSeenAtMs = state.serverSeenAtMs;
      }

      if ((mask1 & 32) != 0) {
         seasonPaused = state.seasonPaused;
      }

      // A kept season is the same Competition object as state's; no new one is made.
      if ((mask1 & 64) != 0) {
         season = state.season;
      }

      if ((mask1 & 128) != 0) {
         gpsFixes = state.gpsFixes;
      }

      if ((mask1 & 256) != 0) {
         gpsUploaded = state.gpsUploaded;
      }

      if ((mask1 & 512) != 0) {
         gpsRejected = state.gpsRejected;
      }

      if ((mask1 & 1024) != 0) {
         dropped = state.dropped;
      }

      if ((mask1 & 2048) != 0) {
         rejected = state.rejected;
      }

      if ((mask1 & 4096) != 0) {
         currentCell = state.currentCell;
      }

      if ((mask1 & 8192) != 0) {
         nextMission = state.nextMission;
      }

      // A nullable field such as nextMissionIcon is cleared in the copy by leaving its bit unset
      // and passing null.
      if ((mask1 & 16384) != 0) {
         nextMissionIcon = state.nextMissionIcon;
      }

      if ((mask1 & 32768) != 0) {
         latestLocation = state.latestLocation;
      }

      // As with season, a kept trail or events list is shared with state rather than copied.
      if ((mask1 & 65536) != 0) {
         trail = state.trail;
      }

      // Read from state with no mask test, so bit 17 of mask1 (131072) has no effect and a copy
      // can never change the start time.
      long startedAtMs = state.startedAtMs;

      // events is mask1 bit 18 (262144), the same bit the short constructor uses for this field.
      if ((mask1 & 262144) != 0) {
         events = state.events;
      }

      // protocolStage is mask1 bit 19 (524288), likewise shared with the short constructor.
      if ((mask1 & 524288) != 0) {
         protocolStage = state.protocolStage;
      }

      if ((mask1 & 1048576) != 0) {
         reasonCode = state.reasonCode;
      }

      if ((mask1 & 2097152) != 0) {
         fortified = state.fortified;
      }

      if ((mask1 & 4194304) != 0) {
         siegeProgress = state.siegeProgress;
      }

      if ((mask1 & 8388608) != 0) {
         battleId = state.battleId;
      }

      if ((mask1 & 16777216) != 0) {
         battleResult = state.battleResult;
      }

      if ((mask1 & 33554432) != 0) {
         coreClaimed = state.coreClaimed;
      }

      if ((mask1 & 67108864) != 0) {
         districtCharging = state.districtCharging;
      }

      if ((mask1 & 134217728) != 0) {
         zoneCells = state.zoneCells;
      }

      if ((mask1 & 268435456) != 0) {
         zoneAreaKm2 = state.zoneAreaKm2;
      }

      if ((mask1 & 536870912) != 0) {
         frontierResult = state.frontierResult;
      }

      if ((mask1 & 1073741824) != 0) {
         fieldStrength = state.fieldStrength;
      }

      // Bit 31 of mask1, again tested through the sign bit.
      if ((mask1 & Integer.MIN_VALUE) != 0) {
         coverageKind = state.coverageKind;
      }

      // mask2 holds only the last seven fields in bits 0 to 6; higher bits are never read.
      if ((mask2 & 1) != 0) {
         fieldTier = state.fieldTier;
      }

      if ((mask2 & 2) != 0) {
         fieldRadius = state.fieldRadius;
      }

      if ((mask2 & 4) != 0) {
         strengthMeter = state.strengthMeter;
      }

      if ((mask2 & 8) != 0) {
         strengthLabel = state.strengthLabel;
      }

      if ((mask2 & 16) != 0) {
         corridorState = state.corridorState;
      }

      if ((mask2 & 32) != 0) {
         corridorCells = state.corridorCells;
      }

      // corridorAreaKm2 is bit 6 (64), so mask2 0x7F keeps all seven of its fields.
      if ((mask2 & 64) != 0) {
         corridorAreaKm2 = state.corridorAreaKm2;
      }

      // Passes the resolved values to the full constructor in declaration order. Many neighbouring
      // fields share int or String types, so a slip in this order would swap values without any
      // compile error.
      return new PatrolUiState(
         running,
         message,
         radioConnected,
         radioMode,
         patrolBound,
         heard,
         radioFrames,
         malformedRf,
         staleRf,
         gpsDroppedRf,
         uplinkDroppedRf,
         lastDropReason,
         accepted,
         scored,
         pending,
         workerPoints,
         alreadyCounted,
         directCells,
         newDirectCells,
         turfGainedCells,
         turfGainedKm2,
         repeatersHeard,
         repeatersClaimed,
         distanceKm,
         trafficConversation,
         trafficRelay,
         trafficPresence,
         trafficOther,
         suggestedNextAction,
         debriefReady,
         batches,
         lastAccepted,
         lastScored,
         collectionTitle,
         collectionDetail,
         locationReady,
         serverSeenAtMs,
         seasonPaused,
         season,
         gpsFixes,
         gpsUploaded,
         gpsRejected,
         dropped,
         rejected,
         currentCell,
         nextMission,
         nextMissionIcon,
         latestLocation,
         trail,
         startedAtMs,
         events,
         protocolStage,
         reasonCode,
         fortified,
         siegeProgress,
         battleId,
         battleResult,
         coreClaimed,
         districtCharging,
         zoneCells,
         zoneAreaKm2,
         frontierResult,
         fieldStrength,
         coverageKind,
         fieldTier,
         fieldRadius,
         strengthMeter,
         strengthLabel,
         corridorState,
         corridorCells,
         corridorAreaKm2
      );
   }

   /**
    * Two states are equal only when all 71 fields match. The checks run in declaration order and
    * return false at the first difference.
    */
   @Override
   public boolean equals(Object other) {
      // The same reference skips the whole field walk.
      if (this == other) {
         return true;
      } else if (!(other instanceof PatrolUiState)) {
         // instanceof is false for null, so equals(null) ends here with false.
         return false;
      } else {
         PatrolUiState that = (PatrolUiState)other;
         if (this.running != that.running) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.message, that.message)) {
            // Object-valued fields, such as message here and nullable ones like currentCell and
            // battleId further down, are compared through CoroutineLauncher.areEqual rather than
            // !=.
            return false;
         } else if (this.radioConnected != that.radioConnected) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.radioMode, that.radioMode)) {
            return false;
         } else if (this.patrolBound != that.patrolBound) {
            return false;
         } else if (this.heard != that.heard) {
            return false;
         } else if (this.radioFrames != that.radioFrames) {
            return false;
         } else if (this.malformedRf != that.malformedRf) {
            return false;
         } else if (this.staleRf != that.staleRf) {
            return false;
         } else if (this.gpsDroppedRf != that.gpsDroppedRf) {
            return false;
         } else if (this.uplinkDroppedRf != that.uplinkDroppedRf) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.lastDropReason, that.lastDropReason)) {
            return false;
         } else if (this.accepted != that.accepted) {
            return false;
         } else if (this.scored != that.scored) {
            return false;
         } else if (this.pending != that.pending) {
            return false;
         } else if (Double.compare(this.workerPoints, that.workerPoints) != 0) {
            // Reached when Double.compare reports a difference. Unlike ==, it treats NaN as equal
            // to NaN and 0.0 as different from -0.0, so two states with NaN workerPoints still
            // compare equal; the other doubles follow the same rule.
            return false;
         } else if (this.alreadyCounted != that.alreadyCounted) {
            return false;
         } else if (this.directCells != that.directCells) {
            return false;
         } else if (this.newDirectCells != that.newDirectCells) {
            return false;
         } else if (this.turfGainedCells != that.turfGainedCells) {
            return false;
         } else if (Double.compare(this.turfGainedKm2, that.turfGainedKm2) != 0) {
            return false;
         } else if (this.repeatersHeard != that.repeatersHeard) {
            return false;
         } else if (this.repeatersClaimed != that.repeatersClaimed) {
            return false;
         } else if (Double.compare(this.distanceKm, that.distanceKm) != 0) {
            return false;
         } else if (this.trafficConversation != that.trafficConversation) {
            return false;
         } else if (this.trafficRelay != that.trafficRelay) {
            return false;
         } else if (this.trafficPresence != that.trafficPresence) {
            return false;
         } else if (this.trafficOther != that.trafficOther) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.suggestedNextAction, that.suggestedNextAction)) {
            return false;
         } else if (this.debriefReady != that.debriefReady) {
            return false;
         } else if (this.batches != that.batches) {
            return false;
         } else if (this.lastAccepted != that.lastAccepted) {
            return false;
         } else if (this.lastScored != that.lastScored) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.collectionTitle, that.collectionTitle)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.collectionDetail, that.collectionDetail)) {
            return false;
         } else if (this.locationReady != that.locationReady) {
            return false;
         } else if (this.serverSeenAtMs != that.serverSeenAtMs) {
            return false;
         } else if (this.seasonPaused != that.seasonPaused) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.season, that.season)) {
            return false;
         } else if (this.gpsFixes != that.gpsFixes) {
            return false;
         } else if (this.gpsUploaded != that.gpsUploaded) {
            return false;
         } else if (this.gpsRejected != that.gpsRejected) {
            return false;
         } else if (this.dropped != that.dropped) {
            return false;
         } else if (this.rejected != that.rejected) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.currentCell, that.currentCell)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.nextMission, that.nextMission)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.nextMissionIcon, that.nextMissionIcon)) {
            // nextMissionIcon and battleId are boxed Integer and Long, so they go through
            // areEqual; != on them would compare references.
            return false;
         } else if (!CoroutineLauncher.areEqual(this.latestLocation, that.latestLocation)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.trail, that.trail)) {
            return false;
         } else if (this.startedAtMs != that.startedAtMs) {
            // startedAtMs takes part in equality, so two states that differ only in start time are
            // unequal, and copies made by copy$default keep that difference.
            return false;
         } else if (!CoroutineLauncher.areEqual(this.events, that.events)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.protocolStage, that.protocolStage)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.reasonCode, that.reasonCode)) {
            return false;
         } else if (this.fortified != that.fortified) {
            return false;
         } else if (this.siegeProgress != that.siegeProgress) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.battleId, that.battleId)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.battleResult, that.battleResult)) {
            return false;
         } else if (this.coreClaimed != that.coreClaimed) {
            return false;
         } else if (this.districtCharging != that.districtCharging) {
            return false;
         } else if (this.zoneCells != that.zoneCells) {
            return false;
         } else if (Double.compare(this.zoneAreaKm2, that.zoneAreaKm2) != 0) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.frontierResult, that.frontierResult)) {
            return false;
         } else if (Double.compare(this.fieldStrength, that.fieldStrength) != 0) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.coverageKind, that.coverageKind)) {
            return false;
         } else if (this.fieldTier != that.fieldTier) {
            return false;
         } else if (this.fieldRadius != that.fieldRadius) {
            return false;
         } else if (this.strengthMeter != that.strengthMeter) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.strengthLabel, that.strengthLabel)) {
            return false;
         } else if (!CoroutineLauncher.areEqual(this.corridorState, that.corridorState)) {
            return false;
         } else if (this.corridorCells != that.corridorCells) {
            return false;
         } else {
            // The last double uses the same Double.compare rule and returns its result directly
            // instead of through another branch.
            return Double.compare(this.corridorAreaKm2, that.corridorAreaKm2) == 0;
         }
      }
   }

   /**
    * Folds the fields into one int in the same order equals uses. Where the step is written out it
    * is result = (result + fieldHash) * 31; the HashMixer calls receive the running result and 31
    * for the other fields. int overflow wraps silently.
    */
   @Override
   public int hashCode() {
      // Starts from Boolean.hashCode(running) * 31: 1231 * 31 = 38161 when running and 1237 * 31 =
      // 38347 when not.
      int result = HashMixer.mixBoolean(
         HashMixer.mixString(
            HashMixer.mixBoolean(HashMixer.mixString(Boolean.hashCode(this.running) * 31, 31, this.message), 31, this.radioConnected),
            31,
            this.radioMode
         ),
         31,
         this.patrolBound
      );
      // mixInt and mixDouble take (value, result, 31), while mixString, mixBoolean and mixLong
      // take (result, 31, value); keep each argument order when adding fields.
      result = HashMixer.mixInt(this.heard, result, 31);
      result = HashMixer.mixInt(this.radioFrames, result, 31);
      result = HashMixer.mixInt(this.malformedRf, result, 31);
      result = HashMixer.mixInt(this.staleRf, result, 31);
      result = HashMixer.mixInt(this.gpsDroppedRf, result, 31);
      // Nested calls read inside out: uplinkDroppedRf is mixed first, then lastDropReason.
      result = HashMixer.mixString(HashMixer.mixInt(this.uplinkDroppedRf, result, 31), 31, this.lastDropReason);
      result = HashMixer.mixInt(this.accepted, result, 31);
      result = HashMixer.mixInt(this.scored, result, 31);
      result = HashMixer.mixInt(this.pending, result, 31);
      result = HashMixer.mixDouble(this.workerPoints, result, 31);
      result = HashMixer.mixInt(this.alreadyCounted, result, 31);
      result = HashMixer.mixInt(this.directCells, result, 31);
      result = HashMixer.mixInt(this.newDirectCells, result, 31);
      result = HashMixer.mixInt(this.turfGainedCells, result, 31);
      result = HashMixer.mixDouble(this.turfGainedKm2, result, 31);
      result = HashMixer.mixInt(this.repeatersHeard, result, 31);
      result = HashMixer.mixInt(this.repeatersClaimed, result, 31);
      result = HashMixer.mixDouble(this.distanceKm, result, 31);
      result = HashMixer.mixInt(this.trafficConversation, result, 31);
      result = HashMixer.mixInt(this.trafficRelay, result, 31);
      result = HashMixer.mixInt(this.trafficPresence, result, 31);
      result = HashMixer.mixBoolean(
         HashMixer.mixString(HashMixer.mixInt(this.trafficOther, result, 31), 31, this.suggestedNextAction), 31, this.debriefReady
      );
      result = HashMixer.mixInt(this.batches, result, 31);
      result = HashMixer.mixInt(this.lastAccepted, result, 31);
      // Five fields in one nest, from lastScored innermost to seasonPaused outermost, which keeps
      // declaration order.
      result = HashMixer.mixBoolean(
         HashMixer.mixLong(
            HashMixer.mixBoolean(
               HashMixer.mixString(HashMixer.mixString(HashMixer.mixInt(this.lastScored, result, 31), 31, this.collectionTitle), 31, this.collectionDetail),
               31,
               this.locationReady
            ),
            31,
            this.serverSeenAtMs
         ),
         31,
         this.seasonPaused
      );
      // season is dereferenced with no null check, so a null season throws NullPointerException
      // here.
      result = (this.season.hashCode() + result) * 31;
      result = HashMixer.mixInt(this.gpsFixes, result, 31);
      result = HashMixer.mixInt(this.gpsUploaded, result, 31);
      result = HashMixer.mixInt(this.gpsRejected, result, 31);
      result = HashMixer.mixInt(this.dropped, result, 31);
      result = HashMixer.mixInt(this.rejected, result, 31);
      String currentCell = this.currentCell;
      // A null adds 0 and the multiply still runs, so the positions of later fields in the
      // polynomial never shift.
      result = (result + (currentCell == null ? 0 : currentCell.hashCode())) * 31;
      String nextMission = this.nextMission;
      result = (result + (nextMission == null ? 0 : nextMission.hashCode())) * 31;
      Integer nextMissionIcon = this.nextMissionIcon;
      result = (result + (nextMissionIcon == null ? 0 : nextMissionIcon.hashCode())) * 31;
      LocationSample latestLocation = this.latestLocation;
      result = (result + (latestLocation == null ? 0 : latestLocation.hashCode())) * 31;
      // Like season, trail here and events on the next line must be non-null, or hashing throws
      // NullPointerException.
      result = HashMixer.mixLong((this.trail.hashCode() + result) * 31, 31, this.startedAtMs);
      // After events come protocolStage, reasonCode and fortified, innermost first.
      result = HashMixer.mixBoolean(
         HashMixer.mixString(HashMixer.mixString((this.events.hashCode() + result) * 31, 31, this.protocolStage), 31, this.reasonCode),
         31,
         this.fortified
      );
      result = HashMixer.mixInt(this.siegeProgress, result, 31);
      Long battleId = this.battleId;
      // A null battleId adds 0, as the nullable strings above do.
      result = (result + (battleId == null ? 0 : battleId.hashCode())) * 31;
      String battleResult = this.battleResult;
      result = HashMixer.mixBoolean(
         HashMixer.mixBoolean((result + (battleResult == null ? 0 : battleResult.hashCode())) * 31, 31, this.coreClaimed), 31, this.districtCharging
      );
      result = HashMixer.mixInt(this.zoneCells, result, 31);
      result = HashMixer.mixString(HashMixer.mixDouble(this.zoneAreaKm2, result, 31), 31, this.frontierResult);
      result = HashMixer.mixDouble(this.fieldStrength, result, 31);
      String coverageKind = this.coverageKind;
      // A null coverageKind, as the short constructor produces, adds 0.
      result = (result + (coverageKind != null ? coverageKind.hashCode() : 0)) * 31;
      result = HashMixer.mixInt(this.fieldTier, result, 31);
      result = HashMixer.mixInt(this.fieldRadius, result, 31);
      result = HashMixer.mixString(HashMixer.mixString(HashMixer.mixInt(this.strengthMeter, result, 31), 31, this.strengthLabel), 31, this.corridorState);
      result = HashMixer.mixInt(this.corridorCells, result, 31);
      // The last term is added without a trailing * 31. Double.hashCode agrees with
      // Double.compare, so 0.0 and -0.0 hash apart, just as equals separates them.
      return Double.hashCode(this.corridorAreaKm2) + result;
   }

   /**
    * Prints every field as name=value in declaration order between "PatrolUiState(" and ")". A
    * null field prints as null, and lists, season and latestLocation use their own toString.
    */
   @Override
   public String toString() {
      return "PatrolUiState(running="
         + this.running
         + ", message="
         + this.message
         + ", radioConnected="
         + this.radioConnected
         + ", radioMode="
         + this.radioMode
         + ", patrolBound="
         + this.patrolBound
         + ", heard="
         + this.heard
         + ", radioFrames="
         + this.radioFrames
         + ", malformedRf="
         + this.malformedRf
         + ", staleRf="
         + this.staleRf
         + ", gpsDroppedRf="
         + this.gpsDroppedRf
         + ", uplinkDroppedRf="
         + this.uplinkDroppedRf
         + ", lastDropReason="
         + this.lastDropReason
         + ", accepted="
         + this.accepted
         + ", scored="
         + this.scored
         + ", pending="
         + this.pending
         + ", workerPoints="
         + this.workerPoints
         + ", alreadyCounted="
         + this.alreadyCounted
         + ", directCells="
         + this.directCells
         + ", newDirectCells="
         + this.newDirectCells
         + ", turfGainedCells="
         + this.turfGainedCells
         + ", turfGainedKm2="
         + this.turfGainedKm2
         + ", repeatersHeard="
         + this.repeatersHeard
         + ", repeatersClaimed="
         + this.repeatersClaimed
         + ", distanceKm="
         + this.distanceKm
         + ", trafficConversation="
         + this.trafficConversation
         + ", trafficRelay="
         + this.trafficRelay
         + ", trafficPresence="
         + this.trafficPresence
         + ", trafficOther="
         + this.trafficOther
         + ", suggestedNextAction="
         + this.suggestedNextAction
         + ", debriefReady="
         + this.debriefReady
         + ", batches="
         + this.batches
         + ", lastAccepted="
         + this.lastAccepted
         + ", lastScored="
         + this.lastScored
         + ", collectionTitle="
         + this.collectionTitle
         + ", collectionDetail="
         + this.collectionDetail
         + ", locationReady="
         + this.locationReady
         + ", serverSeenAtMs="
         + this.serverSeenAtMs
         + ", seasonPaused="
         + this.seasonPaused
         + ", season="
         + this.season
         + ", gpsFixes="
         + this.gpsFixes
         + ", gpsUploaded="
         + this.gpsUploaded
         + ", gpsRejected="
         + this.gpsRejected
         + ", dropped="
         + this.dropped
         + ", rejected="
         + this.rejected
         + ", currentCell="
         + this.currentCell
         + ", nextMission="
         + this.nextMission
         + ", nextMissionIcon="
         + this.nextMissionIcon
         + ", latestLocation="
         + this.latestLocation
         + ", trail="
         + this.trail
         + ", startedAtMs="
         + this.startedAtMs
         + ", events="
         + this.events
         + ", protocolStage="
         + this.protocolStage
         + ", reasonCode="
         + this.reasonCode
         + ", fortified="
         + this.fortified
         + ", siegeProgress="
         + this.siegeProgress
         + ", battleId="
         + this.battleId
         + ", battleResult="
         + this.battleResult
         + ", coreClaimed="
         + this.coreClaimed
         + ", districtCharging="
         + this.districtCharging
         + ", zoneCells="
         + this.zoneCells
         + ", zoneAreaKm2="
         + this.zoneAreaKm2
         + ", frontierResult="
         + this.frontierResult
         + ", fieldStrength="
         + this.fieldStrength
         + ", coverageKind="
         + this.coverageKind
         + ", fieldTier="
         + this.fieldTier
         + ", fieldRadius="
         + this.fieldRadius
         + ", strengthMeter="
         + this.strengthMeter
         + ", strengthLabel="
         + this.strengthLabel
         + ", corridorState="
         + this.corridorState
         + ", corridorCells="
         + this.corridorCells
         + ", corridorAreaKm2="
         + this.corridorAreaKm2
         + ")";
   }
}
