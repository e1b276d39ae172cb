// Stand-in for Compose's API 30+ soft keyboard controller.
package unnamed;

import android.view.View;

public class KeyboardControllerApi30 extends KeyboardControllerApi20 {
    public KeyboardControllerApi30(View view, int flags) {
        super(view, flags);
    }
}
