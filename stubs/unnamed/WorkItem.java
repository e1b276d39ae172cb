// Stand-in for the item an AsyncWorker runs.
package unnamed;

public interface WorkItem {
}
