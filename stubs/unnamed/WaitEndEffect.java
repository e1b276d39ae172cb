// Stand-in for a Compose interaction that ends the WaitEffect it carries.
package unnamed;

public final class WaitEndEffect implements Effect {
    public final WaitEffect start;

    public WaitEndEffect(WaitEffect start) {
        this.start = start;
    }
}
