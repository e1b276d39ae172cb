/*
 * Wraps a Throwable as a serializable value. Equality compares exceptions through
 * CoroutineLauncher.areEqual, and the hash and text come from the exception itself.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        return !(other instanceof Failure) ? false : CoroutineLauncher.areEqual(this.exception, ((Failure)other).exception);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null exception; a null one throws NullPointerException here.
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Failure(");
        builder.append(this.exception);
        builder.append(')');
        return builder.toString();
    }
}
