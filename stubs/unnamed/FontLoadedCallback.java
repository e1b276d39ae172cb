// Stand-in for Compose's EmojiCompat init callback: sets the state true once loaded.
package unnamed;

public final class FontLoadedCallback {
    public final MutableState2 loaded;
    public final Object owner;

    public FontLoadedCallback(MutableState2 loaded, Object owner) {
        this.loaded = loaded;
        this.owner = owner;
    }

    public void onLoaded() {
        loaded.setValue(Boolean.TRUE);
    }
}
