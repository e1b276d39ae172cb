// The status line's lambdas over a captured value: kind 6 draws the status line's Canvas over the patrol
// state; kind 7 is the message text's semantics block (no semantics tree here, so it writes nothing).
package unnamed;

public final class TaggedLambda implements ObjectFunction {
    public final int variant;
    public final Object captured;
    public TaggedLambda(int variant, Object captured) { this.variant = variant; this.captured = captured; }

    @Override
    public Object invoke(Object receiver) {
        // Every other variant, 7 included, draws nothing and returns Unit.
        if (variant == 6) {
            // Placeholder for the status line's drawing: one dot whose colour tells the radio's state.
            PatrolUiState state = (PatrolUiState) captured;
            DrawingScope draw = (DrawingScope) receiver;
            // Running takes precedence over connected: an idle connected radio shows the MeshCore
            // colour, and neither shows muted.
            long color = state.running ? PatrolScreens.readyColor : state.radioConnected ? PatrolScreens.meshCoreColor : PatrolScreens.mutedColor;
            // The radius goes through toPx, so the dot keeps its size across screen densities.
            DrawingScope.drawCircle(draw, color, draw.toPx(5f), 0L, 4);
        }
        return kotlin.Unit.INSTANCE;
    }
}
