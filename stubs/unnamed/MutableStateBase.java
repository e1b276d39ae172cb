// Stand-in for Compose's SnapshotMutableStateImpl: a value whose change recomposes the shown screens.
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function1;

public class MutableStateBase implements MutableState {
    Object value;

    public MutableStateBase(Object value) { this.value = value; }

    @Override public Object getValue() { return value; }

    @Override
    public void setValue(Object v) {
        if (Objects.equals(v, value)) return;
        value = v;
        // Compose invalidates only this state's readers; here every change calls
        // Composer.invalidateAll.
        Composer.invalidateAll();
    }

    @Override public Object component1() { return value; }

    @Override public Function1<Object, kotlin.Unit> component2() { return v -> { setValue(v); return kotlin.Unit.INSTANCE; }; }
}
