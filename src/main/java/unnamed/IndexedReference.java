/*
 * Runs one of thirteen numbered actions, or a default one, each time the reference is invoked, and
 * reads its target from the inherited receiver field. Case 0 builds a content-capture Strategy for
 * a View, and cases 1 and 2 work on focus objects. Every other id treats the receiver as
 * MainActivity: opening pages, cycling visual and quiet-hour settings, toggling signal
 * notifications, requesting permissions, starting or stopping patrol, and copying a session
 * report. The receiver's type must match the id, or the cast in that branch throws
 * ClassCastException.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.canadaverse.meshgangs.MainActivity;
import org.canadaverse.meshgangs.patrol.PatrolService;

/**
 * One class serves every action. Actions are told apart by actionId, not by subclass.
 */
public final class IndexedReference
        extends FunctionReferenceImpl
        implements ClickAction {
    /**
     * Set at construction and never changed. Any value outside 0 to 12, negatives included, falls
     * to the default report branch.
     */
    public final int actionId;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which keeps the receiver that
     * invoke later reads.
     */
    public IndexedReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int actionId) {
        super(arity, receiver, owner, name, signature, flags);
        this.actionId = actionId;
    }

    /**
     * Most branches return Unit.INSTANCE. Case 0 may return a Strategy or null, case 2 returns the result
     * of requestFocus, and case 5 returns null on an unmatched mode.
     */
    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        // Shared return value for every branch that has nothing to report.
        Unit value = Unit.INSTANCE;
        Object object = this.receiver;
        switch (actionId) {
            case 0: {
                View view = (View)object;
                // ContentCaptureHelper.markImportant is called only on API 30 and above; older
                // devices go straight to the session lookup.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureHelper.markImportant(view);
                }
                ContentCaptureSession contentCaptureSession = view.getContentCaptureSession();
                // With no session there is no Strategy, and the caller gets null.
                if (contentCaptureSession == null) return null;
                return new Strategy(2, contentCaptureSession, view);
            }
            case 1: {
                FocusInvalidator invalidator = (FocusInvalidator) object;
                // Both sets are cleared at the end of this branch, so they hold only nodes queued
                // since the last run.
                NodeSet targetNodes = invalidator.targetNodes;
                NodeSet eventNodes = invalidator.eventNodes;
                FocusOwner owner = invalidator.owner;
                FocusTarget activeTarget = owner.getActiveTarget();
                // With no active focus target there is no ancestor path to walk, so the queued
                // event nodes are visited directly.
                if (activeTarget == null) {
                    // scan the set's metadata eight slots at a time
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    // metadata holds one control byte per slot, eight per long. lastGroup is the
                    // index of the final word scanned, so a metadata array of length 3 scans words
                    // 0 and 1.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // A group is skipped when every byte has its top bit set and its
                            // lowest bit clear. Any other byte makes the group worth scanning.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Yields 8 for each group before lastGroup and 7 for lastGroup
                                // itself. With group 1 and lastGroup 1 the difference is 0, its
                                // complement is -1, and -1 >>> 31 is 1, giving 7.
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    // A low byte under 128 marks an occupied slot, whose element
                                    // sits at index group * 8 + slot.
                                    if ((word & 0xffL) < 128L) {
                                        ((FocusEventNode) elements[(group << 3) + slot]).refreshFocusEvent();
                                        throw null;
                                    }
                                    // Moves the next slot's control byte into the low eight bits.
                                    word >>= 8;
                                }
                                // A short group is always the last one, so the scan stops after
                                // it.
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                } else if (activeTarget.attached) {
                    // A detached active target skips all of this and goes straight to the cleanup
                    // below. An active target that was itself queued is invalidated before its
                    // ancestors are visited.
                    if (targetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus();
                    }
                    activeTarget.getFocusState();
                    // Walking ancestors needs an attached node; otherwise Errors.illegalState is
                    // called with this message.
                    if (!activeTarget.node.attached) {
                        Errors.illegalState("visitAncestors called on an unattached node");
                    }
                    ModifierNode node = activeTarget.node;
                    LayoutNode layoutNode = NodeLookup.requireLayoutNode(activeTarget);
                    // Counts nodes carrying the 0x400 kind bit passed on the way up, starting with
                    // the active target's own node.
                    int targetCount = 0;
                    // walk up the ancestors of the active focus target
                    while (layoutNode != null) {
                        // A layout node whose aggregate kind set has neither the 0x400 nor the
                        // 0x1000 bit is passed over without visiting its modifier nodes.
                        if ((layoutNode.nodes.head.aggregateChildKindSet & 0x1400) != 0) {
                            for (; node != null; node = node.parent) {
                                int kindSet = node.kindSet;
                                if ((kindSet & 0x1400) != 0) {
                                    if ((kindSet & 0x400) != 0) {
                                        targetCount++;
                                    }
                                    // Only event nodes queued in eventNodes are refreshed on the
                                    // way up. The count picks between two paths, the first taken
                                    // while at most one 0x400 node has been seen.
                                    if (node instanceof FocusEventNode && eventNodes.contains(node)) {
                                        if (targetCount <= 1) {
                                            ((FocusEventNode) node).refreshFocusEvent();
                                            throw null;
                                        }
                                        ((FocusEventNode) node).refreshFocusEvent();
                                        throw null;
                                    }
                                }
                            }
                        }
                        // Continues from the tail of the parent layout node's chain. At the root,
                        // node becomes null and the loop ends.
                        layoutNode = layoutNode.getParent();
                        if (layoutNode != null) {
                            NodeChain chain = layoutNode.nodes;
                            if (chain != null) {
                                node = chain.tail;
                                continue;
                            }
                        }
                        node = null;
                    }
                    // After the ancestor walk, the queued event nodes are scanned the same way as
                    // in the no-target case above.
                    Object[] elements = eventNodes.elements;
                    long[] metadata = eventNodes.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        ((FocusEventNode) elements[(group << 3) + slot]).refreshFocusEvent();
                                        throw null;
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // The root is refreshed when focus ended with no active target or the root target
                // reports Inactive.
                if (owner.getActiveTarget() == null || owner.rootTarget.getFocusState() == FocusState.Inactive) {
                    owner.refreshRootFocus();
                }
                // Clearing both sets and the scheduled flag lets a later invalidation queue nodes
                // and schedule a new run.
                targetNodes.clear();
                eventNodes.clear();
                invalidator.scheduled = false;
                return value;
            }
            case 2: {
                // Returns whatever requestFocus gives for the root target; the argument 7 is
                // passed as is.
                return ((FocusController)object).rootTarget.requestFocus(7);
            }
            case 3: {
                Context context = (MainActivity) object;
                // Opens a fixed page in whatever app handles ACTION_VIEW.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://game.example/campaign/")));
                return value;
            }
            case 4: {
                MainActivity activity = (MainActivity) object;
                LinkInfo link = activity.getState().link;
                // With no link in the state, nothing is opened and the click does nothing.
                if (link != null) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link.url)));
                }
                return value;
            }
            case 5: {
                VisualEffectMode mode;
                MainActivity activity = (MainActivity) object;
                // The new mode comes from the current mode's ordinal: 0 gives TACTICAL, 1 gives
                // REDUCED, and 2 gives FULL.
                switch (activity.getState().effectMode.ordinal()) {
                    case 1: {
                        mode = VisualEffectMode.REDUCED;
                        break;
                    }
                    case 0: {
                        mode = VisualEffectMode.TACTICAL;
                        break;
                    }
                    case 2: {
                        mode = VisualEffectMode.FULL;
                        break;
                    }
                    default: {
                        // An ordinal outside 0 to 2 is reported to Logger.noWhenBranchMatched, and
                        // nothing is saved.
                        Logger.noWhenBranchMatched();
                        return null;
                    }
                }
                // The chosen mode's key is written to preferences first, then mirrored into the
                // in-memory state on the next line.
                activity.getSharedPreferences("meshgangs_visuals", Context.MODE_PRIVATE).edit().putString("effect_mode", mode.key).apply();
                activity.setState(SettingsCopy.copy(activity.getState(), false, null, null, null, null, null, false, false, null, false, mode, false, null, null, null, 31743));
                // The label is lowercased with Locale.ROOT, so the status text does not depend on
                // the device language.
                String label = mode.label.toLowerCase(Locale.ROOT);
                activity.showStatus("Visual effects ".concat(label));
                return value;
            }
            case 6: {
                MainActivity activity = (MainActivity) object;
                // When notifications are on, this branch turns them off through ChannelProvider,
                // updates the state, starts ActivityJob variant 4 and reports the change.
                if (activity.getState().signalNotifications) {
                    ChannelProvider.setSignalNotifications(activity, false);
                    activity.setState(SettingsCopy.copy(activity.getState(), false, null, null, null, null, null, false, false, null, false, null, false, null, null, null, 30719));
                    CoroutineLauncher.launch(ChannelProvider.lifecycleScope(activity), null, new ActivityJob(activity, null, 4), 3);
                    activity.showStatus("Signal notifications disabled \u00b7 inbox remains on the website");
                    return value;
                }
                // Turning them on needs POST_NOTIFICATIONS on API 33 and above. A nonzero check
                // result means not granted, so the permission is requested and this click ends
                // without enabling.
                if (Build.VERSION.SDK_INT >= 33
                        && Delays.checkPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    activity.bluetoothLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return value;
                }
                // Reached below API 33, or when the permission is already granted.
                activity.enableSignalNotifications();
                return value;
            }
            case 7: {
                MainActivity activity = (MainActivity) object;
                SettingsCopy state = activity.getState();
                SharedPreferences preferences = activity.getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE);
                // Steps the stored preset through 0, 1, 2 and back to 0. A missing value counts as
                // 0, so the first click stores 1.
                preferences.edit().putInt("quiet_preset", (preferences.getInt("quiet_preset", 0) + 1) % 3).apply();
                // The preset is read back from preferences; apply updates the in-memory map at
                // once, so the new value is seen here.
                int preset = activity.getSharedPreferences("meshgangs_notifications", Context.MODE_PRIVATE).getInt("quiet_preset", 0);
                String quietLabel;
                // Presets 1 and 2 have their own labels; 0 and any other stored value fall to the
                // last label.
                if (preset == 1) {
                    quietLabel = "QUIET 23:00\u201307:00";
                } else if (preset == 2) {
                    quietLabel = "QUIET OFF";
                } else {
                    quietLabel = "QUIET 22:00\u201308:00";
                }
                activity.setState(SettingsCopy.copy(state, false, null, null, null, null, null, false, false, null, false, null, false, quietLabel, null, null, 28671));
                // The status shows the label just stored in the new state.
                activity.showStatus(activity.getState().quietLabel);
                return value;
            }
            case 8: {
                MainActivity activity = (MainActivity) object;
                // Collects each required permission whose check result is not 0, the
                // PERMISSION_GRANTED value.
                ListIterator listIterator = MainActivity.requiredPermissions().listIterator(0);
                ArrayList arrayList = new ArrayList();
                while (listIterator.hasNext()) {
                    Object permission = listIterator.next();
                    if (Delays.checkPermission(activity, (String) permission) != 0) {
                        arrayList.add(permission);
                    }
                }
                // Any missing permissions are requested together, and no CompanionJob starts on
                // this click. When all are granted, CompanionJob variant 1 starts on the
                // activity's lifecycle scope.
                if (!arrayList.isEmpty()) {
                    activity.deviceLauncher.launch(arrayList.toArray(new String[0]));
                    activity.showStatus("Grant precise location and nearby-device access, then select a companion");
                } else {
                    CoroutineLauncher.launch(ChannelProvider.lifecycleScope(activity), null, new CompanionJob(activity, null, 1), 3);
                }
                return value;
            }
            case 9: {
                ((MainActivity) object).startPatrol(false);
                return value;
            }
            case 10: {
                ((MainActivity) object).startPatrol(true);
                return value;
            }
            case 11: {
                MainActivity activity = (MainActivity) object;
                // Stopping is done by sending an intent with the STOP_PATROL action to
                // PatrolService through startService, not by calling stopService, so the service
                // handles the stop itself.
                activity.startService(new Intent(activity, PatrolService.class).setAction("org.canadaverse.meshgangs.STOP_PATROL"));
                activity.showStatus("Stopping patrol \u00b7 keeping this companion remembered");
                return value;
            }
            case 12: {
                MainActivity activity = (MainActivity) object;
                // The status is set before ActivityJob variant 3 is launched, so it shows while
                // the job runs.
                activity.showStatus("Ending patrol and revoking this phone's session\u2026");
                CoroutineLauncher.launch(ChannelProvider.lifecycleScope(activity), null, new ActivityJob(activity, null, 3), 3);
                return value;
            }
            default: {
                MainActivity activity = (MainActivity) object;
                PatrolUiState stats = activity.getState().state;
                // Builds the report as one key=value line per field, in a fixed order.
                StringBuilder builder = new StringBuilder("MeshGangs privacy-safe session report\napp=0.2.2-beta.46 (46)\n");
                builder.append("radio_mode=".concat(activity.getState().radioMode.key));
                builder.append('\n');
                builder.append("running=" + stats.running);
                builder.append('\n');
                builder.append("protocol_stage=" + stats.protocolStage);
                builder.append('\n');
                builder.append("reason_code=" + stats.reasonCode);
                builder.append('\n');
                builder.append("radio_connected=" + stats.radioConnected);
                builder.append('\n');
                builder.append("patrol_bound=" + stats.patrolBound);
                builder.append('\n');
                // StringHelpers.appendEntry takes a prefix, a value, the builder and a separator,
                // matching the explicit append pairs around it.
                StringHelpers.appendEntry("rf_heard=", stats.heard, builder, '\n');
                StringHelpers.appendEntry("radio_frames=", stats.radioFrames, builder, '\n');
                StringHelpers.appendEntry("malformed_rf=", stats.malformedRf, builder, '\n');
                StringHelpers.appendEntry("stale_rf=", stats.staleRf, builder, '\n');
                StringHelpers.appendEntry("gps_dropped_rf=", stats.gpsDroppedRf, builder, '\n');
                StringHelpers.appendEntry("uplink_dropped_rf=", stats.uplinkDroppedRf, builder, '\n');
                StringHelpers.appendEntry("accepted=", stats.accepted, builder, '\n');
                StringHelpers.appendEntry("eligible=", stats.scored, builder, '\n');
                StringHelpers.appendEntry("already_counted=", stats.alreadyCounted, builder, '\n');
                builder.append("points_added=" + stats.workerPoints);
                builder.append('\n');
                StringHelpers.appendEntry("direct_cells=", stats.directCells, builder, '\n');
                StringHelpers.appendEntry("new_direct_cells=", stats.newDirectCells, builder, '\n');
                StringHelpers.appendEntry("turf_gained_cells=", stats.turfGainedCells, builder, '\n');
                builder.append("turf_gained_km2=" + stats.turfGainedKm2);
                builder.append('\n');
                StringHelpers.appendEntry("repeaters_heard=", stats.repeatersHeard, builder, '\n');
                StringHelpers.appendEntry("repeaters_claimed=", stats.repeatersClaimed, builder, '\n');
                builder.append("distance_km=" + stats.distanceKm);
                builder.append('\n');
                // traffic_mix puts four counters on one line, joined by commas: conversation,
                // relay, presence, other.
                builder.append("traffic_mix=" + stats.trafficConversation + "," + stats.trafficRelay + "," + stats.trafficPresence + "," + stats.trafficOther);
                builder.append('\n');
                StringHelpers.appendEntry("pending=", stats.pending, builder, '\n');
                StringHelpers.appendEntry("batches=", stats.batches, builder, '\n');
                StringHelpers.appendEntry("gps_uploaded=", stats.gpsUploaded, builder, '\n');
                StringHelpers.appendEntry("gps_fixes=", stats.gpsFixes, builder, '\n');
                StringHelpers.appendEntry("gps_rejected=", stats.gpsRejected, builder, '\n');
                StringHelpers.appendEntry("dropped=", stats.dropped, builder, '\n');
                StringHelpers.appendEntry("rejected=", stats.rejected, builder, '\n');
                builder.append("core_claimed=" + stats.coreClaimed);
                builder.append('\n');
                builder.append("district_charging=" + stats.districtCharging);
                builder.append('\n');
                StringHelpers.appendEntry("zone_cells=", stats.zoneCells, builder, '\n');
                builder.append("zone_area_km2=" + stats.zoneAreaKm2);
                builder.append('\n');
                builder.append("frontier_result=" + stats.frontierResult);
                builder.append('\n');
                String coverageKind = stats.coverageKind;
                // A null coverage kind is written as unknown, so this line always has a value.
                builder.append("coverage_kind=".concat(coverageKind == null ? "unknown" : coverageKind));
                builder.append('\n');
                StringHelpers.appendEntry("field_tier=", stats.fieldTier, builder, '\n');
                StringHelpers.appendEntry("field_radius=", stats.fieldRadius, builder, '\n');
                // After the last two lines are appended, the whole text is trimmed, which drops
                // the final newline.
                String report = StringUtils.trim(builder.append("strength=" + stats.strengthLabel + ":" + stats.strengthMeter).append('\n')
                        .append("corridor=" + stats.corridorState + ":" + stats.corridorCells + ":" + stats.corridorAreaKm2).append('\n').toString()).toString();
                // The clipboard service result is used directly, and the report is stored as a
                // plain-text clip.
                activity.getSystemService(ClipboardManager.class)
                        .setPrimaryClip(ClipData.newPlainText("MeshGangs session report", report));
                activity.showStatus("Privacy-safe session report copied");
                return value;
            }
        }
    }
}
