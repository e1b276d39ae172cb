/*
 * Chains two click actions into one: invoke runs first, then second, and returns Kotlin's Unit.
 * The variant selects a switch branch, but every branch, the default included, makes the same two
 * calls in the same order, so any int value behaves alike.
 */
package unnamed;

import kotlin.Unit;

public final class ButtonAction implements ClickAction {
    public final int variant;
    public final ClickAction first;
    public final ClickAction second;

    public ButtonAction(ClickAction first, ClickAction second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ClickAction second = this.second;
        ClickAction first = this.first;
        switch(variant) {
            case 0: {
                // first runs to completion before second starts; if first throws, second is
                // skipped and the exception leaves invoke.
                first.invoke();
                second.invoke();
                break;
            }
            case 1: {
                first.invoke();
                second.invoke();
                break;
            }
            case 2: {
                first.invoke();
                second.invoke();
                break;
            }
            default: {
                first.invoke();
                second.invoke();
            }
        }

        return unit;
    }
}
