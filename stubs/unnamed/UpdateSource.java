// Stand-in for kotlinx CancellableContinuation: resumed on a dispatcher, or with a frame's result.
package unnamed;

public interface UpdateSource {
    void resumeOn(ThemeTokens dispatcher);

    void complete(Object result);
}
