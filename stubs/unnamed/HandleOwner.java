// Stand-in for a holder of an optional registration handle.
package unnamed;

public class HandleOwner {
    public Handle handle;
}
