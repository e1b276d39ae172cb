/*
 * Factory whose kind chooses the product: 0 creates a RectBuilder and registers it with the
 * owner's registry before returning it, and any other kind returns a ProviderResult around
 * IndexedLambda(5, owner).
 */
package unnamed;

public final class LazyFactory implements ObjectFactory {
    public final Owner owner;
    public final int kind;

    public LazyFactory(Owner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object create() {
        int kind = this.kind;
        Owner owner = this.owner;
        switch (kind) {
            case 0:
                RectBuilder rectBuilder = new RectBuilder();
                owner.registry().register(rectBuilder);
                return rectBuilder;
            default:
                return new ProviderResult(new IndexedLambda(5, owner));
        }
    }
}
