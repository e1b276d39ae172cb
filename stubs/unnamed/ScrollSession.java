// Stand-in for Compose's ScrollScope: scrollBy returns the distance consumed.
package unnamed;

public interface ScrollSession {
    float scrollBy(float pixels);
}
