// Stand-in for the body of a Kotlin collect { } lambda: receives each value.
package unnamed;

public interface FlowTarget {
    void accept(Object value);
}
