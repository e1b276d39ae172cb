// Stand-in for Compose's Composer companion: holds the empty-slot marker.
package unnamed;

public final class KeyDefaults {
    public static final Key EMPTY = new Key();
}
