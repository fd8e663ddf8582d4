/*
 * Reports screen-on, screen-off and user-present events to one listener. startWatch stores the
 * listener, registers the receiver for the three actions on the weakly held context, then reports
 * the current screen state from PowerManager. That way the caller learns the state without waiting
 * for a broadcast. stopWatch unregisters the receiver at most once and leaves the listener in
 * place.
 */
package com.quararen.ut.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.lang.ref.WeakReference;

/**
 * 监听屏幕开关状态
 */

public class ScreenWatcher {
    private WeakReference<Context> context;
    private OnScreenStateListener listener;
    private ScreenBroadcastReceiver receiver;
    private boolean registered;

    public ScreenWatcher(Context context) {
        this.context = new WeakReference<>(context);
        receiver = new ScreenBroadcastReceiver();
    }

    private void notifyScreenState() {
        PowerManager manager = (PowerManager) context.get()
                .getSystemService(Context.POWER_SERVICE);
        // The initial report covers only on or off; user-present arrives only through a broadcast.
        if (manager.isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.get().registerReceiver(receiver, filter);
        // Lets stopWatch skip unregistering when startWatch never ran or was already undone.
        registered = true;
    }

    /**
     * 开始监听
     */
    public void startWatch(OnScreenStateListener listener) {
        this.listener = listener;
        // Registering before reading the current state means any change after this point still
        // arrives as a broadcast.
        registerScreenReceiver();
        notifyScreenState();
    }

    /**
     * 停止监听
     */
    public void stopWatch() {
        // Unregisters only a receiver that startWatch registered, once.
        if (registered) {
            Context c = context.get();
            if (c != null) {
                c.unregisterReceiver(receiver);
            }
            registered = false;
        }
    }

    public interface OnScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is read when each broadcast arrives, so startWatch with a new listener
            // redirects later events.
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                listener.onUserPresent();
            }
        }
    }
}
