/*
 * Holds one ProvidedContentFactory as a MutableStateless value and adds no behaviour.
 */
package unnamed;

public final class ProvidedContentWrapper implements MutableStateless {
    public final ProvidedContentFactory factory;

    public ProvidedContentWrapper(ProvidedContentFactory factory) {
        this.factory = factory;
    }
}
