// Stand-in for Compose's EmojiCompat init callback: sets the state true once loaded.
package unnamed;

public final class FontLoadedCallback {
    public final SnapshotMutableState loaded;
    public final Object owner;

    public FontLoadedCallback(SnapshotMutableState loaded, Object owner) {
        this.loaded = loaded;
        this.owner = owner;
    }

    public void onLoaded() {
        loaded.setValue(Boolean.TRUE);
    }
}
