// Stand-in for Compose's TextAlign (value 3 = centre).
package unnamed;

public final class TextLayoutHints {
    public final int value;
    public TextLayoutHints(int value) { this.value = value; }
}
