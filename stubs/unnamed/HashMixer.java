// Stand-in for the outlined data-class hashCode steps: (h + hash(v)) * m.
package unnamed;

import java.util.Objects;

public final class HashMixer {
    public static int mixString(int h, int m, Object v) { return (h + Objects.hashCode(v)) * m; }
    public static int mixBoolean(int h, int m, boolean v) { return (h + Boolean.hashCode(v)) * m; }
    public static int mixInt(int v, int h, int m) { return (Integer.hashCode(v) + h) * m; }
    public static int mixDouble(double v, int h, int m) { return (Double.hashCode(v) + h) * m; }
    public static int mixLong(int h, int m, long v) { return (h + Long.hashCode(v)) * m; }
}
