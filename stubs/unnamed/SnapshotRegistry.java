// Stand-in for Compose's snapshot globals: the lock, the global snapshot's modified set, and sending apply notifications.
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import java.util.Set;

public final class SnapshotRegistry {
    public static final Object lock = new Object();
    public static final SnapshotRegistry globalSnapshot = new SnapshotRegistry();
    // States written outside any snapshot since the last advance; our own states don't record here.
    public Set<Object> modified;

    public static void advanceGlobal() {
        Snapshot.Companion.sendApplyNotifications();
    }
}
