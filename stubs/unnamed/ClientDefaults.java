// Stand-in for a library's default client mode constant.
package unnamed;

public final class ClientDefaults {
    public static final int MODE = 0;
}
