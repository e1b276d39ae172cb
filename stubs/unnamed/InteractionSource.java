// Stand-in for Compose's InteractionSource: the flow of press, hover and focus interactions.
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface InteractionSource {
    Flow<Object> getInteractions();
}
