// Stand-in for kotlinx's Delay capability of a dispatcher.
package unnamed;

public interface Delay {
}
