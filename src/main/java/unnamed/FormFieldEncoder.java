// The joinToString lambda of a form body: a map entry as key=value, URL-encoded.
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class FormFieldEncoder implements kotlin.jvm.functions.Function1<Object, CharSequence> {
    public final int kind;

    public FormFieldEncoder(int kind) { this.kind = kind; }

    @Override
    public CharSequence invoke(Object o) {
        Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
        // Key and value are encoded as UTF-8. A space becomes "+", and a null becomes the text
        // "null".
        return URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8);
    }
}
