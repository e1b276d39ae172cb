// Stand-in for kotlin CollectionsKt.joinToString$default(iterable, separator, prefix, postfix, transform).
package unnamed;

public final class CollectionFormatting {
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1<Object, ?> transform, int mask) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        String sep = "";
        for (Object item : items) {
            sb.append(sep).append(transform == null ? String.valueOf(item) : String.valueOf(transform.invoke(item)));
            // Mask ignored: once an item is appended, a null separator throws instead of becoming
            // ", ".
            sep = separator.toString();
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }
}
