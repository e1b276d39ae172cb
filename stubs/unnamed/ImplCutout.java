// Stand-in for AndroidX WindowInsetsCompat.Impl28.
package unnamed;

import android.view.WindowInsets;

public class ImplCutout extends ImplConsumed {
    public ImplCutout(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    public ImplCutout(InsetsWrapper host, ImplCutout other) {
        super(host, other);
    }
}
