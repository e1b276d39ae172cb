// Stand-in for kotlin.jvm.internal.Ref.IntRef.
package unnamed;

public final class StateFlag {
    public int value;

    public StateFlag(int value) { this.value = value; }
}
