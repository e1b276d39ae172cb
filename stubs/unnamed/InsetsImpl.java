// Stand-in for AndroidX WindowInsetsCompat.Impl: insets with no platform object, plus the window data.
package unnamed;

import android.view.View;

public class InsetsImpl {
    public static final InsetsWrapper consumedBase = new InsetsWrapper((InsetsWrapper) null);
    public InsetsWrapper rootWindowInsets;
    public View rootView;
    public int systemUiVisibility;

    /**
     * Drops host, unlike WindowInsetsCompat.Impl, which keeps it.
     */
    public InsetsImpl(InsetsWrapper host) {
    }

    public void setRootWindowInsets(InsetsWrapper insets) { rootWindowInsets = insets; }

    public void setRootViewData(View root) { rootView = root; }

    // Root view bounds are not tracked here; the root view itself is kept by setRootViewData.
    public void applyRootView(View root) {}

    public void commitRootData() {}

    public void setSystemUiVisibility(int visibility) { systemUiVisibility = visibility; }

    public void copyInto(InsetsWrapper other) {
        other.impl.setRootWindowInsets(rootWindowInsets);
        other.impl.setRootViewData(rootView);
        other.impl.setSystemUiVisibility(systemUiVisibility);
    }
}
