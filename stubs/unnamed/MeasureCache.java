// Stand-in for a shared measure cache.
package unnamed;

public final class MeasureCache {
}
