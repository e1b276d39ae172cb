// Stand-in for an input event base class.
package unnamed;

public abstract class EventBase {
}
