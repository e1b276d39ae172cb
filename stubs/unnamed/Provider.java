// Stand-in for a Function0 that yields a value (a Rect) on demand.
package unnamed;

public interface Provider {
    Object get();
}
