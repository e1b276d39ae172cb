/*
 * A shared writer operation that reads two objects from its argument slots and has ops apply the
 * second, cast to a two-argument function, to the first.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PutOperation extends ElementWriter {
    public static final PutOperation INSTANCE;

    static {
        // Passes 0, 2 and 1 to the ElementWriter constructor; execute reads object slots 0 and 1.
        INSTANCE = new PutOperation(0, 2, 1);
    }

    public PutOperation(int intArgs, int objectArgs, int extra) {
        super(intArgs, objectArgs, extra);
    }

    @Override
    public final void execute(SlotReader args, NodeOps ops, SlotWriter writer, RememberTracker tracker, ErrorContext context) {
        Object value = args.readObject(0);
        // A slot 1 value that is not a Function2 throws ClassCastException.
        ops.apply((Function2)args.readObject(1), value);
    }
}
