// Stand-in for a Compose node that follows an event stream: its source and what it does with each value.
package unnamed;

public abstract class StateOwner implements FlowTarget {
    public EventChannel source;
}
