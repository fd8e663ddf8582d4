/*
 * Exposes the storage contract through methods that each forward to a single CacheInterface held
 * in a static field. setCacheImpl installs that implementation and must run before any other call.
 * Every method dereferences cacheImpl directly, so each one throws NullPointerException while it
 * is null. Installing a different implementation later redirects all later calls, because no
 * method keeps its own reference.
 */
package com.quararen.cache;

import android.content.SharedPreferences;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class CacheManager {
    /**
     * Shared by every caller in the process. It is written only by setCacheImpl, read by every
     * other method, and null until that first call.
     */
    private static CacheInterface cacheImpl;

    public static void putString(String key, String value) {
        cacheImpl.putString(key, value);
    }

    public static void putStringWithFlag(String key, String value,boolean flags) {
        cacheImpl.putStringWithFlag(key, value,flags);
    }

    public static void putStringSet(String key, Set<String> value) {
        cacheImpl.putStringSet(key, value);
    }

    /**
     * Unlike most methods here, this is an instance method, so callers need a CacheManager object.
     * It still writes through the shared static cacheImpl, so every instance acts on the same
     * storage.
     */
    public void putStringSetWithFlag(String key, Set<String> value,boolean flags) {
        cacheImpl.putStringSetWithFlag(key,value,flags);
    }

    public static void putParcelable(String key, Parcelable parcelable) {
        cacheImpl.putParcelable(key, parcelable);
    }

    public static void putInt(String key, int value) {
        cacheImpl.putInt(key, value);
    }
    public static void putIntWithFlag(String key, int value,boolean flag) {
        cacheImpl.putIntWithFlag(key, value,flag);
    }

    public static void putLong(String key, long value) {
        cacheImpl.putLong(key, value);
    }
    public static void putLongWithFlag(String key, long value,boolean flag) {
        cacheImpl.putLongWithFlag(key, value,flag);
    }

    /**
     * Also an instance method, reached through an object but forwarding to the same static
     * implementation as the static methods.
     */
    public  void putFloatWithFlag(String key, float value,boolean flag) {
        cacheImpl.putFloatWithFlag(key, value,flag);
    }

    public static void putFloat(String key, float value) {
        cacheImpl.putFloat(key, value);
    }


    public static void putBoolean(String key, boolean value) {
        cacheImpl.putBoolean(key, value);
    }

    public static void putBooleanWithFlags(String key, boolean value,boolean flags) {
        cacheImpl.putBooleanWithFlags(key, value,flags);
    }

    public static void clear() {
        cacheImpl.clear();
    }

    public static boolean contains(String key) {
        return cacheImpl.contains(key);
    }

    /**
     * Replaces the implementation for all callers at once. Passing null makes every later call
     * throw NullPointerException until another implementation is set.
     */
    public static void setCacheImpl(CacheInterface impl) {
        cacheImpl = impl;
    }

    public static boolean isEmpty() {
        return cacheImpl.isEmpty();
    }


    public static long getTotalSize() {
        return cacheImpl.getTotalSize();
    }

    public static boolean containsKey(String key) {
        return cacheImpl.containsKey(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return cacheImpl.getBoolean(key, def);
    }

    /**
     * Takes no caller-chosen default, so the result for a missing key is whatever the installed
     * implementation decides.
     */
    public static float getFloatValue(String key) {
        return cacheImpl.getFloatValue(key);
    }

    public static float getFloat(String key, float def) {
        return cacheImpl.getFloat(key, def);
    }

    public static int getIntValue(String key) {
        return cacheImpl.getIntValue(key);
    }

    public static int getInt(String key, int def) {
        return cacheImpl.getInt(key, def);
    }

    public static long getLongValue(String key) {
        return cacheImpl.getLongValue(key);
    }

    public static long getLong(String key, long def) {
        return cacheImpl.getLong(key, def);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return cacheImpl.getParcelable(key, clazz);
    }

    public static HashSet<String> getStringSetValue(String key) {
        return cacheImpl.getStringSetValue(key);
    }

    public static HashSet<String> getStringSet(String key, Set<String> def) {
        return cacheImpl.getStringSet(key, def);
    }

    public static String getStringValue(String key) {
        return cacheImpl.getStringValue(key);
    }

    public static String getString(String key, String def) {
        return cacheImpl.getString(key, def);
    }

    /**
     * The checked IllegalAccessException from the interface propagates unchanged to the caller.
     */
    public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener, boolean usePlugin) throws IllegalAccessException {
        cacheImpl.registerListener(listener, usePlugin);
    }

    /**
     * Named differently from the interface method, but it forwards the key to remove as it is.
     */
    public static void removeKey(String key){
         cacheImpl.remove(key);
    }
    public static void removeKeyWithFlag(String key,boolean flag){
        cacheImpl.remove(key);
    }
}
