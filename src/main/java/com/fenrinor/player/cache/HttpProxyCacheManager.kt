/*
 * A process-wide singleton holds one lazily created ProxyServer rooted at the video-cache folder.
 * Both preCache and getProxyUrl end in cache(), which queues the download on one background
 * thread. A running set allows one queued download per url. Partial data stays in a .tmp file
 * named by the url's MD5 and becomes the final file only when it is complete.
 */
package com.fenrinor.player.cache

import android.content.Context
import android.net.Uri
import com.fenrinor.player.utils.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors

/**
 * Video cache: http sources are downloaded in the background into the app cache; once a file is
 * complete, its local copy is played instead of the network source. Downloads resume with a
 * Range request, so a pre-cached head is kept when the rest is fetched.
 */
class HttpProxyCacheManager private constructor() {

    /**
     * A single thread runs every download, in the order they were queued.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val running = HashSet<String>()
    private var server: ProxyServer? = null

    @Synchronized
    fun getProxyServer(context: Context): ProxyServer {
        // The first caller's context fixes the folder; later contexts are ignored.
        return server ?: ProxyServer(File(context.applicationContext.cacheDir, "video-cache")).also { server = it }
    }

    /**
     * Fetches the first [percent] percent of [url] ahead of playing it.
     */
    fun preCache(context: Context?, url: String?, percent: Int) {
        if (context == null || url == null || !url.startsWith("http")) return
        getProxyServer(context).cache(url, percent)
    }

    inner class ProxyServer(private val dir: File) {

        /**
         * The local file when [url] is fully cached, else [url] itself (and it gets cached now).
         */
        fun getProxyUrl(url: String): String {
            val file = fileOf(url)
            if (file.exists()) {
                return Uri.fromFile(file).toString()
            }
            // Queues a full download and returns the network url, so this playback streams while
            // the copy fills for the next one.
            cache(url, 100)
            return url
        }

        fun cache(url: String, percent: Int) {
            synchronized(running) {
                // Checked and added under one lock, so a url that is already complete or already
                // queued is not queued twice.
                if (fileOf(url).exists() || !running.add(url)) return
            }
            executor.execute {
                try {
                    download(url, percent)
                } catch (e: Exception) {
                    LogUtil.d("cache failed $url: $e")
                } finally {
                    // Removed even on failure, so a later call can retry and resume from the .tmp
                    // file.
                    synchronized(running) { running.remove(url) }
                }
            }
        }

        private fun fileOf(url: String): File {
            val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            return File(dir, md5.joinToString("") { String.format("%02x", it.toInt() and 0xFF) })
        }

        private fun download(url: String, percent: Int) {
            dir.mkdirs()
            val target = fileOf(url)
            val tmp = File(target.path + ".tmp")
            val start = tmp.length()
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            if (start > 0) conn.setRequestProperty("Range", "bytes=$start-")
            val resumed = conn.responseCode == HttpURLConnection.HTTP_PARTIAL
            // Without a 206 answer the server sends the whole file, so the .tmp file is
            // overwritten from offset 0 (append off).
            val offset = if (resumed) start else 0L
            val total = if (conn.contentLength < 0) -1L else offset + conn.contentLength
            // Total 10,000,000 with percent 30 gives a limit of 3,000,000; reading stops at the
            // first buffer past it, up to 8 KiB over. An unknown length reads to the end.
            val limit = if (total < 0 || percent >= 100) Long.MAX_VALUE else total * percent / 100
            var size = offset
            try {
                conn.inputStream.use { input ->
                    FileOutputStream(tmp, resumed).use { out ->
                        val buffer = ByteArray(8 * 1024)
                        while (size < limit) {
                            val n = input.read(buffer)
                            if (n == -1) break
                            out.write(buffer, 0, n)
                            size += n
                        }
                    }
                }
            } finally {
                conn.disconnect()
            }
            // Only a complete copy is renamed; a partial one stays as .tmp for the next call to
            // resume.
            if (size == total || (total < 0 && limit == Long.MAX_VALUE)) {
                tmp.renameTo(target)
            }
            LogUtil.d("cached $size/$total of $url")
        }
    }

    companion object {
        private val instance = HttpProxyCacheManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
