// Stand-in for Compose's PressInteraction.Press: a press at a packed Offset.
package unnamed;

public final class WaitEffect implements Effect {
    public final long position;

    public WaitEffect(long position) {
        this.position = position;
    }
}
