// Stand-in for AndroidX activity-result's SynchronousResult.
package unnamed;

public final class ImmediateResult {
    public final Object value;

    public ImmediateResult(Object value) {
        this.value = value;
    }
}
