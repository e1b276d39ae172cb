// Stand-in for kotlinx.coroutines' Segment: a node of the lock-free segment list.
package unnamed;

public abstract class Segment extends LockFreeNode {
    protected Segment(Segment prev) {
        super(prev);
    }
}
