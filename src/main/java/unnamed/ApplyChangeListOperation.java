package unnamed;

import kotlin.jvm.internal.Ref;

/**
 * Shared instance built with 0 int arguments, 2 object arguments and default mask 1.
 */
public final class ApplyChangeListOperation extends ElementWriter {
    /**
     * Holds no per-call state, so this one shared object serves every use of the operation.
     */
    public static final ApplyChangeListOperation INSTANCE;

    static {
        // The two object slots match the two reads in execute: slot 0 the ChangeList, slot 1 the
        // offset holder.
        INSTANCE = new ApplyChangeListOperation(0, 2, 1);
    }

    public ApplyChangeListOperation(int intArgs, int objectArgs, int defaultsMask) {
        super(intArgs, objectArgs, defaultsMask);
    }

    /**
     * A non-null context is wrapped in a kind-12 Strategy over the writer; a null one passes null
     * on.
     */
    @Override
    public final void execute(SlotReader args, NodeOps ops, SlotWriter writer, RememberTracker tracker, ErrorContext context) {
        Ref.IntRef offsetRef = (Ref.IntRef)args.readObject(1);
        int offset;
        // A missing offset counts as 0. Only a positive offset wraps ops in OffsetNodeOps.
        if (offsetRef != null) {
            offset = offsetRef.element;
        } else {
            offset = 0;
        }
        ((ChangeList)args.readObject(0)).perform(offset > 0 ? new OffsetNodeOps(ops, offset) : ops, writer, tracker, context != null ? new Strategy(12, context, writer) : null);
    }
}
