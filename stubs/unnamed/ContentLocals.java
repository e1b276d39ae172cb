// Stand-in for Compose Material's LocalContentColor key (default black).
package unnamed;

public final class ContentLocals {
    public static final ValueStore contentColor = new ValueStore(new BoxedColor(0xFF000000L << 32));
}
