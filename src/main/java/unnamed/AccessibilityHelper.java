/*
 * Static helpers for two view tasks: installing an accessibility delegate on a view group, and
 * wrapping a view's root window insets in an InsetsWrapper.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public abstract class AccessibilityHelper {

    /**
     * Holds 0, the same value as View.IMPORTANT_FOR_ACCESSIBILITY_AUTO.
     */
    public static final int autoImportance;

    static {
        autoImportance = 0;
        new WeakHashMap();
    }

    public static void applyDelegate(ViewGroup viewGroup, AccessibilityDelegateWrapper delegateCompat) {
        // Only auto is promoted to yes; an explicit setting is kept.
        if (viewGroup.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            viewGroup.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // The platformDelegate held inside the wrapper is installed, not the wrapper itself.
        viewGroup.setAccessibilityDelegate(delegateCompat.platformDelegate);
    }

    public static InsetsWrapper rootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        // getRootWindowInsets returns null while the view is detached, and null is passed through
        // here.
        return insets == null ? null : InsetsWrapper.wrapInsets(insets, null);
    }
}
