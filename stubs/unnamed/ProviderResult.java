// Stand-in for a provided value wrapping its factory function.
package unnamed;

public final class ProviderResult {
    public final Object factory;

    public ProviderResult(Object factory) {
        this.factory = factory;
    }
}
