// Stand-in for the Kotlin lambdas the status line passes as semantics and draw blocks; they read their captured value.
package unnamed;

public final class TaggedLambda implements ObjectFunction {
    public final int variant;
    public final Object captured;
    public TaggedLambda(int variant, Object captured) { this.variant = variant; this.captured = captured; }

    // No semantics tree or canvas here: the block has nothing to write to.
    @Override
    public Object invoke(Object receiver) { return kotlin.Unit.INSTANCE; }
}
