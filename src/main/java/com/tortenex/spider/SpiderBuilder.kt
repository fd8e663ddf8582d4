package com.tortenex.spider

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Fetches a page and picks out the text that stands between two marks ([setSeparator]); the
 * callback gets that text on the main thread, or the error when the page can't be read or holds
 * no marked text.
 */
class SpiderBuilder {

    interface SpiderCallback {
        fun onError(e: Exception?)
        fun onSuccess(s: String?, doc: SpiderDoc?)
    }

    private var timeout = 10000
    private var callback: SpiderCallback? = null
    private var separator = ""
    private var url = ""

    fun setTimeout(millis: Int) = apply { timeout = millis }

    fun setCallback(callback: SpiderCallback) = apply { this.callback = callback }

    fun setSeparator(separator: String) = apply { this.separator = separator }

    fun setUrl(url: String) = apply { this.url = url }

    fun executeGet() {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val client = OkHttpClient.Builder().callTimeout(timeout.toLong(), TimeUnit.MILLISECONDS).build()
                val body = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
                val doc = SpiderDoc(url, body)
                val text = doc.between(separator) ?: throw IllegalStateException("no text marked by the separator")
                main.post { callback?.onSuccess(text, doc) }
            } catch (e: Exception) {
                main.post { callback?.onError(e) }
            }
        }.start()
    }
}
