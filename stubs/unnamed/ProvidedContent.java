// Stand-in for Compose's modifier element providing content to a focus holder.
package unnamed;

public final class ProvidedContent implements Modifier {
    public final FocusHolder holder;
    public final ContentProvider provider;

    public ProvidedContent(FocusHolder holder, ContentProvider provider) { this.holder = holder; this.provider = provider; }
}
