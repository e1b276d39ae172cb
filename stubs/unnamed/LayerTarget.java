// Stand-in for a placeable that draws in a layer and can be told to mirror it.
package unnamed;

public interface LayerTarget {
    void setFlipped(boolean flipped);
}
