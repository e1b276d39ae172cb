// Stand-in for AndroidX's insets-animation start dispatch.
package unnamed;

import android.view.View;

public final class ViewAnimations {
    public static void dispatchStart(View view, LayoutState animation, Strategy bounds) { animation.onStart(view, bounds); }
}
