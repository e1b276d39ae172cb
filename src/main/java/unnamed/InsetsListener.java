/*
 * Callback that is handed a view and its insets wrapper and returns the insets wrapper to use.
 */
package unnamed;

import android.view.View;

public interface InsetsListener {
    InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper insets);
}
