// Stand-in for Compose's requireLayoutNode.
package unnamed;

public final class NodeLookup {
    public static LayoutNode requireLayoutNode(FocusTarget target) {
        LayoutNode node = target.node.layoutNode;
        if (node == null) throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        return node;
    }
}
