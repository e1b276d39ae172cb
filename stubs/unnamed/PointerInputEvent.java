// Stand-in for Compose's PointerInputEvent.
package unnamed;

import java.util.ArrayList;

public final class PointerInputEvent {
    public final ArrayList<PointerInputEventData> pointers;

    public PointerInputEvent(ArrayList<PointerInputEventData> pointers) {
        this.pointers = pointers;
    }
}
