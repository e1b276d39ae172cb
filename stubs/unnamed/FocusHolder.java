// Stand-in for Compose's FocusRequester-like holder shared by a content modifier.
package unnamed;

public final class FocusHolder {
}
