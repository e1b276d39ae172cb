// Stand-in for Compose's ContentInViewNode: the scroll container's viewport and its bring-into-view queue.
package unnamed;

public abstract class VisibleContentNode {
    public final Queue requestQueue = new Queue();
    public boolean animationRunning;
    public float width;
    public float height;

    public abstract void launchAnimation(long delay);

    // Kotlin default form (mask 3: viewport size and offset defaulted).
    public static boolean isFullyVisible(VisibleContentNode node, Bounds b, long size, long offset, int mask) {
        // Ignores size, offset and mask, unlike Kotlin defaults.
        return b.left() >= 0 && b.top() >= 0 && b.right() <= node.width && b.bottom() <= node.height;
    }

    public static final class Queue {
        public final GrowableArray items = new GrowableArray();
    }
}
