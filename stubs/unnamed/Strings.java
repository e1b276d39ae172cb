// Stand-in for the outlined data-class helpers: hashCode steps (h + hash(v)) * m and toString tails.
package unnamed;

import java.util.Objects;

public final class Strings {
    public static int hashString(int h, int m, Object v) { return (h + Objects.hashCode(v)) * m; }
    public static int mixString(int h, int m, Object v) { return (h + Objects.hashCode(v)) * m; }
    public static int hashBoolean(int h, int m, boolean v) { return (h + Boolean.hashCode(v)) * m; }
    public static int mixBoolean(int h, int m, boolean v) { return (h + Boolean.hashCode(v)) * m; }
    public static int hashLong(int h, int m, long v) { return (h + Long.hashCode(v)) * m; }
    public static int hashFloat(float v, int h, int m) { return (Float.hashCode(v) + h) * m; }
    public static int combineFloatHash(float v, int h, int m) { return (Float.hashCode(v) + h) * m; }
    public static int mixDouble(double v, int h, int m) { return (Double.hashCode(v) + h) * m; }
    public static int combineIntHash(int v, int h, int m) { return (Integer.hashCode(v) + h) * m; }

    public static String appendClose(StringBuilder sb, float v, char c) { return sb.append(v).append(c).toString(); }
    public static String appendFloatAndClose(StringBuilder sb, float v, char c) { return sb.append(v).append(c).toString(); }
    public static String appendIntAndClose(StringBuilder sb, int v, char c) { return sb.append(v).append(c).toString(); }
}
