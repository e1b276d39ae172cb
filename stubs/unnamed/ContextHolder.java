// Stand-in for a holder of the shared measure cache.
package unnamed;

public final class ContextHolder {
    public static final MeasureCache cache = new MeasureCache();
}
