// Stand-in for Compose's ComposeUiNode companion: the node constructor and property setters.
package unnamed;

public final class NodeKeys {
    public static final NodeFactory create = new NodeFactory();
    public static final NodeSetter measurePolicy = new NodeSetter(0), locals = new NodeSetter(1), keyHash = new NodeSetter(2),
            modifier = new NodeSetter(3), text = new NodeSetter(4), color = new NodeSetter(5), fontSize = new NodeSetter(6),
            onClick = new NodeSetter(7), attach = new NodeSetter(8), draw = new NodeSetter(9);
}
