// Stand-in for outlined StringBuilder helpers.
package unnamed;

public final class StringHelpers {
    public static String appendAndBuild(StringBuilder sb, float v, char c) {
        return sb.append(v).append(c).toString();
    }

    public static void appendEntry(String label, Object value, StringBuilder sb, char end) {
        sb.append(label).append(value).append(end);
    }
}
