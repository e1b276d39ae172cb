// Stand-in for Compose's DefaultLayerBlock: a graphics-layer block that changes nothing.
package unnamed;

import kotlin.Unit;

public final class SetterFn implements DelayedAction {
    public static final SetterFn DEFAULT_LAYER = new SetterFn();

    @Override
    public Object invoke(Object layer) {
        return Unit.INSTANCE;
    }
}
