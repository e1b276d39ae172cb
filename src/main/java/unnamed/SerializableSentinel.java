/*
 * A Sentinel subtype that adds only Serializable, with no members of its own.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSentinel extends Sentinel implements Serializable {
}
