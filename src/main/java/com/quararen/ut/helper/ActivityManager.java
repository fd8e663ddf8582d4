/*
 * Tracks live activities in creation order as an application lifecycle callback. onActivityCreated
 * appends and onActivityDestroyed removes, so the last entry is the newest activity still alive.
 * Lookups walk from the end, so they find the newest instance of a class. The finish loops iterate
 * over a copy, so changes to the list while finishing cannot disturb the walk.
 */
package com.quararen.ut.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities, fed by the application's lifecycle callbacks (see
 * AppCache.setContext). The last created is the current one.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * This is the single shared instance. It receives events only after it is registered with the
     * application as a lifecycle callback.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * The list is a plain ArrayList with no locking. Lifecycle callbacks arrive on the main
     * thread, so reads belong there too.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * The newest live activity of that class, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        List<Activity> list = INSTANCE.activities;
        // Walking backward means that when two instances of a class are alive, the later one is
        // returned. The match is on the exact class, so subclasses do not count.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == cls) {
                return list.get(i);
            }
        }
        return null;
    }

    public Activity currentActivity() {
        // Returns null when no activity has been created yet, or when every tracked activity has
        // been destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        // Finishes every live instance of the exact class. The entries leave the list later, in
        // onActivityDestroyed, not here.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes by equality. An activity created before registration was never added, so
        // removing it changes nothing.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
