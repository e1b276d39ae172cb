// Stand-in for Compose's mutableStateOf.
package unnamed;

public final class StateFactory {
    /**
     * The policy here is null, unlike Compose, which defaults to structuralEqualityPolicy.
     */
    public static SnapshotMutableState mutableStateOf(Object value) {
        return new SnapshotMutableState(value, null);
    }
}
