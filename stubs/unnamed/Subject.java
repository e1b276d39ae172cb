// Stand-in for Compose's SemanticsPropertyReceiver.
package unnamed;

public interface Subject {
    void update(int value);
}
