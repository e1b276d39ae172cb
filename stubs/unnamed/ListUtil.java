// Stand-in for Kotlin's listOf(element).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListUtil {
    public static List of(Object element) {
        return Collections.singletonList(element);
    }
}
