// Stand-in for Compose's AnimationScope: value and running flag of one run, and the action that cancels it.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AnimationScope {
    public final ObservableValue valueState;
    public final ObservableValue runningState = new ObservableValue(Boolean.TRUE);
    public final Function0<?> cancelAction;

    public AnimationScope(Object value, Function0<?> cancelAction) {
        this.valueState = new ObservableValue(value);
        this.cancelAction = cancelAction;
    }
}
