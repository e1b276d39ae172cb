// Stand-in for Compose's PersistentCompositionLocalMap.
package unnamed;

public interface LocalsMap {
}
