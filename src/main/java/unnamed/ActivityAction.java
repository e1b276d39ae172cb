// Closes the opened signal card (a lambda over MainActivity).
package unnamed;

import org.canadaverse.meshgangs.MainActivity;

public final class ActivityAction implements ClickAction {
    public final MainActivity activity;

    public ActivityAction(MainActivity activity, int variant) { this.activity = activity; }

    /**
     * Returns Unit so Kotlin callers can treat it as a Unit-returning function.
     */
    @Override
    public Object invoke() {
        // mask 0x5FFF: only the selected signal (arg 14) is taken from the arguments, i.e. cleared
        activity.setState(SettingsCopy.copy(activity.getState(), false, null, null, null, null, null, false, false, null, false, null, false, null, null, null, 24575));
        return kotlin.Unit.INSTANCE;
    }
}
