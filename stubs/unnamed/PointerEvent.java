// Stand-in for Compose's PointerEvent.
package unnamed;

public final class PointerEvent {
}
