// Stand-in for Compose's Brush (plus Kotlin's listOf/throwIndexOverflow that the decompiler filed here).
package unnamed;

import android.graphics.Paint;
import java.util.Arrays;
import java.util.List;

public abstract class Brush {
    public abstract void applyTo(Paint paint);

    public static List listOf(Object[] items) { return Arrays.asList(items); }

    public static void throwIndexOverflow() { throw new ArithmeticException("Index overflow has happened."); }
}
