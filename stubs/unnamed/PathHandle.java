// Stand-in for Compose's AndroidPath: wraps an android Path.
package unnamed;

import android.graphics.Path;

public final class PathHandle {
    public final Path path = new Path();
}
