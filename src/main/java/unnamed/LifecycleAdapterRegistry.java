/*
 * Works out, for each observer class, how its lifecycle callbacks should be invoked, and caches
 * the answer. Type 2 means adapter constructors were found or collected for the class. Type 1
 * covers classes without a canonical name, classes with an annotated method, and classes whose
 * supertypes yield no adapters. Lookups recurse through the superclass and the interfaces, sharing
 * the two static maps. Whenever a class is recorded as type 2, its adapter list is stored first,
 * and the recursive steps depend on that.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class LifecycleAdapterRegistry {

	/**
	 * Maps an observer class to the list of adapter constructors collected for it. An entry exists
	 * for each class cached as type 2.
	 */
	public static final HashMap generatedAdapters;
	/**
	 * Maps an observer class to its computed type, 1 or 2, so each class is resolved once.
	 */
	public static final HashMap observerTypes;

	static {
		observerTypes = new HashMap();
		generatedAdapters = new HashMap();
	}

	/**
	 * Calls the one-argument adapter constructor with the observer. The three reflective checked
	 * exceptions are rethrown unchecked inside RuntimeException.
	 */
	public static Object instantiateAdapter(Constructor constructor, LifecycleWatcher observer) {
		try {
			return constructor.newInstance(observer);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	public static int getObserverType(Class klass) {
		HashMap observerTypes = LifecycleAdapterRegistry.observerTypes;
		Integer cached = (Integer) observerTypes.get(klass);
		if (cached != null) {
			return cached;
		}

		int type;
		// A null canonical name, as for anonymous or local classes, skips the adapter search and
		// gives type 1.
		if (klass.getCanonicalName() != null) {
			AccessibleObject constructor = null;
			try {
				Package pkg = klass.getPackage();
				String fullName = klass.getCanonicalName();
				String pkgName = pkg != null ? pkg.getName() : "";
				// The bare getClass() calls act as null checks that throw NullPointerException.
				pkgName.getClass();
				if (pkgName.length() != 0) {
					fullName.getClass();
					fullName = fullName.substring(pkgName.length() + 1);
				}
				fullName.getClass();
				// Drops the package prefix and joins nested names with underscores. Class
				// a.b.Outer.Inner yields a.b.Outer_Inner_LifecycleAdapter, and a class with no
				// package yields just Outer_Inner_LifecycleAdapter.
				fullName = StringReplacer.replace(fullName, ".", "_") + "_LifecycleAdapter";
				String qualifiedName = pkgName.length() == 0 ? fullName : pkgName + "." + fullName;
				Class generatedClass = Class.forName(qualifiedName);
				// The adapter must declare a constructor taking the observer class itself, and it
				// is made accessible so that instantiateAdapter can call it.
				constructor = generatedClass.getDeclaredConstructor(klass);
				if (!constructor.isAccessible()) {
					constructor.setAccessible(true);
				}
			} catch (ClassNotFoundException e) {
				// No generated adapter
			} catch (NoSuchMethodException e) {
				// A generated class without the expected constructor is an error, unlike a missing
				// class, which is ignored.
				throw new RuntimeException(e);
			}

			HashMap generatedAdapters = LifecycleAdapterRegistry.generatedAdapters;

			if (constructor != null) {
				// A single generated constructor makes the list, and the class is type 2 without
				// any further search.
				generatedAdapters.put(klass, ListUtil.of(constructor));
				type = 2;
			} else {
				ObserverTypeCache typeCache = ObserverTypeCache.INSTANCE;
				HashMap cache = typeCache.annotationFlags;
				Boolean hasAnnotation = (Boolean) cache.get(klass);
				boolean result;
				// Per-class annotation results are cached. A class is stored as FALSE once a full
				// scan finds no annotated method.
				if (hasAnnotation == null) {
					Method[] methods;
					try {
						methods = klass.getDeclaredMethods();
					} catch (NoClassDefFoundError e) {
						throw new IllegalArgumentException(
							"The observer class has some methods that use newer APIs which are not available in the " + "current OS version. Lifecycles cannot access even other methods so you should make " + "sure that your observer classes only access framework classes that are available " + "in your min API level OR use lifecycle:compiler annotation processor.", e
						);
					}

					int i = 0;
					int len = methods.length;
					// Stops at the first method carrying LifecycleHook and passes the whole method
					// array to register. A class whose methods are all unannotated is cached as
					// FALSE.
					while (true) {
						if (i >= len) {
							cache.put(klass, Boolean.FALSE);
							result = false;
							break;
						}
						Method method = methods[i];
						LifecycleHook annotation = method.getAnnotation(LifecycleHook.class);
						if (annotation != null) {
							typeCache.register(klass, methods);
							result = true;
							break;
						}
						i++;
					}
				} else {
					result = hasAnnotation;
				}

				// With no annotated methods, adapters are gathered from the superclass and the
				// interfaces that are observers. Any of them that resolves to type 1 makes this
				// class type 1 at once.
				if (!result) {
					Class superClass = klass.getSuperclass();
					ArrayList adapters = null;
					if (superClass != null && LifecycleWatcher.class.isAssignableFrom(superClass)) {
						superClass.getClass();
						if (getObserverType(superClass) == 1) {
							observerTypes.put(klass, 1);
							return 1;
						}

						// This lookup cannot miss. The recursive call returned 2, and both type-2
						// paths store an adapter list for that class first.
						Object superAdapters = generatedAdapters.get(superClass);
						superAdapters.getClass();
						Collection collection = (Collection) superAdapters;
						// The superclass list is copied, so adding interface adapters later does
						// not change the list cached for the superclass.
						adapters = new ArrayList(collection);
					}

					Class[] interfaces = klass.getInterfaces();
					interfaces.getClass();

					for (Class iface : interfaces) {
						if (iface == null || !LifecycleWatcher.class.isAssignableFrom(iface)) {
							continue;
						}

						iface.getClass();
						if (getObserverType(iface) == 1) {
							observerTypes.put(klass, 1);
							return 1;
						}

						if (adapters == null) {
							adapters = new ArrayList();
						}

						Object ifaceAdapters = generatedAdapters.get(iface);
						ifaceAdapters.getClass();
						Collection adapterCollection = (Collection) ifaceAdapters;
						adapters.addAll(adapterCollection);
					}

					// Only a class whose observer superclass or interfaces give adapters becomes
					// type 2. A class with no observer supertypes leaves adapters null and is type
					// 1.
					if (adapters != null) {
						generatedAdapters.put(klass, adapters);
						type = 2;
					} else {
						type = 1;
					}
				} else {
					type = 1;
				}
			}
		} else {
			// Anonymous object
			type = 1;
		}

		// Caches the result before returning, so later calls for this class stop at the first map
		// lookup.
		observerTypes.put(klass, type);
		return type;
	}
}
