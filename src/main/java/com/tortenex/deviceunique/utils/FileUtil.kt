package com.tortenex.deviceunique.utils

import android.content.Context
import android.text.TextUtils
import com.tortenex.deviceunique.Constants

/**
 * Keeps the device id in a private preference file named after Constants.dataPackageName.
 */
object FileUtil {
    private const val KEY_UUID = "uuid"

    /**
     * Stores a non-empty uuid, then returns the stored one (the empty string is never stored, so
     * passing it only reads).
     */
    fun saveUUID(context: Context?, uuid: String): String {
        val sp = context?.getSharedPreferences(Constants.dataPackageName, Context.MODE_PRIVATE) ?: return ""
        if (!TextUtils.isEmpty(uuid)) {
            sp.edit().putString(KEY_UUID, uuid).apply()
        }
        return sp.getString(KEY_UUID, null) ?: ""
    }

    /**
     * The stored id, or "" when none was saved yet. The salt is already part of the stored id.
     */
    fun getUuid(context: Context?, salt: String): String {
        return context?.getSharedPreferences(Constants.dataPackageName, Context.MODE_PRIVATE)
            ?.getString(KEY_UUID, null) ?: ""
    }
}
