/*
 * Wraps platform WindowInsets in an implementation object chosen by the running SDK level, with
 * thresholds 35, 34, 31 and 30 and a base form below those. The impl is chosen once per wrapper
 * and never replaced, and equals and hashCode go through it. The static consumed value is chosen
 * the same way when the class loads. wrapInsets builds a wrapper and, when the view is attached,
 * feeds root insets, the root view and the system UI visibility into the impl in a fixed order.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class InsetsWrapper {
    public final InsetsImpl impl;

    /**
     * Shared wrapper for consumed insets. It is picked by SDK level (34 and up, 30 and up, or the
     * base form) when the class is first loaded.
     */
    public static InsetsWrapper consumed;
    static {
        InsetsWrapper wrapper;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 34) {
            wrapper = ImplApi34.consumedApi34;
        } else if (sdk >= 30) {
            wrapper = ImplApi30.consumedApi30;
        } else {
            wrapper = InsetsImpl.consumedBase;
        }
        consumed = wrapper;
    }

    /**
     * Checks the highest level first, so SDK 36 gets ImplApi35 and SDK 32 gets ImplApi31.
     */
    public InsetsWrapper(WindowInsets insets) {
        InsetsImpl newImpl;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            newImpl = new ImplApi35(this, insets);
        } else if (sdk >= 34) {
            newImpl = new ImplApi34(this, insets);
        } else if (sdk >= 31) {
            newImpl = new ImplApi31(this, insets);
        } else if (sdk >= 30) {
            newImpl = new ImplApi30(this, insets);
        } else {
            newImpl = new ImplBase(this, insets);
        }
        this.impl = newImpl;
    }

    /**
     * Copy constructor. A null source gives a plain InsetsImpl, and no copyInto call is made.
     */
    public InsetsWrapper(InsetsWrapper other) {

        if (other != null) {
            InsetsImpl newImpl;
            InsetsImpl otherImpl = other.impl;
            int sdk = Build.VERSION.SDK_INT;
            // A copy keeps a specialised form only if the running SDK supports it and the source
            // impl has that type. The later instanceof checks need no SDK test. A source of none
            // of these types falls back to a plain InsetsImpl.
            if (sdk >= 35 && otherImpl instanceof ImplApi35) {
                newImpl = new ImplApi35(this, (ImplApi35)otherImpl);
            } else if (sdk >= 34 && otherImpl instanceof ImplApi34) {
                newImpl = new ImplApi34(this, (ImplApi34)otherImpl);
            } else if (sdk >= 31 && otherImpl instanceof ImplApi31) {
                newImpl = new ImplApi31(this, (ImplApi31)otherImpl);
            } else if (sdk >= 30 && otherImpl instanceof ImplApi30) {
                newImpl = new ImplApi30(this, (ImplApi30)otherImpl);
            } else if (otherImpl instanceof ImplBase) {
                newImpl = new ImplBase(this, (ImplBase)otherImpl);
            } else if (otherImpl instanceof ImplCutout) {
                newImpl = new ImplCutout(this, (ImplCutout)otherImpl);
            } else if (otherImpl instanceof ImplConsumed) {
                newImpl = new ImplConsumed(this, (ImplConsumed)otherImpl);
            } else if (otherImpl instanceof ImplWindowInsets) {
                newImpl = new ImplWindowInsets(this, (ImplWindowInsets)otherImpl);
            } else {
                newImpl = new InsetsImpl(this);
            }
            this.impl = newImpl;
            // Runs only after this.impl is assigned, so the source impl copies into a wrapper
            // whose impl already exists.
            otherImpl.copyInto(this);
        } else {
            this.impl = new InsetsImpl(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsWrapper)) {
            return false;
        }
        InsetsWrapper other = (InsetsWrapper)obj;
        return Objects.equals(this.impl, other.impl);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null impl, which matches equals, where Objects.equals treats two null
        // impls as equal.
        return this.impl == null ? 0 : this.impl.hashCode();
    }

    public WindowInsets toWindowInsets() {
        // Returns the platform object only when the impl is an ImplWindowInsets. Any other impl
        // gives null, so callers must handle null.
        if (this.impl instanceof ImplWindowInsets) {
            return ((ImplWindowInsets)this.impl).platformInsets;
        }
        return null;
    }

    /**
     * Each side shrinks by its amount and is clamped at zero. For example, (10, 20, 0, 5) minus
     * (4, 30, 0, 0) gives (6, 0, 0, 5).
     */
    public static Insets subtractInsets(Insets insets, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, insets.left - left);
        int newTop = Math.max(0, insets.top - top);
        int newRight = Math.max(0, insets.right - right);
        int newBottom = Math.max(0, insets.bottom - bottom);
        // If no side changes, for instance all four amounts are zero or every side was already
        // zero, the same Insets instance is returned and nothing new is allocated.
        if (newLeft == insets.left && newTop == insets.top && newRight == insets.right && newBottom == insets.bottom) {
            return insets;
        }
        return Insets.of(newLeft, newTop, newRight, newBottom);
    }

    public static InsetsWrapper wrapInsets(WindowInsets insets, View view) {
        // A null insets argument throws NullPointerException here, before any view check.
        InsetsWrapper insetsCompat = new InsetsWrapper(Objects.requireNonNull(insets));
        // A detached or null view leaves the wrapper with only the given insets. Root insets come
        // from the view, so they are read only while it is attached.
        if (view != null && view.isAttachedToWindow()) {
            int supportFlags = ViewSupport.flags;
            InsetsWrapper rootInsets = AccessibilityHelper.rootWindowInsets(view);
            InsetsImpl impl = insetsCompat.impl;
            impl.setRootWindowInsets(rootInsets);
            View rootView = view.getRootView();
            impl.setRootViewData(rootView);
            impl.applyRootView(rootView);
            impl.commitRootData();
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return insetsCompat;
    }
}
