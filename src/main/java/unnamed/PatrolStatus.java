/*
 * Holds eleven fields as an immutable value. Equality compares them field by field, the hash is a
 * 31-based fold over all of them, and toString lists each field by name. Only latestBattle and
 * cellState are handled as possibly null; the other object fields are dereferenced directly.
 */
package unnamed;

public final class PatrolStatus {
    public final boolean bound;
    public final boolean active;
    public final boolean terminal;
    /**
     * stats, field, debrief, progress and season are called directly in equals and hashCode, so
     * they must be non-null. reasonCode must be non-null for equals.
     */
    public final String reasonCode;
    public final PatrolStats stats;
    /**
     * latestBattle may be null; equals and hashCode both handle that.
     */
    public final LatestBattle latestBattle;
    /**
     * cellState may be null, handled the same way as latestBattle.
     */
    public final ZoneInfluence cellState;
    public final FieldState field;
    public final ApiResponse debrief;
    public final QuestProgress progress;
    public final Competition season;

    public PatrolStatus(boolean bound, boolean active, boolean terminal, String reasonCode, PatrolStats stats, LatestBattle latestBattle, ZoneInfluence cellState, FieldState field, ApiResponse debrief, QuestProgress progress, Competition season) {
        super();
        this.bound = bound;
        this.active = active;
        this.terminal = terminal;
        this.reasonCode = reasonCode;
        this.stats = stats;
        this.latestBattle = latestBattle;
        this.cellState = cellState;
        this.field = field;
        this.debrief = debrief;
        this.progress = progress;
        this.season = season;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof PatrolStatus)) {
            return false;
        }

        if(this.bound != ((PatrolStatus)other).bound) {
            return false;
        }

        if(this.active != ((PatrolStatus)other).active) {
            return false;
        }

        if(this.terminal != ((PatrolStatus)other).terminal) {
            return false;
        }

        if(!this.reasonCode.equals(((PatrolStatus)other).reasonCode)) {
            return false;
        }

        if(!this.stats.equals(((PatrolStatus)other).stats)) {
            return false;
        }

        if(!CoroutineLauncher.areEqual(this.latestBattle, ((PatrolStatus)other).latestBattle)) {
            return false;
        }

        if(!CoroutineLauncher.areEqual(this.cellState, ((PatrolStatus)other).cellState)) {
            return false;
        }

        if(!this.field.equals(((PatrolStatus)other).field)) {
            return false;
        }

        if(!this.debrief.equals(((PatrolStatus)other).debrief)) {
            return false;
        }

        if(!this.progress.equals(((PatrolStatus)other).progress)) {
            return false;
        }

        return this.season.equals(((PatrolStatus)other).season) ? true : false;
    }

    @Override
    public final int hashCode() {
        // The Strings helpers chain the fold through bound, active, terminal and reasonCode. For
        // example, bound true starts it at 1231 × 31 = 38161.
        int hash = Strings.hashString(Strings.hashBoolean(Strings.hashBoolean(Boolean.hashCode(this.bound) * 0x1F, 0x1F, this.active), 0x1F, this.terminal), 0x1F, this.reasonCode);
        hash = (this.stats.hashCode() + hash) * 0x1F;
        LatestBattle battle = this.latestBattle;
        // A null latestBattle adds 0 before the multiply by 31.
        hash = (hash + (battle == null ? 0 : battle.hashCode())) * 0x1F;
        ZoneInfluence influence = this.cellState;
        hash = (hash + (influence != null ? influence.hashCode() : 0)) * 0x1F;
        hash = (this.field.hashCode() + hash) * 0x1F;
        hash = (this.debrief.hashCode() + hash) * 0x1F;
        hash = (this.progress.hashCode() + hash) * 0x1F;
        // season's hash is added last, with no final multiply by 31.
        return this.season.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PatrolStatus(bound=");
        builder.append(this.bound);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(", terminal=");
        builder.append(this.terminal);
        builder.append(", reasonCode=");
        builder.append(this.reasonCode);
        builder.append(", stats=");
        builder.append(this.stats);
        builder.append(", latestBattle=");
        builder.append(this.latestBattle);
        builder.append(", cellState=");
        builder.append(this.cellState);
        builder.append(", field=");
        builder.append(this.field);
        builder.append(", debrief=");
        builder.append(this.debrief);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", season=");
        builder.append(this.season);
        builder.append(')');
        return builder.toString();
    }
}
