/*
 * Drives the square's screens under Robolectric, each test starting from the AppRun.FreshInstall
 * rule and reading or editing AppRun.state directly. The common pattern is to trigger something: a
 * route through PRouter and ARouter, the splash screen, or a click. The test then polls with
 * AppRun.waitUntil for the activity, fragment or state change that follows, and only then asserts.
 * Activities are obtained from the queue of started intents through AppRun.start or AppRun.next.
 * Picker tests install MediaFiles as the MediaStore provider, filled by mediaStore before the
 * publish screen opens. Player tests register ShadowMediaPlayer media info before playback so the
 * shadow player can prepare the source.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.Manifest
import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.State
import com.alibaba.android.arouter.launcher.ARouter
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.R
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.testing.Screens
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.base.bean.ComPlayAble
import com.galmeto.base.bean.ImgWatchWrap
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.MomentVideo
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.moment.MomentReposity
import com.quararen.matisse.ui.MatisseActivity
import com.quararen.prouter.PRouter
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_new_moment.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The square's feed, details, publishing and viewers, signed in as the demo user. */
@RunWith(RobolectricTestRunner::class)
class SquareTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /**
     * A getter, not a stored value: every access calls RuntimeEnvironment.getApplication() again.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun toast(): String {
        // Prefers the app's own toast view, joining the texts of its visible TextViews with ", ".
        // Otherwise it uses the plain toast text, and "" when no toast exists, so a waitUntil
        // comparing against a message simply keeps polling.
        return ShadowToast.getLatestToast()?.view?.let { Screens.visibleTexts(it).joinToString() }
            ?: ShadowToast.getTextOfLatestToast() ?: ""
    }

    /** The first page of the feed as the app asks for it. */
    private fun feed(): List<MomentModel> {
        // Assigned inside the subscribe callback, which may arrive later; null means no answer
        // yet.
        var list: List<MomentModel>? = null
        // Same arguments the app uses for the first feed page, with the signed-in user's id; only
        // the response's list is kept.
        MomentReposity().momentList("", "0", UserInfoManager.getUserId().toString(), "", "", "hot", "", "", 2, "30")
            .subscribe { list = it.list }
        AppRun.waitUntil { list != null }
        // waitUntil has already seen a non-null value, so !! fails only if the response itself
        // carried a null list.
        return list!!
    }

    /**
     * Appends the moment straight to AppRun.state, owned by the first account, and returns it so
     * tests can match its id against a MomentModel's authid string.
     */
    private fun addMoment(content: String, video: String = "") = State.Moment().apply {
        id = AppRun.state.nextMomentId()
        uid = AppRun.state.accounts.values.first().uid
        this.content = content
        this.video = video
        // Photo moments reuse the first picture of the last existing moment that has pictures;
        // last throws if the state holds no picture moment.
        if (video.isEmpty()) pics.add(AppRun.state.moments.last { it.pics.isNotEmpty() }.pics[0])
        AppRun.state.moments.add(this)
    }

    /** Opens a route as the app does and creates the screen it starts (the app may start others meanwhile). */
    private inline fun <reified T : Activity> open(path: String, build: com.alibaba.android.arouter.facade.Postcard.() -> Unit): T {
        // Builds the Postcard as the app would, applies the caller's extras, then navigates
        // through PRouter.
        PRouter.navigatePostcard(app, ARouter.getInstance().build(path).apply(build))
        var intent: android.content.Intent? = null
        AppRun.waitUntil {
            // nextStartedActivity removes each intent it returns, so activities started before the
            // wanted one are consumed and skipped here.
            intent = shadowOf(app).nextStartedActivity
            // Matches subclasses of T too; Class.forName needs the started class to be on the test
            // class path.
            intent?.component?.className?.let { T::class.java.isAssignableFrom(Class.forName(it)) } == true
        }
        // The matching intent is created and driven through AppRun.start; the others are never
        // created.
        return AppRun.start<T>(intent!!).get()
    }

    /** Lets the host's media player answer for a file the app plays. */
    private fun playable(url: String) {
        // Gives the shadow player a duration of 4000 ms and no preparation delay for this source,
        // so preparing it can complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(4000, 0))
    }

    private fun pickReport(activity: FragmentActivity) {
        // Tapping the report entry shows ItemListReportDialog, which is found among the activity's
        // fragments once added.
        activity.findViewById<View>(R.id.llReport).performClick()
        AppRun.waitUntil { activity.supportFragmentManager.fragments.any { it is com.galmeto.base.dialog.ItemListReportDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is com.galmeto.base.dialog.ItemListReportDialog }
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.dialogList)
        // Measures with zero specs and lays out at a fixed 1000 by 2000 so the RecyclerView binds
        // view holders; without this findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 is the second reason in the list; callers assert on that entry's text.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    }

    @Test
    fun feedPagesByLastIdRefreshesAndOpensTheDetail() {
        // Fifteen extra moments make the feed span several pages.
        repeat(15) { addMoment("翻页 $it") }
        AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        val main = AppRun.next<MainActivity>().get()
        main.rbSquare.performClick()
        val page = main.supportFragmentManager.fragments.filterIsInstance<NewMomentFragment>().first()
        val head = page.requireView().findViewById<RecyclerView>(R.id.rv_head).adapter as MomentListAdapter
        val list = page.rvMomentList.adapter as MomentListAdapter
        // The first page fills the head adapter with 6 items and the main list with 4.
        AppRun.waitUntil { head.data.size == 6 }
        assertEquals(4, list.data.size)

        // scrolling to the end asks for the next pages until the stand-in answers "-1"
        val total = AppRun.state.moments.size
        // Each poll scrolls to the last item, which asks for the next page. The wait ends once
        // both lists together hold every moment in the state, and it gets a longer limit than the
        // default.
        AppRun.waitUntil(20000) {
            page.rvMomentList.scrollToPosition(list.itemCount - 1)
            6 + list.data.size == total
        }
        val ids = (head.data + list.data).mapNotNull { it.momentModel?.authid }
        // No moment shows twice across pages; entries without a momentModel are dropped before
        // counting.
        assertEquals(total, ids.toSet().size)

        // pull to refresh: a moment added meanwhile shows and the list starts again from page one
        val added = addMoment("刷新后可见")
        page.refresh_layout.autoRefresh()
        AppRun.waitUntil { head.data.any { it.momentModel?.authid == added.id.toString() } }
        // The main list dropping back to 4 items shows paging restarted from the first page.
        assertEquals(4, list.data.size)

        // tapping a photo moment opens its detail
        page.requireView().findViewById<RecyclerView>(R.id.rv_head).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppRun.next<Activity>().get()
        assertTrue(detail is DynamicActivity)
    }

    @Test
    fun photoDetailLikesAndReports() {
        AppRun.signInDemo()
        // A photo moment not yet liked, so one tap must raise the count by exactly one; first
        // throws if the feed has none.
        val moment = feed().first { it.video_path.isEmpty() && !it.isIs_like }
        val detail = open<DynamicActivity>("/main/DynamicActivity") { withParcelable("dynamicItem", moment) }
        val count = detail.findViewById<android.widget.TextView>(R.id.tvLikeCount)
        // toInt throws if the count is shown as anything but a plain integer.
        val before = count.text.toString().toInt()
        detail.findViewById<View>(R.id.llLike).performClick()
        // Checked right after the click, so the count changes immediately, before any reply: for
        // example "7" becomes "8".
        assertEquals((before + 1).toString(), count.text.toString())
        assertTrue(detail.findViewById<View>(R.id.tvLike).isSelected)

        // Waits for the report list to grow rather than reading a fixed index.
        val reports = AppRun.state.reports.size
        pickReport(detail)
        AppRun.waitUntil { AppRun.state.reports.size > reports }
        val note = AppRun.state.reports.last()
        assertEquals(moment.authid, note.target)
        assertEquals("政治敏感", note.content)
    }

    @Test
    fun videoDetailsPlayPauseLikeAndReport() {
        AppRun.signInDemo()
        // Stores a 64-byte file and uses its absolute URL as the moment's video; a non-empty video
        // means addMoment adds no picture.
        val video = addMoment("视频动态", AppRun.state.abs(AppRun.state.store("moment", "v.mp4", "video/mp4", ByteArray(64))))
        // Registered before the detail opens, since the player prepares the URL as soon as the
        // screen starts.
        playable(video.video)
        // Read back through the feed so the detail receives a MomentModel exactly as the app
        // serves it.
        val moment = feed().first { it.authid == video.id.toString() }
        val detail = open<MomentVideoActivity>("/main/MomentVideoActivity") { withParcelable("dynamicItem", moment) }
        val player = detail.findViewById<com.fenrinor.player.video.LifecycleVideoView>(R.id.mVideoPlayer)
        AppRun.waitUntil { player.isPlaying() }
        val controller = detail.findViewById<View>(R.id.smallVideoController)
        // Each tap on the controller toggles pause and play, so the player goes from playing to
        // paused and back.
        controller.performClick()
        AppRun.waitUntil { !player.isPlaying() }
        controller.performClick()
        AppRun.waitUntil { player.isPlaying() }
        detail.findViewById<View>(R.id.llLike).performClick()
        // Compared with the moment's original like state, so the test holds whether it started
        // liked or not.
        assertTrue(detail.findViewById<View>(R.id.tvLike).isSelected != moment.isIs_like)

        // Gson fills MomentVideo's fields from the JSON by reflection, giving the id, the path and
        // an empty avatar without going through any setters.
        val wrap = com.google.gson.Gson().fromJson("{\"authid\":${video.id},\"path\":\"${video.video}\",\"avatar\":\"\"}",
            MomentVideo::class.java)
        val other = open<DynamicVideoActivity>("/main/DynamicVideoActivity") { withParcelable("dynamicItem", wrap) }
        AppRun.waitUntil { other.findViewById<com.fenrinor.player.video.LifecycleVideoView>(R.id.mVideoPlayer).isPlaying() }
        val reports = AppRun.state.reports.size
        pickReport(other)
        AppRun.waitUntil { AppRun.state.reports.size > reports }
        assertEquals(video.id.toString(), AppRun.state.reports.last().target)
    }

    /** A file in the device's media store, as the picker lists it. */
    class Media(val path: String, val mime: String, val size: Long)

    /** The device's media store: lists the files put here, of the types asked for. */
    class MediaFiles : android.content.ContentProvider() {
        /**
         * Kept in a companion object because Robolectric builds the provider instance itself; the
         * test fills this list before any query.
         */
        companion object {
            val files = ArrayList<Media>()
        }

        override fun onCreate() = true
        /**
         * The caller's projection becomes the cursor's columns and the selection arguments serve
         * as a MIME filter, null meaning all files. Row values are positional: id from 1 upward,
         * MIME type, path, size, then 1000L. They line up only when the picker asks for its
         * columns in that order.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?) =
            android.database.MatrixCursor(p).apply {
                files.filter { args == null || it.mime in args }
                    .forEachIndexed { i, f -> addRow(arrayOf<Any>(i + 1L, f.mime, f.path, f.size, 1000L)) }
            }
        /**
         * Writes are not supported: no type is reported, inserts return null, and deletes and
         * updates change 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, args: Array<String>?) = 0
    }

    private fun mediaStore(vararg files: Media) {
        // Clearing first replaces the earlier set, so each call lists only the files given.
        MediaFiles.files.clear()
        MediaFiles.files.addAll(files)
        // Registers a new provider instance under the MediaStore authority on every call.
        org.robolectric.Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
    }

    private fun media(name: String, mime: String, bytes: Int): Media {
        // Bytes cycle through the Byte range (0 to 127, then -128 upward), so a file of bytes
        // length has real content and its recorded size matches.
        val f = File(app.cacheDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }
        return Media(f.path, mime, f.length())
    }

    /** Opens the photo dialog, taps photo or video, picks the first [n] items and taps Done. */
    private fun pick(screen: MomentPublicActivity, which: Int, n: Int) {
        screen.findViewById<View>(R.id.ivSelect).performClick()
        // The dialog is ready only once it is added and its view is created.
        AppRun.waitUntil { screen.momentPhotoDialog.isAdded && screen.momentPhotoDialog.view != null }
        // which is the dialog's photo or video entry; it starts MatisseActivity.
        screen.momentPhotoDialog.requireView().findViewById<View>(which).performClick()
        val picker = AppRun.next<MatisseActivity>().get()
        // Falls back to the first RecyclerView found depth-first in the picker's window.
        val grid = picker.window.decorView.findViewById<RecyclerView>(View.NO_ID) ?: firstGrid(picker.window.decorView)!!
        for (i in 0 until n) {
            // Measures and lays out again before every tap at a fixed 1000 by 4000, so the holder
            // at position i exists even after the previous selection rebinds the grid.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 4000)
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        (picker.window.decorView.findViewWithText("完成($n)")).performClick()
    }

    /**
     * Pre-order search: returns the view itself if it is a RecyclerView, otherwise the first hit
     * among its children in order. The lazy sequence stops at the first match.
     */
    private fun firstGrid(v: View): RecyclerView? = if (v is RecyclerView) v
    else if (v is android.view.ViewGroup) (0 until v.childCount).asSequence().mapNotNull { firstGrid(v.getChildAt(it)) }.firstOrNull() else null

    private fun View.findViewWithText(text: String): View {
        val out = ArrayList<View>()
        // Matches views whose text contains the given string, ignoring case; first throws when
        // nothing matches.
        findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
        return out.first()
    }

    private fun publishScreen(): MomentPublicActivity {
        // The storage permission is granted before the route opens, so the screen starts with it
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return open("/main/MomentPublicActivity") {}
    }

    @Test
    fun publishPhotosAndAVideoThroughThePicker() {
        AppRun.signInDemo()
        // Two images of different types and sizes.
        val a = media("a.jpg", "image/jpeg", 300); val b = media("b.png", "image/png", 200)
        mediaStore(a, b)
        val screen = publishScreen()
        pick(screen, R.id.tvPhoto, 2)
        assertEquals(2, screen.selectedPics.size)
        screen.findViewById<EditText>(R.id.etContent).setText("两张照片")
        screen.findViewById<View>(R.id.tvPublic).performClick()
        // The screen finishes right after the tap, before the upload lands in the state.
        assertTrue(screen.isFinishing)
        // New moments are placed at index 0 of AppRun.state.moments.
        AppRun.waitUntil { AppRun.state.moments[0].content == "两张照片" }
        assertEquals(2, AppRun.state.moments[0].pics.size)
        // With a default of "x", reading "" shows that the draft key exists and was emptied, not
        // just missing.
        assertEquals("", com.quararen.ut.SpUtil.getInstance(com.galmeto.base.constants.SPConstant.User.MOMENT_DRAFT)
            .getString(UserInfoManager.getUserInfo()!!.uid, "x"))

        val v = media("c.mp4", "video/mp4", 500)
        // Replaces the media store, so the second picker lists only the video.
        mediaStore(v)
        val second = publishScreen()
        pick(second, R.id.tvVideo, 1)
        second.findViewById<EditText>(R.id.etContent).setText("一段视频")
        second.findViewById<View>(R.id.tvPublic).performClick()
        AppRun.waitUntil { AppRun.state.moments[0].content == "一段视频" }
        assertTrue(AppRun.state.moments[0].video.isNotEmpty())
        val shown = feed().map { it.content }
        assertTrue(shown.containsAll(listOf("两张照片", "一段视频")))
    }

    @Test
    fun publishChecksRefuseEmptyTextMixingAndTooLargeAVideo() {
        AppRun.signInDemo()
        // The count is remembered so the end can check that none of the refused attempts added a
        // moment.
        val count = AppRun.state.moments.size
        val a = media("a.jpg", "image/jpeg", 300)
        mediaStore(a)
        val screen = publishScreen()
        // Publishing with no text and no media is refused with a toast.
        screen.findViewById<View>(R.id.tvPublic).performClick()
        AppRun.waitUntil { toast() == "请输入您要发送的动态" }
        pick(screen, R.id.tvPhoto, 1)
        // Choosing video after a photo is already picked is refused, and the one chosen photo
        // stays selected.
        screen.findViewById<View>(R.id.ivSelect).performClick()
        AppRun.waitUntil { screen.momentPhotoDialog.isAdded && screen.momentPhotoDialog.view != null }
        screen.momentPhotoDialog.requireView().findViewById<View>(R.id.tvVideo).performClick()
        AppRun.waitUntil { toast() == "视频不可与图片同时选择" }
        assertEquals(1, screen.selectedPics.size)

        // setLength makes the file 51 × 1024 × 1024 = 53,477,376 bytes without the test writing
        // them.
        val big = File(app.cacheDir, "big.mp4").apply { java.io.RandomAccessFile(this, "rw").use { it.setLength(51L * 1024 * 1024) } }
        mediaStore(Media(big.path, "video/mp4", big.length()))
        val second = publishScreen()
        pick(second, R.id.tvVideo, 1)
        second.findViewById<EditText>(R.id.etContent).setText("太大的视频")
        second.findViewById<View>(R.id.tvPublic).performClick()
        AppRun.waitUntil { toast() == "上传视频请小于50M" }
        // The refused upload leaves the screen open and the moment list unchanged.
        assertFalse(second.isFinishing)
        assertEquals(count, AppRun.state.moments.size)
    }

    @Test
    fun photoViewerPagesLoadsTheBigImageAndSaves() {
        AppRun.signInDemo()
        // The first picture of each of the first two picture moments, as absolute URLs.
        val urls = AppRun.state.moments.filter { it.pics.isNotEmpty() }.take(2).map { AppRun.state.abs(it.pics[0]) }
        // Each page uses the same URL for its thumbnail and its high-quality image, with the
        // button shown.
        val wraps = ArrayList(urls.map { u -> com.google.gson.Gson().fromJson(
            "{\"thumbnail\":\"$u\",\"highQuality\":\"$u\",\"isNeedShowButton\":true}", ImgWatchWrap::class.java)  })
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val viewer = open<PhotoListActivity>("/main/ImgList") { withParcelableArrayList("/main/img_lists", wraps) }
        val pager = viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_pager)
        assertEquals(2, pager.adapter!!.count)
        pager.currentItem = 1
        // Moving to page 1 lets the pager hold both pages, so two PhotoFragments exist.
        AppRun.waitUntil { viewer.supportFragmentManager.fragments.filterIsInstance<PhotoFragment>().size == 2 }
        // Chosen by thumbnail, since the order of fragments in the manager need not follow the
        // pager's order.
        val page = viewer.supportFragmentManager.fragments.filterIsInstance<PhotoFragment>()
            .first { it.imgWatchWrap!!.thumbnail == urls[1] }
        val picture = page.requireView().findViewById<android.widget.ImageView>(R.id.picture_view)
        AppRun.waitUntil { picture.drawable != null }
        page.requireView().findViewById<View>(R.id.btSeeBigImg).performClick()
        // The see-big-image button hides itself once tapped.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.btSeeBigImg).visibility)

        page.requireView().findViewById<View>(R.id.btnSaveImg).performClick()
        // the first save explains why storage is needed
        AppRun.waitUntil { page.childFragmentManager.fragments.any { it is com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment } }
        val tip = page.childFragmentManager.fragments.filterIsInstance<com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment>().first()
        tip.requireView().findViewWithText("确定").performClick()
        AppRun.waitUntil { toast() == "已保存到相册" }
        // The last ContentResolver insert must target external images, which is where the save
        // writes.
        val insert = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
    }

    @Test
    fun videoListPlaysTheChosenVideo() {
        AppRun.signInDemo()
        // Two stored 32-byte videos, each registered with the shadow player below.
        val urls = listOf("one", "two").map { AppRun.state.abs(AppRun.state.store("moment", "$it.mp4", "video/mp4", ByteArray(32))) }
        urls.forEach { playable(it) }
        val list = ArrayList(urls.map { u -> ComPlayAble().apply { path = u; cover = "" } })
        val sources = ArrayList<ShadowMediaPlayer>()
        // Collects each shadow player as it is created, so the last one belongs to the player the
        // screen opened.
        ShadowMediaPlayer.setCreateListener { _, shadow -> sources += shadow }
        val screen = open<com.galmeto.base.videolsit.AbsVideoListActivity<*>>("/main/VideoList") {
            // Starts at position 1, the second video.
            withInt("/main/position", 1); withParcelableArrayList("/main/video_lists", list)
        }
        val player = playerOf(screen)
        AppRun.waitUntil { player.isPlaying() }
        // The source played is the second URL, so the screen honoured the chosen position rather
        // than starting at the first.
        assertEquals(Uri.parse(urls[1]), sources.last().sourceUri)
    }

    /**
     * Reaches the player through getMVideoPlayer declared on AbsVideoListActivity, made accessible
     * by reflection; getDeclaredMethod throws if that method is not declared there.
     */
    private fun playerOf(screen: Activity): com.fenrinor.player.video.LifecycleVideoView =
        com.galmeto.base.videolsit.AbsVideoListActivity::class.java.getDeclaredMethod("getMVideoPlayer")
            .apply { isAccessible = true }.invoke(screen) as com.fenrinor.player.video.LifecycleVideoView
}
