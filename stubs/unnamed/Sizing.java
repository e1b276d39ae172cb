// Stand-in for Compose's size modifiers: fillMaxWidth under the name "weight", and a fixed height/size element.
package unnamed;

public final class Sizing implements Modifier {
    public final float width, height;
    public Sizing(float width, float height) { this.width = width; this.height = height; }

    public static Modifier weight(Modifier m, float fraction) { return Delays.fillWidth(m, fraction); }
}
