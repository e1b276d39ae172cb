// Stand-in for two Compose lambdas: kind 4 drops a cancelled bring-into-view request from its queue.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (kind != 4) throw new UnsupportedOperationException("nested-scroll block: no job reaches it");
        ((VisibleContentNode.Queue) first).items.remove(second);
        return Unit.INSTANCE;
    }
}
