// Stand-in for what a ContentLoader loads.
package unnamed;

public interface LoadRequest {
}
