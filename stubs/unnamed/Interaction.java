// Stand-in for a remembered MutableInteractionSource; as a modifier it makes its node swallow clicks.
package unnamed;

public final class Interaction implements Modifier {
    public static Interaction current(Composer composer) {
        Object v = composer.rememberedValue();
        if (v == KeyDefaults.EMPTY) composer.updateRememberedValue(v = new Interaction());
        return (Interaction) v;
    }
}
