/*
 * Maps an id to an initialiser that runs only when invoked. Only id 18 is supported, and it builds
 * a new H3Core on each call. Any other id throws IllegalArgumentException at invoke time, not at
 * construction.
 */
package unnamed;

import com.uber.h3core.H3Core;
import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.jvm.functions.Function0;

/** The app's zero-argument lazy initialisers by id; 18 creates the H3 index. */
public final class LambdaGroup implements Function0<Object> {
    private final int id;

    public LambdaGroup(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        if (id != 18) {
            throw new IllegalArgumentException("No initialiser " + id);
        }
        try {
            return H3Core.newInstance();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
