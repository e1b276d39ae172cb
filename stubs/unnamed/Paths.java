// Stand-in for Compose's Path() factory.
package unnamed;

public final class Paths {
    public static PathHandle create() { return new PathHandle(); }
}
