// Stand-in for Compose's SnapshotMutableStateImpl, made by mutableStateOf(value, policy): a MutableStateBase whose policy decides when a write counts as a change.
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;

public final class SnapshotMutableState extends MutableStateBase {
    public final SnapshotMutationPolicy<Object> policy;

    public SnapshotMutableState(Object value, SnapshotMutationPolicy<Object> policy) {
        super(value);
        this.policy = policy;
    }

    @Override
    public void setValue(Object v) {
        if (policy == null || policy.equivalent(value, v)) {
            super.setValue(v);
        } else {
            value = v;
            Composer.invalidateAll();
        }
    }
}
