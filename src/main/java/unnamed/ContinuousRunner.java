package unnamed;

/**
 * Shared instance built with 0 int arguments, 2 object arguments and 1 extra.
 */
public final class ContinuousRunner extends ElementWriter {
    public static final ContinuousRunner INSTANCE;

    static {
        INSTANCE = new ContinuousRunner(0, 2, 1);
    }

    public ContinuousRunner(int intArgs, int objectArgs, int extra) {
        super(intArgs, objectArgs, extra);
    }

    @Override
    public final void execute(SlotReader args, NodeOps ops, SlotWriter writer, RememberTracker tracker, ErrorContext context) {
        IntHolder offset = (IntHolder)args.readObject(1);
        int count;
        // A missing offset counts as 0. Only a positive count wraps ops in OffsetNodeOps.
        if (offset != null) {
            count = offset.value;
        } else {
            count = 0;
        }
        ((DrawLayer)args.readObject(0)).perform(count > 0 ? new OffsetNodeOps(ops, count) : ops, writer, tracker, context != null ? new Strategy(12, context, writer) : null);
    }
}
