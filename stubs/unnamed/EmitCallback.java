// Stand-in for the Function0 callback run after an interaction is emitted.
package unnamed;

public interface EmitCallback {
    void run();
}
