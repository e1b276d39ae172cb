// Stand-in for the TV layout kind.
package unnamed;

public final class TvLayout implements LayoutKind {
    public static final TvLayout INSTANCE = new TvLayout();
}
