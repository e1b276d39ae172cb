// Stand-in for the content a ProvidedContent modifier provides.
package unnamed;

public interface ContentProvider {
}
