/*
 * Describes a painter node by painter, content scale and alpha. create builds a fresh PainterNode
 * from these values. update copies them into an existing node, requesting a new measurement only
 * when the intrinsic size may have changed, and always requesting a redraw. equals, hashCode and
 * toString cover the same values.
 */
package unnamed;

final class PainterElement extends NodeElement {
    public final Painter painter;
    public final Key contentScale;
    public final float alpha;

    public PainterElement(Painter painter, Key contentScale, float alpha) {
        super();
        this.painter = painter;
        this.contentScale = contentScale;
        this.alpha = alpha;
    }

    @Override
    public final NodeBase create() {
        AlignmentValue alignment = AlignmentDefaults.DEFAULT;
        PainterNode node = new PainterNode();
        node.painter = this.painter;
        // sizeToIntrinsics and alignment are fixed here rather than taken from the element; update
        // sets them the same way.
        node.sizeToIntrinsics = true;
        node.alignment = alignment;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof PainterElement)) {
            return false;
        }

        if(!CoroutineLauncher.areEqual(this.painter, ((PainterElement)other).painter)) {
            return false;
        }

        if(!AlignmentDefaults.DEFAULT.equals(AlignmentDefaults.DEFAULT)) {
            return false;
        }

        // Alpha is compared with Float.compare, so NaN equals NaN, while 0.0f and -0.0f differ.
        return this.contentScale.equals(((PainterElement)other).contentScale) ? Float.compare(this.alpha, ((PainterElement)other).alpha) == 0 : false;
    }

    @Override
    public final void update(NodeBase base) {
        PainterNode node = (PainterNode)base;
        Painter current = this.painter;
        boolean sizeChanged = true;
        // Measurement is kept only when the node already sized to intrinsics and the old and new
        // painters report the same intrinsic size.
        if(node.sizeToIntrinsics && SizeUtils.sameSize(node.painter.intrinsicSize(), current.intrinsicSize())) {
            sizeChanged = false;
        }

        node.painter = current;
        node.sizeToIntrinsics = true;
        node.alignment = AlignmentDefaults.DEFAULT;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        if(sizeChanged) {
            KotlinUtilsKt.invalidateMeasurement(node);
        }

        // Draw is invalidated on every update, even when no value changed.
        Predicates.invalidateDraw(node);
    }

    @Override
    public final int hashCode() {
        // The hash folds in the painter, true, two 0.0f float hashes, content scale and alpha,
        // multiplying by 31 at each step.
        int painterHash = Strings.hashBoolean(this.painter.hashCode() * 0x1F, 0x1F, true);
        int offsetHash = Float.hashCode(0.0f) * 0x1F;
        int withAlignment = (Float.hashCode(0.0f) + offsetHash + painterHash) * 0x1F;
        int withScale = (this.contentScale.hashCode() + withAlignment) * 0x1F;
        return Strings.hashFloat(this.alpha, withScale, 0x1F);
    }

    @Override
    public final String toString() {
        return "PainterElement(painter=" + this.painter + ", sizeToIntrinsics=true, alignment=" + AlignmentDefaults.DEFAULT + ", contentScale=" + this.contentScale + ", alpha=" + this.alpha + ", colorFilter=null)";
    }
}
