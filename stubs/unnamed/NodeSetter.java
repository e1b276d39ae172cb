// Stand-in for Compose's node property setters (ComposeUiNode.SetMeasurePolicy, SetModifier, ...).
package unnamed;

public final class NodeSetter {
    final int id;
    NodeSetter(int id) { this.id = id; }

    void set(UiNode n, Object v) {
        switch (id) {
            case 0: n.policy = (MeasurePolicy) v; break;
            case 3: n.modifier = (Modifier) v; break;
            case 4: n.text = (String) v; break;
            case 5: n.color = (Long) v; break;
            case 6: n.fontSize = (Long) v; break;
            case 7: n.onClick = (ClickAction) v; break;
            case 9: n.draw = (ObjectFunction) v; break;
            default: // composition locals, key hash and attach mean nothing to our views
        }
    }
}
