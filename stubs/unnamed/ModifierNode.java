// Stand-in for Compose's Modifier.Node: kind bits and the parent link of its chain.
package unnamed;

public class ModifierNode {
    public boolean attached;
    public ModifierNode parent;
    public int kindSet;
    public int aggregateChildKindSet;
    public LayoutNode layoutNode;
}
