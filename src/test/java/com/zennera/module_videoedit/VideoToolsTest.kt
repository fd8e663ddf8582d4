/*
 * Robolectric tests drive the video tools tab from end to end. Each test signs in, opens the main
 * screen and taps a tool tile. It then answers the storage prompts, picks one clip through the
 * Media provider and works the tool's screen. Clips are made, and results checked, by running the
 * real ffmpeg and ffprobe, so both must be on the PATH of the machine running the tests. Media's
 * companion fields are the state that pick shares with the picker's query, so they must be set
 * before the app launches.
 */
package com.zennera.module_videoedit

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.galmeto.base.dialog.CommonTipDialog
import com.quararen.matisse.internal.entity.Item
import com.zennera.module_videoedit.util.ReverseVideoFilter
import com.zennera.module_videoedit.util.VideoFilter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import com.zennera.module_videoedit.dialog.InputDialog
import android.view.View
import android.view.ViewGroup
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.belnorex.tv.app.view.fragment.EditVideoFragment
import com.quararen.matisse.ui.MatisseActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Environment
import android.view.MotionEvent
import android.media.MediaPlayer
import android.widget.TextView
import com.zennera.module_videoedit.dialog.SelectTiezhiDialog
import com.zennera.module_videoedit.view.TouchView
import org.robolectric.util.ReflectionHelpers
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The video tools tab and its four tools, on a short video that ffmpeg makes. */
@RunWith(RobolectricTestRunner::class)
class VideoToolsTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /**
     * A getter, so each use reads the application Robolectric set up for the running test rather
     * than one captured once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The previews play on MediaPlayer: every clip plays for 2 s and is ready at once. */
    @Before
    fun player() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }

    /** A clip with picture and sound, as a camera would leave it. */
    private fun makeVideo(seconds: Int, name: String = "clip.mp4"): File {
        // Names repeat across calls ("clip.mp4" by default), and -y lets ffmpeg overwrite an
        // existing file without asking.
        val out = File(app.getExternalFilesDir(null), name)
        // Two generated inputs: a 160x120 test pattern at 10 fps and a sine tone, each lasting the
        // given seconds. -shortest ends the file with the shorter stream, and -nostdin keeps
        // ffmpeg from reading the test's standard input. makeVideo(6) gives about 6.0 s with one
        // video and one audio stream.
        run("ffmpeg", "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=160x120:rate=10",
            "-f", "lavfi", "-i", "sine=duration=$seconds", "-shortest", out.path)
        return out
    }

    private fun run(vararg cmd: String): String {
        // Error output is merged into the same stream, so a failure message ends up in the text
        // that check reports.
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        // The output is read to its end before waitFor, because waiting first could stall once the
        // process fills its output pipe.
        val text = p.inputStream.bufferedReader().readText()
        // A nonzero exit throws IllegalStateException with the tool's output as message, failing
        // the test at the command that broke.
        check(p.waitFor() == 0) { text }
        return text
    }

    /** ffprobe's streams ("video", "audio") and duration in seconds. */
    private fun probe(file: File): Pair<List<String>, Double> {
        // With csv=p=0 each stream prints only its codec_type, one per line, e.g. "video" then
        // "audio". Blank lines are dropped, so a file without streams gives an empty list.
        val streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", file.path)
            .lines().filter { it.isNotBlank() }
        val duration = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
        // The duration prints as one number such as 6.000000; output that is not a number throws
        // NumberFormatException.
        return streams to duration.trim().toDouble()
    }

    /**
     * Tests expect exports in DCIM/Camera and take the newest file there. The result is null when
     * the folder is missing or empty, so a caller's !! fails the test when nothing was saved.
     */
    private fun savedVideo(): File? =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
            .listFiles()?.maxByOrNull { it.lastModified() }

    /** The system's media store as the picker reads it: the one clip given. */
    class Media : ContentProvider() {
        /**
         * Each query returns the requested columns and, while a clip is set, one row: id 1, the
         * mp4 type, path, byte size and clipMs. MatrixCursor rejects a row whose length differs
         * from the projection, so the picker must ask for exactly these five columns.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply { clip?.let { addRow(arrayOf(1L, "video/mp4", it.path, it.length(), clipMs)) } }
        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Static, so the values outlive a test; pick sets both before each launch, and a null clip
         * gives an empty cursor.
         */
        companion object { var clip: File? = null; var clipMs = 0L }
    }

    /** The main screen's video tools tab, as a signed-in user opens the app. */
    private fun toolsTab(): Pair<MainActivity, EditVideoFragment> {
        AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        val main = AppRun.next<MainActivity>().get()
        // first() throws NoSuchElementException if no EditVideoFragment is attached to the main
        // screen.
        return main to main.supportFragmentManager.fragments.filterIsInstance<EditVideoFragment>().first()
    }

    /** Taps a tile, grants storage at the system's prompts, picks [video] in the picker (as long as [ms]) and returns the tool. */
    private fun <T : Activity> pick(tile: (EditVideoFragment) -> View, video: File, ms: Long = 6000): T {
        // Registers Media under the authority "media", the one MediaStore URIs use, so the
        // picker's queries reach it.
        Robolectric.setupContentProvider(Media::class.java, "media")
        Media.clip = video; Media.clipMs = ms
        val (main, tab) = toolsTab()
        tile(tab).performClick()
        // Each round answers one prompt, and the loop repeats until read access is granted, so one
        // prompt or several are both handled.
        while (app.checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val asked = shadowOf(main).lastRequestedPermission.requestedPermissions   // write, then read: each granted
            shadowOf(app).grantPermissions(*asked)
            // The permission request went out as a started activity; answering it with all-granted
            // results returns them to main through its activity result.
            shadowOf(main).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent()   // the system's prompt answers
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
        }
        val picker = AppRun.next<MatisseActivity>().get()
        // Runs the queued main-thread work so the picker has run its query and laid out its views
        // before the clicks.
        shadowOf(Looper.getMainLooper()).idle()
        // The clicks depend on the picker's view order: the first view in the content's first
        // group selects the clip, and the content's second child confirms. A change to that layout
        // breaks these casts or clicks.
        val root = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        root.getChildAt(1).performClick()
        return AppRun.next<T>().get()
    }

    @Test
    fun reverseWritesTheClipBackwards() {
        // A 6 s clip, which the filter test shows ReverseVideoFilter accepts.
        val screen = pick<VideoReverseActivity>({ it.binding.videoReverse }, makeVideo(6))
        AppRun.waitUntil(30000) { screen.ready }
        screen.binding.export.performClick()
        val (streams, duration) = probe(savedVideo()!!)
        // Sorting then reversing puts "video" before "audio", so this asserts exactly one stream
        // of each kind.
        assertEquals(listOf("video", "audio"), streams.sorted().reversed())
        // Reversing keeps the length: 6 s in, 6.0 ± 0.3 s out.
        assertEquals(6.0, duration, 0.3)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun speedTwoHalvesTheClip() {
        val screen = pick<VideoTransmissionActivity>({ it.binding.videoTransmission }, makeVideo(6, "my clip.mp4"))
        shadowOf(Looper.getMainLooper()).idle()
        val speeds = screen.binding.slcView   // shown on screen, then a tap on the last of the four speeds, 2x
        Screens.capture(screen, File(app.cacheDir, "speed.png"))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // At 7/8 of the width the tap lands in the middle of the last of four equal parts;
            // e.g. a 400 px view gives x = 350. DOWN then UP make one tap.
            speeds.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, speeds.width * 7 / 8f, speeds.height / 2f, 0))
        assertEquals(2f, screen.speed)
        screen.binding.save.performClick()
        AppRun.waitUntil(30000) { screen.isFinishing }
        // At 2x the 6 s clip lasts 3 s, so the saved file must measure 3.0 ± 0.3 s.
        assertEquals(3.0, probe(savedVideo()!!).second, 0.3)
    }

    @Test
    fun separationExportsSoundAloneAndPictureAlone() {
        val video = makeVideo(6, "my clip.mp4")
        var screen = pick<VideoSeparationActivity>({ it.binding.audioSeparation }, video)
        screen.binding.exportAudio.performClick()
        AppRun.waitUntil(30000) { screen.isFinishing }
        // The audio export is checked at the path the screen reports, while the video export is
        // found as the newest camera file.
        assertEquals(listOf("audio"), probe(File(screen.outputAudioPath)).first)

        // The second pick signs in and launches again; T is inferred from screen's declared type.
        screen = pick({ it.binding.audioSeparation }, video)
        screen.binding.exportVideo.performClick()
        AppRun.waitUntil(30000) { screen.isFinishing }
        assertEquals(listOf("video"), probe(savedVideo()!!).first)
    }

    /** Edit: crop to the first half, music, text and a sticker, then Finish trims, mixes, overlays and saves. */
    @Test
    fun editCropsAddsMusicTextAndStickerAndSavesTheVideo() {
        val players = mutableListOf<Pair<MediaPlayer, ShadowMediaPlayer>>()
        ShadowMediaPlayer.setCreateListener { mp, player -> players += mp to player }
        // Replaces the 2 s length set in @Before, for this test only, so the players report the
        // clip's real 6 s.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(6000, 0) }   // the clip's own length
        val screen = pick<VideoEditInfoActivity>({ it.binding.clVideoEdit }, makeVideo(6))
        // Waits until thumbnails appear in ll_thumbnail, which shows the clip has loaded.
        AppRun.waitUntil(30000) { screen.findViewById<ViewGroup>(R.id.ll_thumbnail).childCount > 0 }
        for ((mp, player) in players) {   // as the system's player reports the clip's picture size
            ReflectionHelpers.setField(player, "videoWidth", 160)
            ReflectionHelpers.setField(player, "videoHeight", 120)
            // The listener the screen registered is read from MediaPlayer's private field and
            // called directly with 160x120; a null field skips the call.
            ReflectionHelpers.getField<MediaPlayer.OnVideoSizeChangedListener?>(mp, "mOnVideoSizeChangedListener")
                ?.onVideoSizeChanged(mp, 160, 120)
        }
        screen.findViewById<View>(R.id.rb_crop).performClick()
        val strip = screen.findViewById<View>(R.id.thumbnailView)
        val density = app.resources.displayMetrics.density
        // The drag starts 10 dp left of the strip's right edge and ends at its middle, cropping
        // the 6 s clip to its first half, about 3 s.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to strip.width - 10 * density,
                MotionEvent.ACTION_MOVE to strip.width / 2f, MotionEvent.ACTION_UP to strip.width / 2f))
            strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, strip.height / 2f, 0))
        screen.findViewById<View>(R.id.rb_add_music).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddMusicActivity::class.java.name, asked.intent.component!!.className)
        // The music result carries the path of a generated 3 s file.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra(VideoEditInfoActivity.EXTRA_MUSIC_PATH, makeVideo(3, "music.mp4").path))
        screen.findViewById<View>(R.id.rb_add_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = screen.supportFragmentManager.fragments.filterIsInstance<InputDialog>().first()
        input.binding.etAddText.setText("hello")
        input.binding.tvSendBtn.performClick()
        val background = screen.findViewById<ViewGroup>(R.id.rl_background)
        val text = screen.findViewById<TextView>(R.id.tv_tag)
        assertEquals("hello", text.text.toString())
        // A child of rl_background means the text sits in the layer the export draws.
        assertEquals(background, text.parent)   // in the layer the export draws into the video
        screen.findViewById<View>(R.id.rb_add_watermark).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stickers = screen.supportFragmentManager.fragments.filterIsInstance<SelectTiezhiDialog>().first()
        stickers.binding.rvSelectPic.getChildAt(0).performClick()
        // The sticker counts as added once a TouchView is a child of the background layer.
        assertTrue((0 until background.childCount).any { background.getChildAt(it) is TouchView })
        screen.findViewById<View>(R.id.tv_finish_edit).performClick()
        // Finish has up to 60 s to close the screen.
        AppRun.waitUntil(60000) { screen.isFinishing }
        val (streams, duration) = probe(savedVideo()!!)
        assertEquals(listOf("audio", "video"), streams.sorted())
        // The crop to half turns 6 s into about 3 s, checked to ± 0.5 s.
        assertEquals(3.0, duration, 0.5)
    }

    @Test
    fun aRefusedStoragePermissionOffersTheAppSettings() {
        val (main, tab) = toolsTab()
        tab.binding.videoReverse.performClick()
        val asked = shadowOf(main).lastRequestedPermission   // the system answers: refused for good
        // The denial goes straight to onRequestPermissionsResult with the request's own code, not
        // through a started prompt as in pick.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        val tip = main.supportFragmentManager.fragments.filterIsInstance<CommonTipDialog>().first()
        tip.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        // Confirming the tip must start the system's details screen for this app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun pickerFiltersRefuseClipsOutsideTheirLimits() {
        // Item arguments here are the id, MIME type, path, size in bytes and duration in ms.
        fun clip(ms: Long) = Item(1, "video/mp4", "/x.mp4", 1024, ms)
        // A null from filter means the clip is accepted. Both filters accept 6 s, VideoFilter
        // refuses 3 s and 200 s, and ReverseVideoFilter refuses 20 s.
        assertNull(VideoFilter().filter(app, clip(6000)))
        assertNotNull(VideoFilter().filter(app, clip(3000)))
        assertNotNull(VideoFilter().filter(app, clip(200000)))
        assertNull(ReverseVideoFilter().filter(app, clip(6000)))
        assertNotNull(ReverseVideoFilter().filter(app, clip(20000)))
        // needFiltering is true for an mp4 and false for a png.
        assertTrue(VideoFilter().needFiltering(clip(6000)))
        assertFalse(VideoFilter().needFiltering(Item(1, "image/png", "/x.png", 1024, 0)))
    }

    @Test
    fun anFfmpegFailureIsReported() {
        // Plain text saved as .mp4, so the tool's ffmpeg run fails.
        val broken = File(app.getExternalFilesDir(null), "broken.mp4").apply { writeText("not a video") }
        val screen = pick<VideoSeparationActivity>({ it.binding.audioSeparation }, broken)
        screen.binding.exportAudio.performClick()
        AppRun.waitUntil(30000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ffmpeg exited"))
        // After a failure the screen stays open behind the toast.
        assertFalse(screen.isFinishing)
    }
}
