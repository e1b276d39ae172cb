// Stand-in for Compose's PathNode base: one int of flags.
package unnamed;

public abstract class IntBase {
    public final int flags;

    protected IntBase(int flags) { this.flags = flags; }
}
