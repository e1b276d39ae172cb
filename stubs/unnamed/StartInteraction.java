// Stand-in for Compose's PressInteraction.Press emitted by a delayed press: a press at a packed Offset.
package unnamed;

public final class StartInteraction implements Effect {
    public final long position;

    public StartInteraction(long position) {
        this.position = position;
    }
}
