/*
 * Immutable value holding a patrol id, an optional challenge, an optional boot id and a mode, with
 * value-based equality. equals and hashCode treat challenge and bootId as nullable and dereference
 * patrolId and mode directly, so the two stay consistent when the optional fields are null.
 * toString labels the value PatrolStart.
 */
package unnamed;

public final class PatrolHandshake {
    public final String patrolId;
    public final String challenge;
    public final String bootId;
    public final String mode;

    public PatrolHandshake(String patrolId, String challenge, String bootId, String mode) {
        this.patrolId = patrolId;
        this.challenge = challenge;
        this.bootId = bootId;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatrolHandshake)) {
            return false;
        }
        PatrolHandshake patrolHandshake = (PatrolHandshake) obj;
        return this.patrolId.equals(patrolHandshake.patrolId) && CoroutineLauncher.areEqual(this.challenge, patrolHandshake.challenge) && CoroutineLauncher.areEqual(this.bootId, patrolHandshake.bootId) && this.mode.equals(patrolHandshake.mode);
    }

    @Override
    public final int hashCode() {
        // Fields combine in declaration order with multiplier 31; a null challenge or bootId
        // contributes 0.
        int hashCode = this.patrolId.hashCode() * 31;
        String str = this.challenge;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.bootId;
        return this.mode.hashCode() + ((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "PatrolStart(id=" + this.patrolId + ", challenge=" + this.challenge + ", bootId=" + this.bootId + ", mode=" + this.mode + ")";
    }
}
