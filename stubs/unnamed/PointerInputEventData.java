// Stand-in for Compose's PointerInputEventData (positions are packed offsets).
package unnamed;

import java.util.List;

public final class PointerInputEventData {
    public long id;
    public long uptime;
    public long positionOnScreen;
    public long position;
    public boolean down;
    public float pressure;
    public int type;
    public List historical;
    public long scrollDelta;
    public long originalEventPosition;
    public long panOffset;
    public float scaleFactor;
}
