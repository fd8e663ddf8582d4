/*
 * Checks UploadBlindHelper's submit path against the test backend. Two small JPEG photos are
 * written to the cache directory, then an empty submission and a real one are made, and the
 * listener must report exactly one success. Because the empty call comes first, any report from it
 * would break the single-ok result. The new box is found by its position after the count taken
 * before submitting.
 */
package com.garlevan.comp_base.util.upload

import android.graphics.Bitmap
import com.belnorex.tv.app.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A blind box (text and photos) is compressed and uploaded; without photos nothing is sent. */
@RunWith(RobolectricTestRunner::class)
class UploadBlindHelperTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @Test
    fun aBlindBoxWithPhotosReachesTheBackend() {
        AppRun.signInDemo()
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Each photo is a blank 50x40 bitmap saved as a JPEG at quality 90; only the file paths
        // are kept.
        val photos = (1..2).map { i ->
            File(dir, "p$i.jpg").apply { outputStream().use { Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }.path
        }
        val results = mutableListOf<String>()
        UploadBlindHelper.setListener(object : UploadBlindHelper.UploadListenerWrap {
            override fun onSuccess() { results.add("ok") }
            override fun onError(code: Int, reason: String) { results.add("error $code") }
        })
        val before = AppRun.state.blindBoxes.size
        UploadBlindHelper.submitBlindBox("", "")
        // The photo paths are passed as one comma-separated string, which the backend stores in
        // target, so splitting on commas must give two entries.
        UploadBlindHelper.submitBlindBox("hello box", photos.joinToString(","))
        AppRun.waitUntil { results.isNotEmpty() }
        assertEquals(listOf("ok"), results)
        // single fails unless exactly one box was added after the count was taken.
        val box = AppRun.state.blindBoxes.single { AppRun.state.blindBoxes.indexOf(it) >= before }
        assertEquals("hello box" to 2, box.content to box.target.split(",").size)
        // Clears the static listener so later tests do not record into this list.
        UploadBlindHelper.setListener(null)
    }
}
