// Stand-in for AndroidX DisplayCutoutCompat's API helper: the cutout's safe insets as platform Insets.
package unnamed;

import android.graphics.Insets;
import android.view.DisplayCutout;

public final class CutoutHelper {
    public static Insets insetsOf(DisplayCutout c) {
        return Insets.of(c.getSafeInsetLeft(), c.getSafeInsetTop(), c.getSafeInsetRight(), c.getSafeInsetBottom());
    }
}
