// Stand-in for Compose's PaddingElement and padding modifiers (dp: start, top, end, bottom).
package unnamed;

/**
 * No non-negative check here; Compose's padding modifiers throw on negative padding.
 */
public final class Paddings implements Modifier {
    public final float[] sides;
    public Paddings(float start, float top, float end, float bottom) { sides = new float[]{start, top, end, bottom}; }

    public static Modifier paddingSymmetric(Modifier m, float horizontal, float vertical) {
        return m.then(new Paddings(horizontal, vertical, horizontal, vertical));
    }

    public static Modifier paddingBottom(Modifier m, float bottom) { return m.then(new Paddings(0f, 0f, 0f, bottom)); }

    public static Modifier paddingValues(Modifier m, DensityScope p) { return m.then(new Paddings(p.start, p.top, p.end, p.bottom)); }

    public static Modifier paddingAll(Modifier m, float all) { return paddingSymmetric(m, all, all); }
}
