// Stand-in for Kotlin's empty-array constant.
package unnamed;

public final class Helpers {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
}
