// Stand-in for kotlinx.coroutines' CLOSED symbol of ConcurrentLinkedListNode.
package unnamed;

public final class Symbols {
    public static final Object CLOSED = new Object() {
        @Override
        public String toString() { return "CLOSED"; }
    };
}
