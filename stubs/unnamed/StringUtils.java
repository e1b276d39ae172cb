// Stand-in for Kotlin's StringsKt.trim(CharSequence).
package unnamed;

public final class StringUtils {
    public static CharSequence trim(String text) {
        return text.trim();
    }
}
