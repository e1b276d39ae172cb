// Stand-in for Compose's DrawContext: canvas, packed size and transform.
package unnamed;

public class DrawContext {
    public DrawCanvas canvas;
    public long size;
    public Object transform;

    public DrawCanvas currentCanvas() {
        return canvas;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
