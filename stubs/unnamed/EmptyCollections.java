// Stand-in for Kotlin's EmptyList singleton.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyCollections {
    public static final List INSTANCE = Collections.emptyList();
}
