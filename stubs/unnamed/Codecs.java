// Stand-in for the savers for a saved part and a saved list.
package unnamed;

import java.util.List;

public final class Codecs {
    public static final Codec ELEMENT = new Codec(Part::new);
    public static final Codec LIST = new Codec(v -> (List) v);
}
