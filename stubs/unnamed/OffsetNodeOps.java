// Stand-in for Compose's OffsetApplier: shifts top-level indexes by offset.
package unnamed;

public final class OffsetNodeOps implements NodeOps {
    public final NodeOps ops;
    public final int offset;
    private int nesting;

    public OffsetNodeOps(NodeOps ops, int offset) {
        this.ops = ops;
        this.offset = offset;
    }

    private int shift() {
        return nesting == 0 ? offset : 0;
    }

    @Override public void down(Object node) { nesting++; ops.down(node); }
    /**
     * There is no nesting > 0 check here, unlike Compose's OffsetApplier; an unmatched up drives
     * nesting negative and disables the offset.
     */
    @Override public void up() { nesting--; ops.up(); }
    @Override public void clear() { throw new IllegalStateException("Clear is not valid on OffsetApplier"); }
    @Override public Object current() { return ops.current(); }
    @Override public void replaceAt(int index, Object node) { ops.replaceAt(index + shift(), node); }
    @Override public void insert(int index, Object node) { ops.insert(index + shift(), node); }
    @Override public void remove(int index, int count) { ops.remove(index + shift(), count); }
    @Override public void moveNode(int from, int to, int count) { ops.moveNode(from + shift(), to + shift(), count); }
}
