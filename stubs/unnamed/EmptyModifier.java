// Stand-in for Compose's Modifier companion: the empty modifier.
package unnamed;

import java.util.function.Consumer;

public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();
    @Override public void forEach(Consumer<Modifier> f) { }
}
