// Stand-in for Compose's LayoutCoordinates of the child asking to be brought into view.
package unnamed;

public interface LayoutChild {
}
