// Stand-in for AndroidX WindowInsetsCompat.Impl20: holds the platform WindowInsets.
package unnamed;

import android.view.WindowInsets;
import java.util.Objects;

public class ImplWindowInsets extends InsetsImpl {
    public final WindowInsets platformInsets;

    public ImplWindowInsets(InsetsWrapper host, WindowInsets insets) {
        super(host);
        platformInsets = insets;
    }

    public ImplWindowInsets(InsetsWrapper host, ImplWindowInsets other) {
        this(host, new WindowInsets(other.platformInsets));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImplWindowInsets && Objects.equals(platformInsets, ((ImplWindowInsets) o).platformInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(platformInsets);
    }
}
