// Stand-in for Compose's currentValueOf(CompositionLocal).
package unnamed;

public final class ScopedValues {
    public static Object read(ValueScope scope, ValueKey key) { return scope.read(key); }
}
