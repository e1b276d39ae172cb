package unnamed;

/**
 * Executes its own recorded Operations, with the arguments unchanged.
 */
public final class ChangeList extends Predicates {

    public final Operations operations = new Operations();

    /**
     * Replays the recorded operations against the given ops; errorContext may be null.
     */
    public final void perform(
            NodeOps ops,
            SlotWriter writer,
            RememberTracker tracker,
            Strategy errorContext) {

        this.operations.execute(ops, writer, tracker, errorContext);
    }
}
