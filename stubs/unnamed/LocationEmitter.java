// Stand-in for the owner of a float state that collected values update.
package unnamed;

public final class LocationEmitter {
    public final FloatHolder state;

    public LocationEmitter(FloatHolder state) {
        this.state = state;
    }
}
