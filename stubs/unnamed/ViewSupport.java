// Stand-in for AndroidX ViewCompat's static state read before wrapping insets.
package unnamed;

public final class ViewSupport {
    public static int flags;
}
