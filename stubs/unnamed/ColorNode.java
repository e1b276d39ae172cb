// Stand-in for Compose's ripple node: its color slot holds a ColorBox.
package unnamed;

public class ColorNode {
    public final ValueStore colorHolder = new ValueStore(new ColorBox(16L));
}
