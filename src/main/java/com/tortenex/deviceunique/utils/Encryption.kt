package com.tortenex.deviceunique.utils

import java.security.MessageDigest

object Encryption {

    /**
     * 32 lowercase hex characters.
     */
    fun md5(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        val sb = StringBuilder(32)
        for (b in bytes) {
            sb.append(String.format("%02x", b.toInt() and 0xFF))
        }
        return sb.toString()
    }
}
