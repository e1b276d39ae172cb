// Stand-in for Compose's Interaction: a marker for press/hover/focus/drag interactions.
package unnamed;

public interface Effect {
}
