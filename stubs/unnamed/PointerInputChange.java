// Stand-in for Compose's PointerInputChange.
package unnamed;

import java.util.List;

/**
 * Has no consumed state or consume(); Compose's PointerInputChange tracks consumption.
 */
public final class PointerInputChange {
    public final long id, uptime, position, previousUptime, previousPosition, scrollDelta, originalEventPosition, panOffset;
    public final boolean pressed, previousPressed;
    public final float pressure, scaleFactor;
    public final int type;
    public final List historical;

    public PointerInputChange(long id, long uptime, long position, boolean pressed, float pressure, long previousUptime, long previousPosition,
            boolean previousPressed, int type, List historical, long scrollDelta, long originalEventPosition, long panOffset, float scaleFactor) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptime = previousUptime;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
        this.panOffset = panOffset;
        this.scaleFactor = scaleFactor;
    }
}
