// Stand-in for a Compose interaction that ends the WaitEffect it carries.
package unnamed;

public final class WaitCancelEffect implements Effect {
    public final WaitEffect start;

    public WaitCancelEffect(WaitEffect start) {
        this.start = start;
    }
}
