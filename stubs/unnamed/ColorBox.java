// Stand-in for a boxed Compose Color; 16L means unspecified.
package unnamed;

public final class ColorBox {
    public final long color;

    public ColorBox(long color) {
        this.color = color;
    }
}
