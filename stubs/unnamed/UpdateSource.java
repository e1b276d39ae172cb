// Stand-in for kotlinx CancellableContinuation: resumed on a dispatcher, or with a frame's result.
package unnamed;

public interface UpdateSource {
    void resumeOn(HandlerDispatcher dispatcher);

    void complete(Object result);
}
