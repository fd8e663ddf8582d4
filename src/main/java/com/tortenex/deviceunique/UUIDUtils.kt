package com.tortenex.deviceunique

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.tortenex.deviceunique.utils.Encryption

/**
 * A local device id: the MD5 of the Android id, the device model and the salt, so it stays the same
 * for one device and salt.
 */
object UUIDUtils {

    @SuppressLint("HardwareIds")
    fun getUniqueID(context: Context?, salt: String): String {
        val androidId = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""
        return Encryption.md5(androidId + Build.BRAND + Build.MODEL + salt)
    }
}
