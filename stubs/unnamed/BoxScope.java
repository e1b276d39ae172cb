// Stand-in for Compose's BoxScope/RowScope/ColumnScope receivers (no members are used).
package unnamed;

public final class BoxScope {
    public static final BoxScope INSTANCE = new BoxScope();
}
