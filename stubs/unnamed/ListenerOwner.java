// Stand-in for the owner of a registered listener.
package unnamed;

public interface ListenerOwner {
}
