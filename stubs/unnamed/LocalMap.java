// Stand-in for Compose's CompositionLocalMap; this composer provides no composition locals.
package unnamed;

public final class LocalMap {
    public static final LocalMap EMPTY = new LocalMap();
}
