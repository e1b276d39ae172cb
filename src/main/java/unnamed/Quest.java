/*
 * Immutable quest record: code, label, scope, numeric progress toward a goal, a completion flag
 * and an icon id. equals compares every field and uses Double.compare for progress and goal, so
 * NaN equals NaN while 0.0 differs from -0.0. hashCode folds the same fields through the Strings
 * mix helpers with multiplier 31. toString labels the value QuestState.
 */
package unnamed;

public final class Quest {
    public final String code;
    public final String label;
    public final String scope;
    public final double progress;
    public final double goal;
    public final boolean complete;
    public final int icon;

    public Quest(String code, String label, String scope, double progress, double goal, boolean complete, int icon) {
        this.code = code;
        this.label = label;
        this.scope = scope;
        this.progress = progress;
        this.goal = goal;
        this.complete = complete;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Quest)) {
            return false;
        }
        Quest quest = (Quest) other;
        return this.code.equals(quest.code) && this.label.equals(quest.label) && this.scope.equals(quest.scope) && Double.compare(this.progress, quest.progress) == 0 && Double.compare(this.goal, quest.goal) == 0 && this.complete == quest.complete && this.icon == quest.icon;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.code.hashCode() * 31;
        // Fields are folded in the order label, scope, progress, goal, complete onto the code
        // hash, and icon is added last. This covers exactly the fields that equals compares.
        return Integer.hashCode(this.icon) + Strings.mixBoolean(Strings.mixDouble(this.goal, Strings.mixDouble(this.progress, Strings.mixString(Strings.mixString(hashCode, 31, this.label), 31, this.scope), 31), 31), 31, this.complete);
    }

    @Override
    public final String toString() {
        return "QuestState(code=" + this.code + ", label=" + this.label + ", scope=" + this.scope + ", progress=" + this.progress + ", goal=" + this.goal + ", complete=" + this.complete + ", icon=" + this.icon + ")";
    }
}
