// Stand-in for a Compose Interaction update sent on an interaction channel; the code reads no member.
package unnamed;

public final class EmittedUpdate {
}
