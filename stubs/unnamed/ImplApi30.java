// Stand-in for AndroidX WindowInsetsCompat.Impl30.
package unnamed;

import android.view.WindowInsets;

public class ImplApi30 extends ImplBase {
    public static final InsetsWrapper consumedApi30 = new InsetsWrapper(WindowInsets.CONSUMED);

    public ImplApi30(InsetsWrapper host, WindowInsets insets) {
        super(host, insets);
    }

    public ImplApi30(InsetsWrapper host, ImplApi30 other) {
        super(host, other);
    }
}
