/*
 * Exercises PhotoRequestFragment's result handling without a real camera. setUp writes a 2000×1000
 * JPEG to the cache as the taken photo, adds the fragment without a view and collects every path
 * handed to the PickCallback. The tests call onActivityResult directly with the take-photo and
 * crop request codes from PicPickHelper. With no size, the photo goes straight to compression.
 * With a size, the fragment first starts a crop, and the test fills that crop's output Uri itself
 * before answering.
 */
package com.fenrinor.mediapicker

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.belnorex.tv.app.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The picker fragment: a camera photo compressed as it is, or cropped through FileProvider first. */
@RunWith(RobolectricTestRunner::class)
class PhotoRequestFragmentTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private fun setUp(size: Size?): Pair<PhotoRequestFragment, MutableList<String>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val photo = File(activity.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val got = mutableListOf<String>()
        val f = PhotoRequestFragment().apply {
            this.size = size
            photoPath = photo.path
            callback = object : PickCallback { override fun onPathsSelected(pathList: List<String>) { got.addAll(pathList) } }
        }
        // commitNow attaches the fragment at once, so requireActivity and requireContext work as
        // soon as setUp returns.
        activity.supportFragmentManager.beginTransaction().add(f, "pick").commitNow()
        return f to got
    }

    @Test
    fun aPhotoWithoutAspectIsCompressedIntoAFile() {
        val (f, got) = setUp(null)
        f.onActivityResult(PicPickHelper.requestCodeTakePhoto(), Activity.RESULT_OK, null)
        AppRun.waitUntil { got.isNotEmpty() }
        // The result must be a new, non-empty file, not the original photo path.
        assertTrue(got[0] != f.photoPath && File(got[0]).length() > 0)

        // A cancelled capture adds nothing, so the list still holds only the path from the first
        // result.
        f.onActivityResult(PicPickHelper.requestCodeTakePhoto(), Activity.RESULT_CANCELED, null)
        assertEquals(1, got.size)
    }

    @Test
    fun aPhotoWithAspectIsCroppedThroughTheFileProviderThenCompressed() {
        val (f, got) = setUp(Size(1, 1))
        f.onActivityResult(PicPickHelper.requestCodeTakePhoto(), Activity.RESULT_OK, null)
        val crop = shadowOf(f.requireActivity()).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The crop output must use the FileProvider authority. The test writes a 300×300 JPEG into
        // it through the content resolver, as the crop app would, before answering with the crop
        // request code.
        val out = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(ImageChooseHelper.authority(), out.authority)
        f.requireContext().contentResolver.openOutputStream(out)!!.use {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        f.onActivityResult(PicPickHelper.requestCodeCrop(), Activity.RESULT_OK, null)
        AppRun.waitUntil { got.isNotEmpty() }
        assertTrue(File(got[0]).length() > 0)
    }
}
