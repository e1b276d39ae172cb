// Stand-in for AndroidX AccessibilityDelegateCompat: wraps the platform delegate.
package unnamed;

import android.view.View;

public final class AccessibilityDelegateWrapper {
    public final View.AccessibilityDelegate platformDelegate;

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate platformDelegate) { this.platformDelegate = platformDelegate; }
}
