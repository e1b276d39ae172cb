// Stand-in for Compose's Alignment (horizontal/vertical); gravity is the matching android.view.Gravity.
package unnamed;

public final class Alignment {
    public static final Alignment START = new Alignment(3), CENTRE = new Alignment(1), TOP = new Alignment(48),
            CENTER_VERTICALLY = new Alignment(16), TOP_START = new Alignment(51);
    public final int gravity;
    Alignment(int gravity) { this.gravity = gravity; }
}
