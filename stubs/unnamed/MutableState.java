// Stand-in for Compose's MutableState; also usable where Kotlin code expects androidx.compose.runtime.MutableState.
package unnamed;

public interface MutableState extends androidx.compose.runtime.MutableState<Object> {
}
