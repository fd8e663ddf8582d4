/*
 * Declares the typed key-value storage contract that CacheManager forwards each of its calls to.
 * It covers put and get for strings, string sets, parcelables, ints, longs, floats and booleans,
 * plus clearing, key checks, size, removal and change listening.
 */
package com.quararen.cache;

import android.content.SharedPreferences;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public interface CacheInterface {

    void putString(String key, String value);

    void putStringWithFlag(String key, String value,boolean flags);

    void putStringSet(String key, Set<String> value);

    void putStringSetWithFlag(String key, Set<String> value,boolean flags);

    void putParcelable(String key, Parcelable parcelable);

    void putInt(String key, int value);

    void putIntWithFlag(String key, int value,boolean flags);

    void putLong(String key, long value);

    void putLongWithFlag(String key, long value,boolean flags);

    void putFloat(String key, float value);

    void putFloatWithFlag(String key, float value,boolean flags);

    void putBoolean(String key, boolean value);

    void putBooleanWithFlags(String key, boolean value,boolean flags);

    void putBooleanCommit(String key, boolean value);

    float getFloatValue(String key);

    float getFloat(String key, float def);

    int getIntValue(String key);

    int getInt(String key, int def);

    long getLongValue(String key);

    long getLong(String key, long def);

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);

    HashSet<String> getStringSetValue(String key);

    /**
     * The return type is the concrete HashSet, so implementations must return that class even when
     * the stored value or def is another Set.
     */
    HashSet<String> getStringSet(String key, Set<String> def);

    String getStringValue(String key);

    String getString(String key, String def);

    boolean getBoolean(String key, boolean def);

    void clear();

    boolean contains(String key);

    boolean isEmpty();

    long getTotalSize();

    boolean containsKey(String key);

    /**
     * IllegalAccessException is a checked exception here, so every caller, including
     * CacheManager.registerListener, must catch or declare it.
     */
    void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener, boolean usePlugin) throws IllegalAccessException;

    void remove(String key);
}
