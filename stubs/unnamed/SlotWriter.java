// Stand-in for Compose's SlotWriter (the slot table being edited).
package unnamed;

public final class SlotWriter {
}
