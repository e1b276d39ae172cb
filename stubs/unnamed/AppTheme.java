// Stand-in for Compose's Alignment companion values under the names the screens use, and neverEqualPolicy.
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class AppTheme {
    public static final Alignment alignStart = Alignment.START, alignCenterVertically = Alignment.CENTER_VERTICALLY,
            alignTop = Alignment.TOP, boxAlignment = Alignment.TOP_START, columnAlignment = Alignment.CENTRE,
            rowAlignment = Alignment.CENTER_VERTICALLY, itemRowAlignment = Alignment.CENTER_VERTICALLY;
    public static final SnapshotMutationPolicy<Object> statePolicy = SnapshotStateKt.neverEqualPolicy();
}
