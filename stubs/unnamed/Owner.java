// Stand-in for the receivers the decompiler merged here: Compose's ScrollScope (scrollBy) and an owner whose registry keeps created objects.
package unnamed;

public interface Owner {
    // Returns the distance consumed.
    float scrollBy(float delta);

    Registry registry();

    interface Registry {
        void register(Object item);
    }
}
