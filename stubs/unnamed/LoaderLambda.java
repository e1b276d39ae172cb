// Stand-in for the suspend lambda that runs a ContentLoader with its request.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class LoaderLambda implements Function2 {
    public final ContentLoader loader;
    public final LaunchScope scope;
    public final LoadRequest request;

    public LoaderLambda(ContentLoader loader, LaunchScope scope, LoadRequest request, Continuation<Object> completion, int kind) {
        this.loader = loader;
        this.scope = scope;
        this.request = request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object receiver, Object continuation) {
        return loader.load(scope, request, (Continuation<Object>) continuation);
    }
}
