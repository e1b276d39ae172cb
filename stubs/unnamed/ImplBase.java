// Stand-in for AndroidX WindowInsetsCompat.Impl29.
package unnamed;

import android.view.WindowInsets;

public class ImplBase extends ImplCutout {
    public ImplBase(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    public ImplBase(InsetsWrapper host, ImplBase other) {
        super(host, other);
    }
}
