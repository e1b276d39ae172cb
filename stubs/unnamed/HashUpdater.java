// Stand-in for Compose's inlined "set compound key hash, then init" step of node emission.
package unnamed;

public final class HashUpdater {
    public static void update(int hash, Composer composer, NodeSetter hashKey, Composer same, NodeSetter init) {
        KotlinUtilsKt.set(hashKey, composer, hash);
        KotlinUtilsKt.init(composer, init);
    }
}
