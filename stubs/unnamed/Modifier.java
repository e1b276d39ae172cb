// Stand-in for Compose's Modifier: a chain of elements (padding, fill, weight, background...) that the renderer reads.
package unnamed;

import java.util.function.Consumer;

public interface Modifier {
    default Modifier then(Modifier other) {
        return this == EmptyModifier.INSTANCE ? other : other == EmptyModifier.INSTANCE ? this : new Chain(this, other);
    }

    default void forEach(Consumer<Modifier> f) { f.accept(this); }

    final class Chain implements Modifier {
        final Modifier outer, inner;
        Chain(Modifier outer, Modifier inner) { this.outer = outer; this.inner = inner; }
        @Override public void forEach(Consumer<Modifier> f) { outer.forEach(f); inner.forEach(f); }
    }
}
