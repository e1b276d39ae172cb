// Stand-in for AndroidX collection's DELETED marker.
package unnamed;

public final class ContainerSentinels {
    public static final Object DELETED = new Object();
}
