// Stand-in for a Compose object that can be reset.
package unnamed;

public interface Resettable {
}
