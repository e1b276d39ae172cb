// Stand-in for Compose's BringIntoView request: the caller waiting for it.
package unnamed;

public final class BringIntoViewRequest {
    public final CancellableContinuation continuation;

    public BringIntoViewRequest(CancellableContinuation continuation) {
        this.continuation = continuation;
    }
}
