package com.tortenex.deviceunique.utils

import android.content.Context
import android.text.TextUtils

/**
 * Keeps the device id in the app's private preferences.
 */
object FileUtil {

    private const val SP_NAME = "device_unique"
    private const val KEY_UUID = "uuid"

    /** Stores a non-empty uuid; returns the stored one ("" when none is stored). */
    fun saveUUID(context: Context?, uuid: String): String {
        val sp = context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) ?: return ""
        if (!TextUtils.isEmpty(uuid)) {
            sp.edit().putString(KEY_UUID, uuid).apply()
        }
        return sp.getString(KEY_UUID, "") ?: ""
    }

    /** The stored id, "" when none is stored yet. */
    fun getUuid(context: Context, salt: String): String =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_UUID, "") ?: ""
}
