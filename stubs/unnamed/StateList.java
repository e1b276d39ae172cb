// Stand-in for Compose's SnapshotStateList.
package unnamed;

import java.util.ArrayList;

public final class StateList extends ArrayList<Object> {
}
