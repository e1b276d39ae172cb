// Stand-in for Kotlin's StringBuilder append-then-close helper.
package unnamed;

public final class StringAppends {
    public static String appendAndClose(StringBuilder sb, int value, char close) { return sb.append(value).append(close).toString(); }
}
