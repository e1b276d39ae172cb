// Stand-in for Compose's Painter: its intrinsic size (packed floats).
package unnamed;

public abstract class Painter {
    public abstract long intrinsicSize();
}
