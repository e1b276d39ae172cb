// Stand-in for Compose's ScrollScope of the scroll being animated.
package unnamed;

public final class ScrollingScope {
    public final ScrollingLogic scrollingLogic;

    public ScrollingScope(ScrollingLogic scrollingLogic) { this.scrollingLogic = scrollingLogic; }
}
