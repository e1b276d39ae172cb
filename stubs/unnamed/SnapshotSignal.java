// Stand-in for Compose's GlobalSnapshotManager flag: a global state write is waiting to be sent.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SnapshotSignal {
    public static final AtomicBoolean pending = new AtomicBoolean();
}
