// Stand-in for Compose's change-list Operation: runs with its int and object arguments.
package unnamed;

public abstract class ElementWriter {
    public final int ints;
    public final int objects;

    // The third argument is the Kotlin default-argument mask of the constructor call.
    protected ElementWriter(int ints, int objects, int defaultsMask) {
        this.ints = ints;
        this.objects = objects;
    }

    public abstract void execute(SlotReader args, NodeOps ops, SlotWriter writer, RememberTracker tracker, ErrorContext context);
}
