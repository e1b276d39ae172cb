// Stand-in for Compose's ComposeUiNode companion under the names some callers use (same instances as NodeKeys).
package unnamed;

public final class NodeSetters {
    public static final NodeFactory constructor = NodeKeys.create;
    public static final NodeSetter setMeasurePolicy = NodeKeys.measurePolicy, setLocalMap = NodeKeys.locals,
            setCompoundHash = NodeKeys.keyHash, setModifier = NodeKeys.modifier, init = NodeKeys.attach;
}
