// Stand-in for the body of a StateFlow collect { } lambda: receives each state.
package unnamed;

public interface StateTarget extends FlowTarget {
}
