/*
 * Turns a string, a stream or a file into a 32-character lowercase hex MD5 digest. hashFile opens
 * the file and passes it to hashStream, and hashText hashes a string's bytes directly. On null,
 * missing or failing input each method returns an empty string, not an exception, except that
 * closing a file may still throw.
 */
package com.tortenex.woodpeckerlib

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest

object Md5Utils {
    /**
     * 对字符串md5加密
     *
     * @param plainText 字符串
     * @return md5字符串
     */
    fun hashText(plainText: String): String {
        var ret: String
        try {
            val str: StringBuffer = StringBuffer()
            //生成实现指定摘要算法的 MessageDigest 对象。
            val md = MessageDigest.getInstance("MD5")
            //使用指定的字节数组更新摘要。
            md.update(plainText.toByteArray())
            //通过执行诸如填充之类的最终操作完成哈希计算。
            val bytes = md.digest()
            //将返回的字节数组变为16进制
            for (tmp in bytes) {
                // Kotlin bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example,
                // -1 becomes 255, which is "ff", and 10 gets a leading zero to become "0a".
                var i = tmp.toInt()
                if (i < 0) i += 256
                if (i < 16) str.append("0")
                str.append(Integer.toHexString(i))
            }
            ret = str.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ret = ""
        }
        return ret
    }

    /**
     * 对输入流md5加密
     *
     * @param inputStream 输入流
     * @return md5字符串
     */
    fun hashStream(inputStream: InputStream?): String {
        // The stream is read to its end but never closed here; the caller owns it.
        if (inputStream == null) {
            return ""
        }
        var ret: String
        try {
            val bufferedInputStream = BufferedInputStream(inputStream)
            //生成实现指定摘要算法的 MessageDigest 对象。
            val md = MessageDigest.getInstance("MD5")
            val str: StringBuilder = StringBuilder(32)
            // The stream is read in 100 KB chunks, and only the len bytes actually read are fed to
            // the digest.
            var bytes = ByteArray(1024 * 100)
            var len = bufferedInputStream.read(bytes)
            //使用指定的字节数组更新摘要。
            while (len != -1) {
                md.update(bytes, 0, len)
                len = bufferedInputStream.read(bytes)
            }
            //通过执行诸如填充之类的最终操作完成哈希计算。
            bytes = md.digest()
            var i: Int
            //将返回的字节数组变为16进制
            for (b in bytes) {
                i = b.toInt() and 0xFF
                // Adding 0x100 forces three hex digits and dropping the first keeps two; for
                // example 0x0a becomes "10a", then "0a".
                str.append((i + 0x100).toString(16).substring(1))
            }
            ret = str.toString()
        } catch (e: Exception) {
            return ""
        }
        return ret
    }


    /**
     * 对文件md5加密
     *
     * @param file 文件
     * @return md5字符串
     */
    @Throws(IOException::class)
    fun hashFile(file: File?): String {
        // An absent file yields an empty string rather than an exception.
        if (file == null || !file.exists()) {
            return ""
        }
        var inputStream: FileInputStream? = null
        return try {
            inputStream = FileInputStream(file)
            return hashStream(inputStream)
        } catch (e: Exception) {
            ""
        } finally {
            // The finally block runs even after the return inside try, so the stream is closed; a
            // failing close throws the declared IOException.
            inputStream?.close()
        }
    }
}
