// Stand-in for Compose's composable that recomposes a sub-composition; nothing in the app reaches it.
package unnamed;

public final class RecomposeContent {
    public static void render(CompositionRef composition, ValueProvider provider, LocalsMap locals, SlotStore slots, ApplierHandle applier, Composer composer, int changed) {
        throw new UnsupportedOperationException("sub-composition is not used by this app's composer");
    }
}
