// Stand-in for AndroidX's ClassesInfoCache: which observer classes have @OnLifecycleEvent methods.
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ObserverTypeCache {
    public static final ObserverTypeCache INSTANCE = new ObserverTypeCache();
    public final HashMap annotationFlags = new HashMap();
    // The annotated methods of each registered class.
    public final HashMap hooks = new HashMap();

    public void register(Class klass, Method[] methods) {
        List<Method> found = new ArrayList<>();
        for (Method m : methods) {
            if (m.getAnnotation(LifecycleHook.class) != null) found.add(m);
        }
        hooks.put(klass, found);
        annotationFlags.put(klass, Boolean.TRUE);
    }
}
