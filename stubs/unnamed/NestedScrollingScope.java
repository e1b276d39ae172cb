// Stand-in for Compose's NestedScrollScope.
package unnamed;

public interface NestedScrollingScope {
}
