// A bound reference to a one-argument MainActivity method (radio mode, scoring device, full-screen bars, connection sound).
package unnamed;

import org.canadaverse.meshgangs.MainActivity;
import org.canadaverse.meshgangs.bluetooth.BluetoothLink;

public final class FunctionRef implements DelayedAction {
    public final Object receiver;
    public final String name;
    public final int variant;

    /**
     * Only receiver, name and variant are kept; arity, owner, signature and flags are accepted and
     * dropped.
     */
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        this.receiver = receiver;
        this.name = name;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object arg) {
        MainActivity a = (MainActivity) receiver;
        // The variant picks the MainActivity setter. Any value other than 2, 3 or 4 falls through
        // to selectRadioMode, so arg must then be a RadioMode or the cast throws; for variant 4,
        // any Number is widened to long.
        switch (variant) {
            case 2: a.setFullscreenBars((Boolean) arg); break;
            case 3: a.setSoundEnabled((Boolean) arg); break;
            case 4: a.selectDevice(((Number) arg).longValue()); break;
            default: a.selectRadioMode((BluetoothLink.RadioMode) arg);
        }
        return kotlin.Unit.INSTANCE;
    }
}
