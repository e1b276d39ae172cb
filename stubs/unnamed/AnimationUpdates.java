// Stand-in for Compose's updateState(AnimationScope, AnimationState): copies a frame's value to the state.
package unnamed;

public final class AnimationUpdates {
    public static void updateState(AnimationScope scope, AnimationState state) {
        state.valueState.setValue(scope.valueState.getValue());
    }
}
