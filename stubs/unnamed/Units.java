// Stand-in for Compose's Int.sp.
package unnamed;

public final class Units {
    public static long sp(int value) { return PatrolLog.sp(value); }
}
