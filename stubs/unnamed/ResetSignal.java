// Stand-in for the coordinates handed to a placement callback.
package unnamed;

public interface ResetSignal {
}
