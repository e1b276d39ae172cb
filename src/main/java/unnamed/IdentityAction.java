// Selects one scoring device by id.
package unnamed;

public final class IdentityAction implements ClickAction {
    public final ObjectFunction onSelect;
    public final Device device;
    public IdentityAction(int variant, ObjectFunction onSelect, Device device) { this.onSelect = onSelect; this.device = device; }

    /**
     * A click passes the stored device's id to onSelect and returns its result; the constructor
     * ignores the variant.
     */
    @Override
    public Object invoke() { return onSelect.invoke(device.id); }
}
