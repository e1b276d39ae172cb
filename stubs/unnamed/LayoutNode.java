// Stand-in for Compose's LayoutNode: parent, depth and its modifier chain.
package unnamed;

public class LayoutNode {
    public final NodeChain nodes = new NodeChain();
    public LayoutNode parent;
    public int depth;
    public boolean attached;

    public LayoutNode getParent() {
        return parent;
    }

    public boolean isAttached() {
        return attached;
    }
}
