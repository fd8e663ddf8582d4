package com.tortenex.deviceunique

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.tortenex.deviceunique.utils.Encryption
import java.util.UUID

/**
 * The local device id used when no OAID is to be had: md5 of ANDROID_ID, device fields and the
 * salt (a random UUID stands in when there is no ANDROID_ID).
 */
object UUIDUtils {

    @SuppressLint("HardwareIds")
    fun getUniqueID(cxt: Context?, salt: String): String {
        var androidId = cxt?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString()
        }
        return Encryption.md5(androidId + Build.BRAND + Build.MODEL + salt)
    }
}
