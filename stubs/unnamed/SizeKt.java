// Stand-in for Compose's height/padding modifiers as the settings sheet calls them.
package unnamed;

public final class SizeKt {
    public static Modifier height(Modifier m, float dp) { return m.then(new Sizing(Float.NaN, dp)); }
}
