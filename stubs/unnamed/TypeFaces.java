// Stand-in for the app's body FontFamily.
package unnamed;

public final class TypeFaces {
    public static final TypeFace BODY = new TypeFace();
}
