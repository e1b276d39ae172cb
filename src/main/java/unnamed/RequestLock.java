/*
 * Holds a kind-tagged value. Kind 1 stores a compiled pattern matching exactly 64 lowercase hex
 * characters, and toString prints that regex. Kind 0 prints value through String.valueOf, so an
 * unset value prints null.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class RequestLock implements Serializable {
    public final int kind;
    public Object value;

    public RequestLock(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.value = Pattern.compile("^[0-9a-f]{64}$");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return String.valueOf(this.value);
            default:
                return ((Pattern) this.value).toString();
        }
    }
}
