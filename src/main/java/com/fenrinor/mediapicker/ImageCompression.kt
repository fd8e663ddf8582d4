package com.fenrinor.mediapicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

/**
 * Scales an image down to fit config.maxSize (longest side, px) and saves it as JPEG in the app
 * cache, off the main thread; the callback gets the new path on the main thread (the original
 * path when it cannot be decoded).
 */
class ImageCompression(context: Context) {

    class Config(val maxSize: Int = 1280, val quality: Int = 80)

    private val cacheDir: File = context.applicationContext.cacheDir
    private var config = Config()
    private var callback: PickCallback? = null

    fun setConfig(config: Config): ImageCompression {
        this.config = config
        return this
    }

    fun setCallback(callback: PickCallback): ImageCompression {
        this.callback = callback
        return this
    }

    fun execute(path: String?) {
        if (path == null) return
        Thread {
            val result = compress(path)
            Handler(Looper.getMainLooper()).post { callback?.onPathsSelected(listOf(result)) }
        }.start()
    }

    private fun compress(path: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return path
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= config.maxSize) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val longest = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longest > config.maxSize) {
            val scale = config.maxSize / longest.toFloat()
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else bitmap
        val out = File(cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { scaled.compress(Bitmap.CompressFormat.JPEG, config.quality, it) }
        return out.path
    }
}
