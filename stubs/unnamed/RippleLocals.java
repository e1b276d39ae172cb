// Stand-in for Compose Material's LocalRippleConfiguration key.
package unnamed;

public final class RippleLocals {
    public static final ValueStore configuration = new ValueStore(null);
}
