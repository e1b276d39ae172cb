// Stand-in for Compose's AndroidUiFrameClock choreographer owner.
package unnamed;

public interface FrameScheduler {
}
