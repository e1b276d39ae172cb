// Stand-in for the lambda giving a child's rect in a responder's coordinates.
package unnamed;

public final class LayoutBlock implements Provider {
    public final OverlayNode node;
    public final LayoutCoordinates coordinates;
    public final Provider rectProvider;

    public LayoutBlock(OverlayNode node, LayoutCoordinates coordinates, Provider rectProvider, int kind) {
        this.node = node;
        this.coordinates = coordinates;
        this.rectProvider = rectProvider;
    }

    @Override
    public Object get() { return OverlayNode.localRectOf(node, coordinates, rectProvider); }
}
