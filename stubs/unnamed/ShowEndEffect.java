// Stand-in for a Compose interaction that ends the ShowEffect it carries.
package unnamed;

public final class ShowEndEffect implements Effect {
    public final ShowEffect start;

    public ShowEndEffect(ShowEffect start) {
        this.start = start;
    }
}
