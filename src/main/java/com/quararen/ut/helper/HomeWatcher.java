/*
 * Turns system broadcasts that close system dialogs into Home-key and recent-apps callbacks. The
 * constructor prepares a receiver and filter, setOnHomePressedListener registers that receiver
 * with the weakly held context and stores the listener, and stopWatch unregisters it and drops the
 * listener. The inner receiver reads the intent's reason extra and calls whichever listener is set
 * when the broadcast arrives.
 */
package com.quararen.ut.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * 监听home键
 */
public class HomeWatcher {
    static final String TAG = "HomeWatcher";
    /**
     * A weak reference, so the watcher does not keep the context alive; get() returns null once it
     * is collected.
     */
    private WeakReference<Context> context;
    private OnHomePressedListener listener;
    private InnerRecevier receiver;
    private IntentFilter filter;
    private boolean registered;

    /**
     * 初始化
     * @param context
     */
    public HomeWatcher(Context context) {
        this.context = new WeakReference<>(context);
        receiver = new InnerRecevier();
        // Only this action is delivered, and its reason extra tells Home apart from recent apps.
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        if(receiver != null) {
            context.get().registerReceiver(receiver, filter);
            registered = true;
        }
        this.listener = listener;

    }

    /**
     * 停止监听
     */
    public void stopWatch() {
        if(receiver != null && registered) {
            Context c = context.get();
            if (c != null) {
                c.unregisterReceiver(receiver);
            }
            // Cleared even when the context is already gone, so a second stopWatch call does
            // nothing.
            registered = false;
        }
        if(listener != null) {
            listener = null;
        }
    }

    class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_REASON_KEY = "reason";
        final String HOME_KEY = "homekey";
        final String RECENT_APPS_KEY = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON_KEY);
                // A missing reason, or a stopped watcher whose listener is null, ignores the
                // broadcast; reasons other than the two below are not handled.
                if (reason != null && listener != null) {
                    if (reason.equals(HOME_KEY)) {
                        listener.onHomePressed();
                    } else if (reason.equals(RECENT_APPS_KEY)) {
                        listener.onRecentAppsPressed();
                    }
                }
            }
        }
    }

    /**
     * Home键监听接口
     */
    public interface OnHomePressedListener {
        /**
         * 点击home键
         */
        void onHomePressed();

        /**
         * 点击最近任务键
         */
        void onRecentAppsPressed();
    }
}
