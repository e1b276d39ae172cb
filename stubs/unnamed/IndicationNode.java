// Stand-in for Compose's DrawModifierNode as used by indications.
package unnamed;

public interface IndicationNode {
    void onDraw(DrawScope drawScope);
}
