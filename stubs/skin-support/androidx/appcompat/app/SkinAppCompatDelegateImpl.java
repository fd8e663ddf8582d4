// Stand-in for skin-support (not served): only the members this app calls.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/** Hands each activity its one plain AppCompatDelegate (no skinning here). */
public class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (DELEGATES) {
            AppCompatDelegate delegate = DELEGATES.get(activity);
            if (delegate == null) {
                for (Iterator<Activity> it = DELEGATES.keySet().iterator(); it.hasNext(); ) {
                    if (it.next().isDestroyed()) it.remove();
                }
                delegate = AppCompatDelegate.create(activity, callback);
                DELEGATES.put(activity, delegate);
            }
            return delegate;
        }
    }
}
