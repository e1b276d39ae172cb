// Stand-in for AndroidX WindowInsetsCompat.Impl35.
package unnamed;

import android.view.WindowInsets;

public class ImplApi35 extends ImplApi34 {
    public ImplApi35(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    public ImplApi35(InsetsWrapper host, ImplApi35 other) {
        super(host, other);
    }
}
