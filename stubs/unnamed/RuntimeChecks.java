// Stand-in for Compose runtime's composeRuntimeError: fail throws IllegalStateException.
package unnamed;

public final class RuntimeChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
