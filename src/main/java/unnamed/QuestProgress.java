package unnamed;

// Part of a PatrolStatus snapshot; the code reads none of its members.
public final class QuestProgress {
}
