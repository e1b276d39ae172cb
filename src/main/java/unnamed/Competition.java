package unnamed;

// The season shown with the patrol state; the code reads none of its members.
public final class Competition {
}
