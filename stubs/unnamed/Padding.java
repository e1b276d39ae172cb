// Stand-in for Compose's Arrangement.spacedBy: space between children in dp.
package unnamed;

public final class Padding {
    public final float space;
    public final Object alignment;
    public Padding(float space, Object alignment) { this.space = space; this.alignment = alignment; }
}
