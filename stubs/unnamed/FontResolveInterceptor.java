// Stand-in for Compose's PlatformResolveInterceptor.
package unnamed;

public interface FontResolveInterceptor {
}
