// Stand-in for Compose's ScrollingLogic: the latest scroll scope, the nested-scroll scope and fling distance.
package unnamed;

public abstract class ScrollController {
    public ScrollReceiver latestScope;
    public NestedScrollingScope nestedScope;

    public abstract float distanceOf(long durationMs);
}
