// Stand-in for Compose's AnimationState: the observable current value.
package unnamed;

public final class AnimationState {
    public final ObservableValue valueState;

    public AnimationState(Object value) { this.valueState = new ObservableValue(value); }
}
