// Stand-in for a releasable registration (DisposableHandle).
package unnamed;

public interface Handle {
    void release();
}
