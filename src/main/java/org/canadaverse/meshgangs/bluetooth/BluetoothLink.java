package org.canadaverse.meshgangs.bluetooth;

import java.util.UUID;
import unnamed.ProtocolHandler;

/**
 * Holder for RadioMode only; the private constructor keeps it from being instantiated.
 */
public final class BluetoothLink {
    private BluetoothLink() {
    }

    /** Radio protocol: key is stored and sent to the server; ordinal order is relied on. */
    public enum RadioMode {
        /**
         * AUTO has no service UUID; it names no single protocol.
         */
        AUTO("auto", "Auto", null),
        MESHCORE("meshcore", "MeshCore", ProtocolHandler.MESHCORE_SERVICE),
        MESHTASTIC("meshtastic", "Meshtastic", ProtocolHandler.MESHTASTIC_SERVICE),
        MESHGANGS("meshgangs", "MeshGangs verified", ProtocolHandler.RELAY_SERVICE);

        /**
         * Keys are saved in preferences and sent to the server; renaming one turns saved choices
         * back into AUTO.
         */
        public final String key;
        public final String label;
        public final UUID serviceUuid;

        RadioMode(String key, String label, UUID serviceUuid) {
            this.key = key;
            this.label = label;
            this.serviceUuid = serviceUuid;
        }

        /** The mode with this key; unknown or null keys mean AUTO. */
        public static RadioMode parse(String key) {
            for (RadioMode mode : values()) {
                // Case-sensitive match; calling equals on the constant's key means a null argument
                // simply matches nothing.
                if (mode.key.equals(key)) {
                    return mode;
                }
            }
            return AUTO;
        }
    }
}
