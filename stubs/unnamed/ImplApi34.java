// Stand-in for AndroidX WindowInsetsCompat.Impl34.
package unnamed;

import android.view.WindowInsets;

public class ImplApi34 extends ImplApi31 {
    public static final InsetsWrapper consumedApi34 = new InsetsWrapper(WindowInsets.CONSUMED);

    public ImplApi34(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    public ImplApi34(InsetsWrapper host, ImplApi34 other) {
        super(host, other);
    }
}
