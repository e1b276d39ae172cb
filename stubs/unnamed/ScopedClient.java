// Stand-in for a client built from context, scope and settings.
package unnamed;

import android.content.Context;

public final class ScopedClient {
    public final Context context;
    public final Scope scope;
    public final Object primary, secondary;

    public ScopedClient(Context context, Scope scope, Object primary, Object secondary) {
        this.context = context;
        this.scope = scope;
        this.primary = primary;
        this.secondary = secondary;
    }
}
