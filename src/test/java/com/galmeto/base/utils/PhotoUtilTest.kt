/*
 * Drives PhotoUtil's avatar flow on the user edit screen and answers each system screen itself
 * through Robolectric's receiveResult. A content provider registered under MediaStore.AUTHORITY
 * keeps inserted images as files in shared storage. picture() writes a 60×60 red JPEG to any Uri.
 * cropAndUpload() answers the crop request and waits until the demo account's avatar changes. The
 * album and camera tests differ only in the first request they answer. The third test grants no
 * permissions and follows the explanation dialog through a recreated screen to the permission
 * request.
 */
package com.galmeto.base.utils

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import com.belnorex.tv.app.testing.AppRun
import com.galmeto.base.R
import com.galmeto.base.dialog.ImagePemissionDialog
import com.galmeto.moudule.user.edit.UserInfoEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import java.io.File

/** The avatar picked from the album or taken by the camera, cropped, saved to a file and uploaded. */
@RunWith(RobolectricTestRunner::class)
class PhotoUtilTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /** The system's media store: a row is the file DISPLAY_NAME under RELATIVE_PATH of the shared storage; a path in an app's own folder is refused. */
    class MediaStoreStandIn : ContentProvider() {
        // Holds one file path per inserted row. A row's id is its 1-based position in this list,
        // and openFile relies on that.
        private val rows = mutableListOf<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // A DATA value inside the app's external files folder fails the require and throws
            // IllegalArgumentException. A missing DATA value, or any other path, is accepted.
            require(values!!.getAsString(MediaStore.MediaColumns.DATA)?.startsWith(context!!.getExternalFilesDir(null)!!.path) != true) { "not allowed" }
            // The row's path is the shared storage root + RELATIVE_PATH + "/" + DISPLAY_NAME. For
            // example, Pictures and a.jpg give <root>/Pictures/a.jpg.
            rows.add(File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).path)
            // The id equals rows.size after the add, so the first insert answers id 1.
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        // Id 1 maps back to rows[0]. The parent folders and the file are created on open, so the
        // writer has a file to write into.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(rows[ContentUris.parseId(uri).toInt() - 1]).apply { parentFile!!.mkdirs(); createNewFile() },
                ParcelFileDescriptor.parseMode(mode))
        // Queries return no cursor, and delete and update change nothing.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = "image/jpeg"
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Works for both file: and content: Uris, because both go through the content resolver.
     */
    private fun picture(uri: Uri) = RuntimeEnvironment.getApplication().contentResolver.openOutputStream(uri)!!.use {
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    private fun editScreen(): UserInfoEditActivity {
        // Registers the provider class for the media store authority, so media Uris inserted
        // through that authority land in its rows.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // Both permissions are granted up front, so PhotoUtil goes straight to its request without
        // the explanation dialog of the third test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppRun.signInDemo()
        return AppRun.start<UserInfoEditActivity>(Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity::class.java)).get()
    }

    /** Plays the system crop screen: writes the crop to its output and answers OK; then the avatar is uploaded. */
    private fun cropAndUpload(edit: UserInfoEditActivity) {
        val crop = shadowOf(edit).nextStartedActivityForResult
        // The crop must be started with REQUESTCODELOAD. Its EXTRA_OUTPUT is where the cropped
        // image is written next.
        assertEquals("com.android.camera.action.CROP" to PhotoUtil.REQUESTCODELOAD, crop.intent.action to crop.requestCode)
        picture(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
        val before = AppRun.state.demo.avatar
        // The crop is answered OK with no data intent, so the app has to read the result from the
        // output Uri it chose.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null)
        // The upload is asynchronous, so the test waits for the demo avatar to differ from its
        // earlier value.
        AppRun.waitUntil { AppRun.state.demo.avatar != before }
        // The cropped image must also be saved in the Pic folder of the app's Pictures directory.
        assertTrue(File(edit.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "Pic").listFiles()!!.isNotEmpty())
    }

    @Test
    fun anAlbumPictureIsCroppedAndBecomesTheAvatar() {
        val edit = editScreen()
        PhotoUtil.getPhotoLib(edit, true)
        // The pick request is started asynchronously, so the test waits for it before taking it.
        AppRun.waitUntil { shadowOf(edit).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK to PhotoUtil.REQUESTCODECROUP, pick.intent.action to pick.requestCode)
        val chosen = File(edit.cacheDir, "chosen.jpg").also { picture(Uri.fromFile(it)) }
        // Answers the pick with a file Uri to a picture in the cache, as the chosen image.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        cropAndUpload(edit)
    }

    @Test
    fun aCameraPhotoIsCroppedAndBecomesTheAvatarAndACancelledCameraGivesNone() {
        val edit = editScreen()
        PhotoUtil.requestPermissionCamera(edit, true)
        AppRun.waitUntil { shadowOf(edit).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(edit).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to PhotoUtil.REQUESTCODESTORAGE, camera.intent.action to camera.requestCode)
        // The camera's EXTRA_OUTPUT is filled first, and then the capture is answered OK with no
        // data.
        picture(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null)
        cropAndUpload(edit)

        // A cancelled camera result makes onActivityResult return null.
        assertEquals(null, PhotoUtil.onActivityResult(PhotoUtil.REQUESTCODESTORAGE, Activity.RESULT_CANCELED, null, edit))
    }

    @Test
    fun withoutThePermissionsTheExplanationOutlivesARecreatedScreenAndAsksForThem() {
        AppRun.signInDemo()
        val run = AppRun.start<UserInfoEditActivity>(Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity::class.java))
        // Looks the dialog up again on each call, because run.get() returns the new activity after
        // recreate.
        fun explanation() = run.get().supportFragmentManager.fragments.filterIsInstance<ImagePemissionDialog>().firstOrNull()?.view
        PhotoUtil.requestPermissionCamera(run.get(), true)
        AppRun.waitUntil { explanation() != null }
        // The dialog must come back with the restored fragments. Its confirm button then leads to
        // a permission request that includes CAMERA.
        run.recreate()
        AppRun.waitUntil { explanation() != null }
        explanation()!!.findViewById<View>(R.id.btnConfirm).performClick()
        AppRun.waitUntil { shadowOf(run.get()).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.CAMERA) == true }
    }
}
