// Stand-in for Compose's graphics Canvas.
package unnamed;

/**
 * Declares only transform, clip and save calls, none of Canvas's draw methods.
 */
public interface DrawCanvas {
    void translate(float x, float y);

    void scale(float x, float y);

    void clipRect(float left, float top, float right, float bottom, int op);

    void save();

    void restore();
}
