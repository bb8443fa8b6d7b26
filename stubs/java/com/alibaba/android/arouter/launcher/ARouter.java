/*
 * Stand-in for ARouter's launcher (arouter-api needs the old support library and finds routes by
 * scanning the dex, which is impossible here). Providers are registered in ONE plain asset file,
 * "arouter/providers.txt":
 *   - one fully-qualified provider class name per line (the class implements IProvider and has a
 *     public no-argument constructor);
 *   - optionally followed, after spaces, by the route path, e.g.
 *       com.tj.tjweb.TJWebProviderImpl /tjweb/web
 *     a path on the line is used as given; without one the class's @Route(path) is used; a class
 *     with neither can still be found by type through navigation(Class);
 *   - text after '#' is a comment, blank lines are ignored;
 *   - a name whose class is not present (or is not an IProvider) is skipped.
 * Each provider is created once, lazily, and init(Application) is called on it. Before init,
 * every lookup answers null.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    /** The registration file, in the app's assets. */
    public static final String PROVIDERS_ASSET = "arouter/providers.txt";

    private static final ARouter INSTANCE = new ARouter();

    private Context context;
    /** Registered provider classes, in file order. */
    private final List<Class<?>> classes = new ArrayList<>();
    private final Map<String, Class<?>> byPath = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private ARouter() {
    }

    /**
     * Never throws in this stub, even before init; ARouter's getInstance throws InitException
     * until init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Reads the registration file; calling it again reloads the file and drops old instances. */
    public static void init(Application application) {
        INSTANCE.load(application);
    }

    private synchronized void load(Application application) {
        context = application;
        classes.clear();
        byPath.clear();
        instances.clear();
        InputStream in;
        try {
            in = application.getAssets().open(PROVIDERS_ASSET);
        } catch (IOException e) {
            Log.w(TAG, "no " + PROVIDERS_ASSET + " asset: no providers registered");
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int hash = line.indexOf('#');
                if (hash >= 0) {
                    line = line.substring(0, hash);
                }
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                String[] parts = line.split("\\s+");
                register(parts[0], parts.length > 1 ? parts[1] : null);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + PROVIDERS_ASSET, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void register(String className, String path) {
        Class<?> cls;
        try {
            cls = Class.forName(className, false, ARouter.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "skipped, class not present: " + className);
            return;
        }
        if (!IProvider.class.isAssignableFrom(cls)) {
            Log.w(TAG, "skipped, not an IProvider: " + className);
            return;
        }
        if (path == null) {
            Route route = cls.getAnnotation(Route.class);
            if (route != null) {
                path = route.path();
            }
        }
        classes.add(cls);
        if (path != null && !path.isEmpty()) {
            byPath.put(path, cls);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The provider registered under path (created on first use), or null when there is none. */
    public synchronized Object providerForPath(String path) {
        Class<?> cls = byPath.get(path);
        return cls == null ? null : instanceOf(cls);
    }

    /** The first registered provider that implements type, or null. */
    public synchronized <T> T navigation(Class<T> type) {
        for (Class<?> cls : classes) {
            if (type.isAssignableFrom(cls)) {
                Object provider = instanceOf(cls);
                if (provider != null) {
                    return type.cast(provider);
                }
            }
        }
        return null;
    }

    private Object instanceOf(Class<?> cls) {
        Object provider = instances.get(cls);
        if (provider == null) {
            try {
                provider = cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Log.e(TAG, "cannot create provider " + cls.getName(), e);
                return null;
            }
            instances.put(cls, provider);
            try {
                ((IProvider) provider).init(context);
            } catch (RuntimeException e) {
                Log.e(TAG, "init failed for provider " + cls.getName(), e);
            }
        }
        return provider;
    }

    /**
     * Runs the injector class Target$$ARouter$$Autowired when it exists; otherwise fills each
     * @Autowired field by its path (Autowired.name) or by its type. Fields with no provider stay
     * as they are.
     */
    public void inject(Object target) {
        Class<?> targetClass = target.getClass();
        try {
            Class<?> injector = Class.forName(targetClass.getName() + "$$ARouter$$Autowired",
                    true, targetClass.getClassLoader());
            if (ISyringe.class.isAssignableFrom(injector)) {
                ((ISyringe) injector.getDeclaredConstructor().newInstance()).inject(target);
                return;
            }
        } catch (ClassNotFoundException ignored) {
            // No injector class: fill the fields below.
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot run the injector of " + targetClass.getName(), e);
            return;
        }
        // This field-by-field fallback belongs to this stub; ARouter runs only the generated
        // injector and leaves the fields untouched when there is none.
        for (Class<?> c = targetClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) {
                    continue;
                }
                Object value = autowired.name().isEmpty()
                        ? navigation(field.getType())
                        : build(autowired.name()).navigation();
                if (value == null || !field.getType().isInstance(value)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "cannot set " + field, e);
                }
            }
        }
    }
}
