// Stand-in for a fling curve lambda without parameters.
package unnamed;

public final class LinearCurve {
}
