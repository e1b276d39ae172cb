// Stand-in for kotlinx's CancellableContinuation.
package unnamed;

public interface CancellableContinuation {
    boolean cancel(Throwable cause);

    void resumeWith(Object result);
}
