// Stand-in for a Compose Interaction sent on an interaction channel; the code reads no member.
package unnamed;

public final class EmittedEvent {
}
