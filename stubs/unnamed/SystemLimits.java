// Stand-in for kotlinx's AVAILABLE_PROCESSORS system limit.
package unnamed;

public final class SystemLimits {
    public static final int VALUE = Runtime.getRuntime().availableProcessors();
}
