// Stand-in for Compose's PointerInteropFilter pointer input state.
package unnamed;

public final class TouchState {
    public TouchEventSource owner;
    public TouchKind kind;
}
