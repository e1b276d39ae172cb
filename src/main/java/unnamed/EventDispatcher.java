/*
 * Collects values and handles each according to variant. Variant 0 keeps a StateList of effects
 * that have started but not yet ended. Variant 1 rebuilds the MainActivity state from an incoming
 * PatrolUiState, also persisting a newly chosen radio mode. Any other variant forwards a float to
 * a LocationEmitter. Every branch returns Kotlin's Unit.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.canadaverse.meshgangs.MainActivity;
import org.canadaverse.meshgangs.bluetooth.BluetoothLink.RadioMode;

public final class EventDispatcher implements Collector {
    public final int variant;
    public final Object target;

    public EventDispatcher(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (variant) {
            case 0: {
                Effect effect = (Effect) value;
                StateList activeEffects = (StateList) target;
                // Start effects are added. End and cancel effects remove the start effect they
                // carry, so the list holds only starts not yet matched. Effects of any other type
                // are ignored.
                if (effect instanceof FadeEffect) {
                    activeEffects.add(effect);
                } else if (effect instanceof FadeEndEffect) {
                    activeEffects.remove(((FadeEndEffect) effect).start);
                } else if (effect instanceof ShowEffect) {
                    activeEffects.add(effect);
                } else if (effect instanceof ShowEndEffect) {
                    activeEffects.remove(((ShowEndEffect) effect).start);
                } else if (effect instanceof WaitEffect) {
                    activeEffects.add(effect);
                } else if (effect instanceof WaitEndEffect) {
                    activeEffects.remove(((WaitEndEffect) effect).start);
                } else if (effect instanceof WaitCancelEffect) {
                    activeEffects.remove(((WaitCancelEffect) effect).start);
                }

                return unit;
            }
            case 1: {
                PatrolUiState uiState = (PatrolUiState) value;
                MainActivity activity = (MainActivity) target;
                int requestCode = MainActivity.DEFAULT_REQUEST_CODE;
                // Signed in means the auth store returned saved tokens; a null result counts as
                // signed out.
                StoredTokens tokens = activity.getApp().auth().getStore().loadTokens();
                boolean signedIn = true;
                if (tokens == null) {
                    signedIn = false;
                }

                RadioMode requested = RadioMode.parse(uiState.radioMode);
                boolean running = uiState.running;
                // The mode is written to preferences only while running, and only when it is a
                // concrete mode (not AUTO) that differs from the current state's mode.
                if (running && requested != RadioMode.AUTO && requested != activity.getState().radioMode) {
                    activity.getSharedPreferences("meshgangs_radio_mode", Context.MODE_PRIVATE).edit().putString("mode", requested.key).apply();
                }

                SettingsCopy state = activity.getState();
                // Signed-out users get a null profile in the new state.
                Profile profile = activity.getState().profile;
                if (!signedIn) {
                    profile = null;
                }

                // When not running, the requested mode is ignored and the current state's mode is
                // kept. The label and description below repeat this same choice.
                RadioMode selected;
                if (running) {
                    selected = requested;
                } else {
                    selected = null;
                }

                if (selected == null) {
                    selected = activity.getState().radioMode;
                }

                ProtocolHandler handler = ProtocolHandler.INSTANCE;
                RadioMode labelMode;
                if (running) {
                    labelMode = requested;
                } else {
                    labelMode = null;
                }

                String label = ProtocolHandler.modeLabel(activity, labelMode == null ? activity.getState().radioMode : labelMode);
                RadioMode descriptionMode;
                if (running) {
                    descriptionMode = requested;
                } else {
                    descriptionMode = null;
                }

                String description = ProtocolHandler.modeDescription(activity, descriptionMode == null ? activity.getState().radioMode : descriptionMode);
                boolean available;
                // Availability is true only when the radio is active and the chosen mode passes
                // isModeAvailable. For example, with running false, requested is cleared, and the
                // current state's mode is checked instead.
                if (activity.getState().radioActive) {
                    if (!running) {
                        requested = null;
                    }

                    if (ProtocolHandler.isModeAvailable(activity, requested == null ? activity.getState().radioMode : requested)) {
                        available = true;
                    } else {
                        available = false;
                    }
                } else {
                    available = false;
                }

                // The old state, the computed values and the incoming uiState go to copy, and the
                // result replaces the activity's state.
                activity.setState(SettingsCopy.copy(state, signedIn, profile, null, selected, label, description, available, false, null, false, null, false, null, null, uiState, 16260));
                return unit;
            }
            // The value is read as a float and pushed into the LocationEmitter's state; a
            // non-Number value throws ClassCastException.
            default: {
                float amount = ((Number) value).floatValue();
                ((LocationEmitter) target).state.update(amount);
                return unit;
            }
        }
    }
}
