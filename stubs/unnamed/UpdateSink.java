// Stand-in for the body of an interactions collect { } lambda: receives each update.
package unnamed;

public interface UpdateSink extends FlowTarget {
}
