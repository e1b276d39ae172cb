// Selects a radio mode by ordinal (0 auto, 1 MeshCore, 2 Meshtastic, 3 relay).
package unnamed;

import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode;

/**
 * Index into RadioMode.values(), so reordering RadioMode changes which mode each index selects.
 */
public final class ProtocolAction implements ClickAction {
    public final ObjectFunction onSelect;
    public final int index;
    public ProtocolAction(ObjectFunction onSelect, int index) { this.onSelect = onSelect; this.index = index; }

    /**
     * An index outside 0..3 throws ArrayIndexOutOfBoundsException when clicked, not when
     * constructed.
     */
    @Override
    public Object invoke() { return onSelect.invoke(RadioMode.values()[index]); }
}
