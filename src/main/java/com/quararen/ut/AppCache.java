package com.quararen.ut;

import android.app.Application;
import android.content.Context;

import com.quararen.ut.helper.ActivityManager;

/**
 * Holds the application context for code that has none at hand. Set once at application start.
 */
public class AppCache {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Given the Application, this also starts tracking its activities in ActivityManager.
     */
    public static void setContext(Context context) {
        AppCache.context = context;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        }
    }
}
