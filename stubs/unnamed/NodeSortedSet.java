// Stand-in for Compose's DepthSortedSet storage: a TreeSet by the given order.
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class NodeSortedSet extends TreeSet<LayoutNode> {
    public NodeSortedSet(Comparator<LayoutNode> comparator) {
        super(comparator);
    }
}
