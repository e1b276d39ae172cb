// Stand-in for Compose's semantics property setter.
package unnamed;

public final class Subjects {
    public static void update(Subject subject, int value) { subject.update(value); }
}
