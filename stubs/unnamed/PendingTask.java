// Stand-in for a deferred task that takes a callback unless it already finished.
package unnamed;

public class PendingTask {
    public boolean finished;
    public TaskCallback callback;
}
