// Stand-in for a device layout kind (companion-bearing interface).
package unnamed;

public interface LayoutKind {
    Object Companion = new Object();
}
