// Stand-in for Compose's Arrangement.Top, ComposedModifier.materialize and the path parser's float scanner (FloatScanner).
package unnamed;

public final class BoxKt {
    public static final Padding topArrangement = new Padding(0f, null);

    // No composed modifiers exist here, so materializing changes nothing.
    public static Modifier materialize(Composer composer, Modifier modifier) { return modifier; }

    public static long nextFloat(int from, int end, String s) { return FloatScanner.nextFloat(from, end, s); }
}
