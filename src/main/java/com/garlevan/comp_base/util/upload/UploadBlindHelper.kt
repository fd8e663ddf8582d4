/*
 * Uploads a blind-box post: the text plus a comma-separated list of image paths. Each image is
 * compressed into the crop directory on an IO coroutine. The compressed files are attached as
 * "photo[]" parts, each with a media type taken from the original path's extension, and sent
 * together with the user id. Every outcome goes to the one listener stored in this object, so it
 * must be set before submitting; replacing it redirects callbacks from uploads already running.
 * Success is posted to the main thread, while progress and errors arrive on whichever thread the
 * upload library uses.
 */
package com.garlevan.comp_base.util.upload

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.util.Log
import com.quararen.json.JsonUtil
import com.quararen.renovace2.RenovaceException
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.ut.BitmapUtils
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.bean.MomentUploadBean
import com.galmeto.base.bean.UploadBlindBean
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

object UploadBlindHelper {

    /**
     * Shared by every upload; while null, all callbacks are dropped through the safe calls.
     */
    private var listener: UploadListenerWrap? = null

    fun setListener(listener: UploadListenerWrap?) {
        this.listener = listener
    }

    interface UploadListenerWrap {
        fun onSuccess()
        /**
         * The default empty bodies mean an implementer only has to write onSuccess; cover receives
         * the first original path, not the compressed one.
         */
        fun onProgress(current: Long, total: Long, done: Boolean, cover: String) {}
        fun onError(code: Int, reason: String) {}
    }

    @SuppressLint("CheckResult")
    fun submitBlindBox(content: String, photo: String) {
        val imgs = photo
        // An empty photo string skips the upload with no callback at all.
        if (imgs.isNotEmpty()) {
            val item = UploadBlindBean()
            item.content = content
            item.paths = imgs.split(",")
            uploadBlindBox(item)
        }
    }

    fun uploadBlindBox(item: UploadBlindBean) {
        val request = UploadRequest(UploadHttpConfig::class.java)
        request.setUrl(EnvironmentConfig.HOST_URL + "/SmallPackage/putBlindBox")
        request.addParam("uid", UserInfoManager.getUserId().toString())
            .addParam("app", "203")
            .addParam("content", item.content)
        // Compression, file building and the request all run off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val files: ArrayList<File> = arrayListOf()
            item.paths.forEach {
                val path = it
                val pathSplit = path.split(".")
                // The extension is the text after the last dot, so "/a/b.x.png" gives "png".
                val lastPath = pathSplit[pathSplit.size - 1]
                // The current millis make the output name unique for each call, keeping the
                // original extension.
                val newPath = FileConstants.CROP_PATH + System.currentTimeMillis() + "." + lastPath
                // A path whose compression throws reports an error and ends the upload.
                try {
                    val newFilePath = BitmapUtils.compressImage(path, newPath, false)
                    val file = File(newFilePath)
                    files.add(file)
                } catch (e: Exception) {
                    listener?.onError(0, e.message.toString())
                    return@launch
                }
            }
            // files[index] matches paths[index] because the loop above either adds one file per
            // path or returns.
            item.paths.forEachIndexed { index, s ->
                val split = s.split(".")
                // Both branches use the last segment, so "a.jpg" becomes "image/jpeg;
                // charset=utf-8" and "a.b.png" becomes "image/png; charset=utf-8".
                val mediaType = when (split.size) {
                    2 -> {
                        if (split[1] == "jpg") "image/jpeg; charset=utf-8".toMediaTypeOrNull() else
                            ("image/" + split[1] + "; charset=utf-8").toMediaTypeOrNull()
                    }
                    else -> {
                        if (split[split.size - 1] == "jpg") "image/jpeg; charset=utf-8".toMediaTypeOrNull() else
                            ("image/" + split[split.size - 1] + "; charset=utf-8").toMediaTypeOrNull()
                    }
                }
                val fileInput = UploadRequest.FileInput(files[index], "photo[]", mediaType)
                request.addFile(fileInput)
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(item.paths[0], options)
            request.upload(object : UploadListener() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    Log.d("uploadAsync", "onError---> " + e!!.message)
                    // The library's exception code is passed through; any other error reports code
                    // 0.
                    if (e is RenovaceException)
                        listener?.onError(e.code, e.message.toString())
                    else listener?.onError(0, e.message.toString())
                }

                override fun onProgress(byteCount: Long, contentLength: Long, done: Boolean) {
                    super.onProgress(byteCount, contentLength, done)
                    // Progress is forwarded only once both counts are non-zero.
                    if (byteCount != 0L && contentLength != 0L)
                        listener?.onProgress(byteCount, contentLength, done, item.paths[0])
                }

                override fun onResponse(response: Response?) {
                    val result = response?.body?.string()
                    Log.d("uploadAsync", "onSuccess-->  " + result)
                    // A body that cannot be parsed, or parses to null, goes through onError above.
                    val uploadResult = try {
                        JsonUtil.fromJson(result, MomentUploadBean::class.java)!!
                    } catch (e: Exception) {
                        return onError(e)
                    }
                    // Success depends on the code inside the JSON body; any other code is passed
                    // on with the server's message.
                    if (uploadResult.code == 200) {
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                listener?.onSuccess()
                            }
                        }
                    } else {
                        listener?.onError(uploadResult.code, uploadResult.message)
                    }
                }
            })
        }

    }

}
