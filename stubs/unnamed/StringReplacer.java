// Stand-in for Kotlin's String.replace(old, new).
package unnamed;

public final class StringReplacer {
    public static String replace(String s, String old, String replacement) {
        return s.replace(old, replacement);
    }
}
