// Stand-in for Compose's Alignment companion: the default (centre) alignment.
package unnamed;

public final class AlignmentDefaults {
    public static final AlignmentValue DEFAULT = new AlignmentValue(0f, 0f);
}
