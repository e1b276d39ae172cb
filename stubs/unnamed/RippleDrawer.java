// Stand-in for Compose's DrawScope size/drawRect pair used by indications.
package unnamed;

public final class RippleDrawer {
    private final long size;

    public RippleDrawer(long size) { this.size = size; }

    public long size() { return size; }

    public static void drawRect(DrawScope scope, long color, long topLeft, long size, int mask) {
        DrawingScope.drawRect(scope, color, topLeft, size, mask);
    }
}
