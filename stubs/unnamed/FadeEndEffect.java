// Stand-in for a Compose interaction that ends the FadeEffect it carries.
package unnamed;

public final class FadeEndEffect implements Effect {
    public final FadeEffect start;

    public FadeEndEffect(FadeEffect start) {
        this.start = start;
    }
}
