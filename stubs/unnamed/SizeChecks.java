// Stand-in for Compose's size precondition checks: fail throws IllegalStateException.
package unnamed;

public final class SizeChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
