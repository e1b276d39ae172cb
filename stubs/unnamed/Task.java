// Stand-in for a runnable task.
package unnamed;

public interface Task {
    void run();
}
