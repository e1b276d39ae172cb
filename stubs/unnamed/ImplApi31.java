// Stand-in for AndroidX WindowInsetsCompat.Impl31.
package unnamed;

import android.view.WindowInsets;

public class ImplApi31 extends ImplApi30 {
    public ImplApi31(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    public ImplApi31(InsetsWrapper host, ImplApi31 other) {
        super(host, other);
    }
}
