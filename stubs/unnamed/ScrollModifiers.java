// Stand-in for Compose's verticalScroll/rememberScrollState; the scroll state is the remembered position.
package unnamed;

public final class ScrollModifiers implements Modifier {
    public static ScrollModifiers rememberScroll(Composer composer) {
        Object s = composer.rememberedValue();
        if (s == KeyDefaults.EMPTY) composer.updateRememberedValue(s = new ScrollModifiers());
        return (ScrollModifiers) s;
    }

    public static Modifier scrollable(Modifier m, ScrollModifiers state) { return m.then(state); }
}
