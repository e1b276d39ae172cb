// Stand-in for Compose's semantics id counter.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counters {
    public static final AtomicInteger counter = new AtomicInteger();
}
