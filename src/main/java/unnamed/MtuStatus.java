/*
 * Value object for an MTU GATT event, carrying one integer status that drives its equality, hash
 * and string form.
 */
package unnamed;

public final class MtuStatus implements GattEvent {
    public final int status;

    public MtuStatus(int status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, the instanceof check means same class, and two instances are
        // equal exactly when their status values match.
        final boolean b = o instanceof MtuStatus;
        final int noMatch = 0;
        if (b) {
            final int otherStatus = ((MtuStatus) o).status;
            int matches = noMatch;
            if (otherStatus == this.status) {
                matches = 1;
            }
            return matches != 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.status);
    }

    @Override
    public final String toString() {
        return "Mtu(status=" + this.status + ")";
    }
}
