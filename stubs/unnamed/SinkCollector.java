// Stand-in for a kotlinx FlowCollector lambda over interaction updates.
package unnamed;

public final class SinkCollector extends IndexedCollector {
    public SinkCollector(int kind, UpdateSink sink) { super(kind, sink); }
}
