package com.tortenex.deviceunique.utils

import java.security.MessageDigest

/**
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex digits.
 */
object Encryption {

    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
