// Stand-in for the phone layout kind.
package unnamed;

public final class MobileLayout implements LayoutKind {
    public static final MobileLayout INSTANCE = new MobileLayout();
}
