// Stand-in for Compose's ContentInViewNode.Request: bounds and the waiting caller.
package unnamed;

public final class ViewRequest {
    public final ChildBoundsLambda bounds;
    public final CancellableCont continuation;

    public ViewRequest(ChildBoundsLambda bounds, CancellableCont continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }
}
