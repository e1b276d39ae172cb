/*
 * A node of a lock-free doubly linked list whose next and prev links are read and written only
 * through Unsafe, at field offsets found once when the class loads. A next equal to Symbols.CLOSED
 * marks the tail. remove unlinks a node by joining its nearest non-closed neighbours with a
 * compare-and-swap, and it restarts whenever a neighbour closes during the attempt.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class LockFreeNode {
    public static final int STATE_INIT;
    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;
    /**
     * Holds either a following node or Symbols.CLOSED, and is reached only through Unsafe at
     * NEXT_OFFSET.
     */
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        try {
            STATE_INIT = 0;
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            // Offsets are looked up by field name; if either field is renamed,
            // NoSuchFieldException is rethrown and class loading fails.
            NEXT_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_next$volatile"));
            PREV_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_prev$volatile"));
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public LockFreeNode(Segment prev) {
        this._prev$volatile = prev;
    }

    public abstract boolean isClosed();

    public final void clearPrev() {
        UnsafeAccess.UNSAFE.putObjectVolatile(this, LockFreeNode.PREV_OFFSET, null);
    }

    public final LockFreeNode getNext() {
        Object next = UnsafeAccess.UNSAFE.getObjectVolatile(this, LockFreeNode.NEXT_OFFSET);
        // The CLOSED marker reads as null, so callers see the tail as having no next node.
        return next == Symbols.CLOSED ? null : (LockFreeNode)next;
    }

    public final void remove() {
        // The tail, which has no next node, is never unlinked; remove returns at once.
        if(this.getNext() == null) {
            return;
        }

    retry:
        while(true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long prevOffset = LockFreeNode.PREV_OFFSET;
            // Skip closed nodes to the left
            LockFreeNode prev;
            for(prev = (LockFreeNode)unsafe.getObjectVolatile(this, prevOffset); prev != null && prev.isClosed(); prev = (LockFreeNode)UnsafeAccess.UNSAFE.getObjectVolatile(prev, prevOffset)) {
            }

            LockFreeNode next = this.getNext();
            while(true) {
                LockFreeNode candidate = next;
                // Skip closed nodes to the right, stopping at the tail
                if(candidate.isClosed()) {
                    // If every node to the right is closed, candidate stays on the last one,
                    // because getNext returned null there.
                    next = candidate.getNext();
                    if(next != null) {
                        continue;
                    }
                }

                while(true) {
                    Object currentPrev = UnsafeAccess.UNSAFE.getObjectVolatile(candidate, prevOffset);
                    // A candidate whose prev is already null keeps null. Otherwise it is pointed
                    // back at the nearest non-closed node to the left.
                    LockFreeNode newPrev = currentPrev == null ? null : prev;
                    Unsafe casUnsafe;
                    // The CAS is retried while candidate's prev still holds the value that was
                    // read. Once another thread changes it, the enclosing loop re-reads prev and
                    // recomputes newPrev.
                    do {
                        casUnsafe = UnsafeAccess.UNSAFE;
                        if(casUnsafe.compareAndSwapObject(candidate, LockFreeNode.PREV_OFFSET, currentPrev, newPrev)) {
                            if(prev != null) {
                                casUnsafe.putObjectVolatile(prev, LockFreeNode.NEXT_OFFSET, candidate);
                            }

                            // If either neighbour closed in the meantime, the new links may bridge
                            // a closed node, so the search restarts from scratch.
                            if(candidate.isClosed() && candidate.getNext() != null || prev != null && prev.isClosed()) {
                                continue retry;
                            }

                            return;
                        }
                    }
                    while(casUnsafe.getObjectVolatile(candidate, prevOffset) == currentPrev);
                }
            }
        }
    }

    // Rethrows a checked reflection failure without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
