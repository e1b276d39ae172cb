// Stand-in for Compose's ScrollableState.scroll.
package unnamed;

public interface ScrollableTarget {
    Object scroll(Object block, Object continuation);
}
