// Stand-in for an open-ended int range [start, end).
package unnamed;

public final class Interval {
    public final int start, end;

    public Interval(int start, int end) { this.start = start; this.end = end; }
}
