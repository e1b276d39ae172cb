// Stand-in for Compose's Shape (corner radius as a percent of the smaller side).
package unnamed;

public final class Shape {
    public final int cornerPercent;
    public Shape(int cornerPercent) { this.cornerPercent = cornerPercent; }
}
