// Stand-in for Compose's PainterNode.
package unnamed;

public final class PainterNode extends NodeBase {
    public Painter painter;
    public boolean sizeToIntrinsics;
    public AlignmentValue alignment;
    public Key contentScale;
    public float alpha;
}
