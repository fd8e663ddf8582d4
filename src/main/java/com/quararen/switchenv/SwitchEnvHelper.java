/*
 * Process-wide holder of the current environment, loaded from and saved to the "env_config"
 * preferences and announced to registered listeners. Nothing is read or saved unless init was
 * called with enabled true; until then the type stays Release and setEnvType does nothing.
 */
package com.quararen.switchenv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * switch env helper
 */

public class SwitchEnvHelper {

    private boolean enabled = false;
    private SharedPreferences preferences = null;
    /**
     * The list is static but created by the constructor, so getInstance must have run before
     * updateListener is used.
     */
    private static List<EnvChangeListener> listeners;
    private EnvType envType = EnvType.Release;
    private static SwitchEnvHelper instance;

    private SwitchEnvHelper() {
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static SwitchEnvHelper getInstance() {
        synchronized (SwitchEnvHelper.class) {
            if (instance == null) {
                instance = new SwitchEnvHelper();
            }
            return instance;
        }
    }

    public static void updateListener(EnvChangeListener listener, boolean isAdd) {
        if (isAdd) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    public EnvType getEnvType() {
        return envType;
    }

    /**
     * init helper
     *
     * @param application shared preference set in
     * @param enabled     if enabled
     */
    public void init(Application application, boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            preferences = application.getSharedPreferences("env_config", Context.MODE_PRIVATE);
            // A missing stored value defaults to Release's int, and an unknown one maps to
            // Release.
            envType = EnvType
                    .fromType(preferences.getInt("envType", EnvType.Release.getType()));
        }
    }

    public void setEnvType(EnvType type) {
        if (enabled) {
            envType = type;
            // apply writes in the background. Listeners are told on the calling thread, and the
            // copy-on-write list lets a listener remove itself during the loop.
            preferences.edit().putInt("envType", type.getType()).apply();
            for (EnvChangeListener listener : listeners) {
                listener.onEnvChanged(type);
            }
        }
    }

    public interface EnvChangeListener {
        void onEnvChanged(EnvType envType);
    }
}
