// Stand-in for Compose's column/row/box measure policies: kind 0 column, 1 row, 2 box.
package unnamed;

public final class MeasurePolicy {
    public final int kind;
    public final Object arrangement, alignment;
    public MeasurePolicy(int kind, Object arrangement, Object alignment) {
        this.kind = kind;
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
