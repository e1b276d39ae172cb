// Stand-in for Compose's PaddingValues (start, top, end, bottom in dp).
package unnamed;

public final class DensityScope {
    public final float start, top, end, bottom;
    public DensityScope(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
