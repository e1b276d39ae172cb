// Stand-in for AndroidX WindowInsetsCompat.Impl21.
package unnamed;

import android.view.WindowInsets;

public class ImplConsumed extends ImplWindowInsets {
    public ImplConsumed(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    public ImplConsumed(InsetsWrapper host, ImplConsumed other) {
        super(host, other);
    }
}
