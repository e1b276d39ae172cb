// Stand-in for Compose's UpdatableAnimationState of a bring-into-view scroll.
package unnamed;

public final class ScrollAnimationState {
}
