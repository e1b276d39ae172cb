// Stand-in for kotlin MapsKt.mapOf(vararg pairs).
package unnamed;

import java.util.Map;

public final class MapBuilders {
    public static Map mapOf(kotlin.Pair[] pairs) { return kotlin.collections.MapsKt.mapOf(pairs); }
}
