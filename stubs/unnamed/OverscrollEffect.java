// Stand-in for Compose's stretch (API 31+) or glow (with density) overscroll draw modifier: holds what it draws from.
package unnamed;

public final class OverscrollEffect {
    public final PointerTarget pointerInput;
    public final OverscrollState state;
    public final EdgeEffects edgeEffects;
    public final DensityScope density;

    public OverscrollEffect(PointerTarget pointerInput, OverscrollState state, EdgeEffects edgeEffects, DensityScope density) {
        this.pointerInput = pointerInput;
        this.state = state;
        this.edgeEffects = edgeEffects;
        this.density = density;
    }

    public OverscrollEffect(PointerTarget pointerInput, OverscrollState state, EdgeEffects edgeEffects) {
        this(pointerInput, state, edgeEffects, null);
    }
}
