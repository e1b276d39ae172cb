// Stand-in for a global listener list guarded by one lock.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Listeners {
    public static final Object LOCK = new Object();
    public static final List<ObjectFunction> registered = new ArrayList<>();
}
