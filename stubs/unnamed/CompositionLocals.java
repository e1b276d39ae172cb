// Stand-in for Compose's currentValueOf: a key's current value.
package unnamed;

public final class CompositionLocals {
    public static Object currentValueOf(Object node, ValueStore key) {
        // The node is ignored, so each key has one global value.
        return key.current;
    }
}
