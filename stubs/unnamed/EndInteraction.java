// Stand-in for Compose's PressInteraction.Release: ends the press it carries.
package unnamed;

public final class EndInteraction implements Effect {
    public final StartInteraction start;

    public EndInteraction(StartInteraction start) {
        this.start = start;
    }
}
