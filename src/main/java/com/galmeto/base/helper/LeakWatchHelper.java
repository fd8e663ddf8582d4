/*
 * Holds one lazily created instance that installs LeakCanary for the application and forwards
 * objects to the resulting watcher; install must run first, because watch does nothing while no
 * watcher has been set.
 */
package com.galmeto.base.helper;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakWatchHelper {

    private static LeakWatchHelper unique = null;

    public static LeakWatchHelper getInstance() {
        if (unique == null) {
            unique = new LeakWatchHelper();
        }
        return unique;
    }

    private LeakWatchHelper() {
    }

    private RefWatcher refWatcher = null;

    public void install(Application application) {
        // LeakCanary 自身的分析进程中不安装
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }
        refWatcher = LeakCanary.install(application);

    }



    public void watch(Object object) {
        if (refWatcher == null) {
            return;
        }
        refWatcher.watch(object);
    }


}
