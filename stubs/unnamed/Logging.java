// Stand-in for a lazy-message logger: warn(tag, message lambda).
package unnamed;

public final class Logging {
    public static void warn(String tag, kotlin.jvm.functions.Function0<?> message) { android.util.Log.w(tag, String.valueOf(message.invoke())); }
}
