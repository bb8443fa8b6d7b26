/* Stand-in for the Android-skin-support 4.0.x library (not served here): gives each activity one
 * plain AppCompat delegate made by AppCompatDelegate.create, kept so that repeated getDelegate()
 * calls return the same one. Delegates of destroyed activities are dropped on the next call. */
package androidx.appcompat.app;

import android.app.Activity;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public class SkinAppCompatDelegateImpl {

    private static final Map<Activity, AppCompatDelegate> sDelegates = new IdentityHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static synchronized AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        Iterator<Activity> it = sDelegates.keySet().iterator();
        while (it.hasNext()) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        AppCompatDelegate delegate = sDelegates.get(activity);
        if (delegate == null) {
            // This stub returns a plain AppCompat delegate, so no skin is applied; the library's
            // get gives its own skin-aware delegate.
            delegate = AppCompatDelegate.create(activity, callback);
            sDelegates.put(activity, delegate);
        }
        return delegate;
    }
}
