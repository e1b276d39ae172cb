// Stand-in for Compose's bringIntoView bounds lambda: the child's requested bounds.
package unnamed;

public final class ChildBoundsLambda {
    public final ViewRequestNode requester;
    public final LayoutChild child;
    public final BoundsSource source;

    public ChildBoundsLambda(ViewRequestNode requester, LayoutChild child, BoundsSource source) {
        this.requester = requester;
        this.child = child;
        this.source = source;
    }

    public Object invoke() {
        return source.get();
    }
}
