// Stand-in for Compose's PathNode data classes: the node's arguments in order (flags as 1/0).
package unnamed;

import java.util.Arrays;

public abstract class PathSegment extends IntBase {
    public final float[] args;

    protected PathSegment(int flags, float... args) {
        super(flags);
        this.args = args;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.equals(args, ((PathSegment) o).args);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(args);
    }
}
