// Stand-in for Compose's mutableStateOf.
package unnamed;

public final class StateFactory {
    public static MutableState2 mutableStateOf(Object value) {
        return new MutableState2(value, null);
    }
}
