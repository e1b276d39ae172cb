// Stand-in for Compose's checkPrecondition for state errors: fail throws IllegalStateException.
package unnamed;

public final class StateChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
