// Stand-in for Compose's pre-API-30 soft keyboard controller.
package unnamed;

import android.view.View;

public class KeyboardControllerApi20 {
    public View view;

    public KeyboardControllerApi20(View view, int flags) {
        this.view = view;
    }
}
