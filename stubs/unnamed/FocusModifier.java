// Stand-in for Compose's focus modifier element.
package unnamed;

public final class FocusModifier implements Modifier {
    public final FocusHolder holder;
    public final Object interactionSource;
    public final boolean enabled;
    public final ObjectFactory content;

    public FocusModifier(FocusHolder holder, Object interactionSource, boolean enabled, ObjectFactory content) {
        this.holder = holder;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.content = content;
    }
}
