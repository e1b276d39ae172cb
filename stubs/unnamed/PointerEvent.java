// Stand-in for Compose's PointerEvent: the changes of the pointers it reports.
package unnamed;

import java.util.List;

public final class PointerEvent {
    public final List<PointerInputChange> changes;

    public PointerEvent(List<PointerInputChange> changes) { this.changes = changes; }
}
