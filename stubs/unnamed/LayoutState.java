// Stand-in for Compose's WindowInsetsAnimationCompat as dispatched to a view.
package unnamed;

import android.view.View;

public interface LayoutState {
    void onStart(View view, Strategy bounds);
}
