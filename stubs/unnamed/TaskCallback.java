// Stand-in for a callback attached to a PendingTask.
package unnamed;

public interface TaskCallback {
    void attach(PendingTask task);
}
