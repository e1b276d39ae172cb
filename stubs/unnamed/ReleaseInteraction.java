// Stand-in for Compose's PressInteraction.Release.
package unnamed;

public interface ReleaseInteraction {
}
