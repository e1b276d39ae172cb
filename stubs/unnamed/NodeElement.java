// Stand-in for Compose's ModifierNodeElement: creates and updates its node.
package unnamed;

public abstract class NodeElement implements Modifier {
    public abstract NodeBase create();

    public abstract void update(NodeBase node);
}
