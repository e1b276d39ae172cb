// Stand-in for the screens' default FontFamily.
package unnamed;

public final class Palette {
    public static final TypeFace font = TypeFaces.BODY;
}
