// Stand-in for a Compose worker that runs an item in a scope and never returns normally.
package unnamed;

public interface AsyncWorker {
    void runWith(LaunchScope scope, WorkItem item, Object continuation);
}
