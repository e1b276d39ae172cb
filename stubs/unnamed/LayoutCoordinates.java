// Stand-in for Compose's LayoutCoordinates: attachment and bounds relative to other coordinates.
package unnamed;

public interface LayoutCoordinates {
    /** The node these coordinates belong to; its attached flag is isAttached. */
    NodeBase getInfo();

    Rect boundsIn(LayoutCoordinates other, boolean clipBounds);
}
