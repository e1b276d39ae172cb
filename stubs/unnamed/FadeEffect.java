// Stand-in for Compose's HoverInteraction.Enter.
package unnamed;

public final class FadeEffect implements Effect {
}
