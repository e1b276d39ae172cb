// Stand-in for a restored list with its name.
package unnamed;

import java.util.List;

public final class NamedList {
    public final List items;
    public final String name;

    public NamedList(List items, String name) { this.items = items; this.name = name; }
}
