// Stand-in for Compose's InternalPointerEvent: changes by pointer id.
package unnamed;

public final class InternalPointerEvent {
    public final LongSparseMap changes;
    public final PointerInputEvent event;

    public InternalPointerEvent(LongSparseMap changes, PointerInputEvent event) {
        this.changes = changes;
        this.event = event;
    }
}
