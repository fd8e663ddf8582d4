/*
 * Puts one SharedPreferences file per name behind CacheInterface, and keeps the instances in a
 * static map so that callers passing the same name share one object. Getters read with a default
 * (zero, null or empty for the "Value" variants). Each putter opens its own editor and either
 * commits synchronously or applies asynchronously; the variants without a flag always apply. The
 * file name and the prefs directory are kept so that the backing XML file can be inspected on
 * disk. Parcelable storage throws UnsupportedOperationException.
 */
package com.quararen.ut;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.quararen.cache.CacheInterface;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * SP 工具
 */
public class SpUtil implements CacheInterface {

    /**
     * Keyed by file name only, so the mode passed the first time a name is created wins; later
     * getInstanceWithMode calls with another mode get the cached instance back.
     */
    private static HashMap<String, SpUtil> instances = new HashMap<String, SpUtil>();

    private SharedPreferences preferences;
    private String fileName;
    private String directory;

    private SpUtil() {
        this("default_sharedpreferences");
    }

    private SpUtil(String fileName) {
        this(fileName, Context.MODE_PRIVATE);
    }

    private SpUtil(String fileName, int mode) {
        super();
        preferences = null;
        this.fileName = null;
        directory = null;
        this.fileName = fileName;
        // Opens the file through the application context from AppCache, which must be available
        // before the first getInstance call for a name.
        preferences = AppCache.getContext().getSharedPreferences(
                fileName, mode);
        directory = getPrefsDirectory(AppCache.getContext());
    }

    /**
     * Both factories are static synchronized, so they hold the class monitor while they check and
     * fill the map; the inner block takes that same monitor again.
     */
    public static synchronized CacheInterface getInstance(String fileName) {
        SpUtil spHelper = instances.get(fileName);
        if (spHelper == null) {
            synchronized (SpUtil.class) {
                spHelper = new SpUtil(fileName);
                instances.put(fileName, spHelper);
            }
        }
        return spHelper;
    }

    public static synchronized CacheInterface getInstanceWithMode(String fileName, int mode) {
        SpUtil spHelper = instances.get(fileName);
        if (spHelper == null) {
            synchronized (SpUtil.class) {
                spHelper = new SpUtil(fileName, mode);
                instances.put(fileName, spHelper);
            }
        }
        return spHelper;
    }

    private String getPrefsDirectory(Context context) {
        // Builds "/data/data/<package>/shared_prefs", the directory where isEmpty and getTotalSize
        // look for "<fileName>.xml".
        return File.separator + "data" + File.separator + "data"
                + File.separator + context.getPackageName() + File.separator
                + "shared_prefs";
    }

    @Override
    public final float getFloatValue(String key) {
        return getFloat(key, 0.0F);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    @Override
    public final long getLongValue(String key) {
        return getLong(key, 0L);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, Class<T> clz) {
        // Only primitives, strings and string sets are stored, so reading a Parcelable always
        // fails.
        throw new UnsupportedOperationException("sp not support this method");
    }

    @Override
    public final long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public final void putFloat(String key, float value) {
        putFloatWithFlag(key, value, false);
    }

    @Override
    public final void putFloatWithFlag(String key, float value, boolean commit) {
        // apply updates memory at once and writes to disk in the background; commit blocks until
        // the write is done, and its boolean result is ignored here.
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public final void putString(String key, String value) {
        putStringWithFlag(key, value, false);
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public final boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public final HashSet<String> getStringSet(String key, Set<String> defValue) {
        Set<String> values = preferences.getStringSet(key, defValue);
        // Copies the set so callers can change it without touching the set held by
        // SharedPreferences; a null default for a missing key is passed through as null.
        return values == null ? null : new HashSet<String>(values);
    }

    @Override
    public final String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public final void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    @Override
    public final String getStringValue(String key) {
        // A missing key gives null, not an empty string.
        return getString(key, null);
    }

    @Override
    public final void putStringWithFlag(String key, String value,
                                        boolean commit) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public final int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public final void putBooleanWithFlags(String key, boolean value,
                                          boolean commit) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public final void putIntWithFlag(String key, int value, boolean commit) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * 返回偏好文件是否存在
     */
    @Override
    public boolean isEmpty() {
        // Checks the disk, not the keys: true when the XML file exists. A value written with apply
        // may not have reached the file yet.
        File preferencesFile = new File(directory, fileName + ".xml");
        return preferencesFile.exists();
    }

    @Override
    public final HashSet<String> getStringSetValue(String key) {
        // The empty default means a missing key gives an empty copy rather than null.
        return new HashSet<String>(preferences.getStringSet(key,
                new HashSet<String>()));
    }

    @Override
    public final int getIntValue(String key) {
        return getInt(key, 0);
    }

    @Override
    public final void putLongWithFlag(String key, long value, boolean commit) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public final void putInt(String key, int value) {
        putIntWithFlag(key, value, false);
    }

    @Override
    public final void putLong(String key, long value) {
        putLongWithFlag(key, value, false);
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        putBooleanWithFlags(key, value, false);
    }

    /**
     * 删除指定key，value为true时同步提交
     */
    @Override
    public final void putBooleanCommit(String key, boolean value) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        if (value) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public void putParcelable(String key, Parcelable parcelable) {
        // Writing a Parcelable always throws, just as reading one does.
        throw new UnsupportedOperationException("sp not support this method");
    }

    @Override
    public final void remove(String key) {
        // Removal goes through putBooleanCommit with false, so it is applied asynchronously.
        putBooleanCommit(key, false);
    }

    @Override
    public final boolean containsKey(String key) {
        return preferences.contains(key);
    }

    @Override
    public final void putStringSet(String key, Set<String> value) {
        putStringSetWithFlag(key, value, false);
    }

    @Override
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener, boolean register) {
        // The flag picks between register and unregister, so one method handles both.
        if (register)
            preferences.registerOnSharedPreferenceChangeListener(listener);
        else
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 返回偏好文件的最后修改时间，文件不存在时返回0
     */
    @Override
    public final long getTotalSize() {
        // The value is File.lastModified in milliseconds since the epoch.
        File preferencesFile = new File(directory, fileName + ".xml");
        if (preferencesFile.exists()) {
            return preferencesFile.lastModified();
        }
        return 0L;
    }

    @Override
    public final void putStringSetWithFlag(String key, Set<String> value,
                                           boolean commit) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        // The same commit-or-apply choice as the other flagged putters.
        editor.putStringSet(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
