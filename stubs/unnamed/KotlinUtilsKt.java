// Stand-in for Compose's Updater.set/init (applies a property to the node being emitted) and Kotlin's coerceIn.
package unnamed;

public final class KotlinUtilsKt {
    public static void set(NodeSetter setter, Composer composer, Object value) { composer.apply(setter, value); }

    public static void setValue(NodeSetter setter, Composer composer, Object value) { set(setter, composer, value); }

    public static void init(Composer composer, NodeSetter action) { composer.apply(action, null); }

    public static void runAction(Composer composer, NodeSetter action) { init(composer, action); }

    /**
     * If min exceeds max this gives min; coerceIn throws.
     */
    public static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }

    // Our views are re-measured whole on each recomposition; a modifier node has nothing to invalidate.
    public static void invalidateMeasurement(NodeBase node) { }
}
