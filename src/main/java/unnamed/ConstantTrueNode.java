/*
 * Node trait implementation with fixed answers: always enabled, never indirect, and self returns
 * this instance.
 */
package unnamed;

public final class ConstantTrueNode extends Base implements NodeTrait {
    @Override public final boolean isEnabled() { return true; }
    @Override public final boolean isIndirect() { return false; }
    @Override public final ConstantTrueNode self() { return this; }
}
