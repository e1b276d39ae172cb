// Stand-in for Compose's SolidColor brush; as a modifier element it paints the node's background.
package unnamed;

public final class SolidBrush implements Modifier {
    public final long color;
    public SolidBrush(long color) { this.color = color; }
}
