package com.belnorex.tv.app.view.activity.newmoment

import android.util.Log
import com.quararen.json.JsonUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.galmeto.base.bean.MomentUploadBean
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

/**
 * Publishes a moment in the background (multipart: text plus the picked pictures or video), so the
 * publish screen can close at once. The screen that shows the feed listens for the result.
 */
object UploadMomentHelper {

    /**
     * One shared listener; setting a new one replaces the old.
     */
    private var listener: UploadListenerWrap? = null

    fun setUploadListener(listener: UploadListenerWrap?) {
        this.listener = listener
    }

    interface UploadListenerWrap {
        fun onSuccess()
        fun onError(reason: String) {}
        fun onProgress(current: Long, total: Long, done: Boolean, message: String) {}
    }

    /**
     * @param images comma-separated paths, "" for a text-only moment
     * @param type 0 text, 1 pictures, 2 one video
     */
    fun publishMoment(content: String, images: String, type: Int) {
        val request = UploadRequest(UploadHttpConfig::class.java)
        request.setUrl(EnvironmentConfig.HOST_URL + "/app/pubMoment")
        request.addParam("uid", UserInfoManager.getUserId().toString())
            .addParam("content", content)
            .addParam("type", type.toString())
        if (images.isNotEmpty()) {
            images.split(",").forEach {
                // The type comes from the extension: "a.mp4" is video/mp4, "b.jpg" image/jpeg.
                val ext = it.substringAfterLast(".").lowercase()
                val mediaType = if (type == 2) "video/$ext" else if (ext == "jpg") "image/jpeg" else "image/$ext"
                request.addFile(UploadRequest.FileInput(File(it), if (type == 2) "video" else "photo[]", mediaType.toMediaTypeOrNull()))
            }
        }
        request.upload(object : UploadListener() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                Log.d("UploadMomentHelper", "onError---> " + e?.message)
                post { listener?.onError(e?.message.toString()) }
            }

            override fun onProgress(byteCount: Long, contentLength: Long, done: Boolean) {
                super.onProgress(byteCount, contentLength, done)
                if (byteCount != 0L && contentLength != 0L)
                    post { listener?.onProgress(byteCount, contentLength, done, content) }
            }

            override fun onResponse(response: Response?) {
                val uploadResult = try {
                    JsonUtil.fromJson(response?.body?.string(), MomentUploadBean::class.java)!!
                } catch (e: Exception) {
                    return onError(e)
                }
                // Only code 200 counts as success.
                if (uploadResult.code == 200) {
                    post { listener?.onSuccess() }
                } else {
                    post { listener?.onError(uploadResult.message) }
                }
            }
        })
    }

    private fun post(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) { block() }
    }
}
