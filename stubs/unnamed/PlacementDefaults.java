// Stand-in for Compose's placement defaults (zIndex marker).
package unnamed;

public final class PlacementDefaults {
    public static final int MARKER = 0;
}
