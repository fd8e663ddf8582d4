/*
 * Full-screen player screen for one moment video, opened through the "/main/DynamicVideoActivity"
 * route. setViewData first injects the route extras. Every later step dereferences dynamicItem
 * with !!, so the screen needs that extra. It then lays the content out under a transparent status
 * bar and binds the player to the activity lifecycle and to its on-screen controller. It also
 * fills in the author, text and like count. Tapping the controller toggles play and pause. The
 * report entry opens a reason list and passes the chosen reason to the view model. Like taps only
 * change the counter shown on screen.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.quararen.ut.OsInfoUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.MomentVideo
import com.galmeto.base.dialog.ItemListReportDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.videolsit.SmallVideoCtroller
import com.belnorex.tv.app.R
import kotlinx.android.synthetic.main.activity_dynamic_video_new.*
import kotlin.jvm.JvmField

@Route(path = "/main/DynamicVideoActivity")
class DynamicVideoActivity : BaseActivity<DynamicVm>(), View.OnClickListener {
    /**
     * Filled by the generated injector from the "dynamicItem" parcelable extra when setViewData
     * calls inject.
     */
    @Autowired(required = true)
    @JvmField
    var dynamicItem: MomentVideo? = null//视频数据

    /**
     * Compared with "0" in the avatar click branch; stays "" when the extra is absent.
     */
    @Autowired(required = true)
    @JvmField
    var isFake: String = ""

    /**
     * Looked up by id in setViewData; the player is wired and given a source only when this is
     * non-null.
     */
    private var videoController: SmallVideoCtroller?=null

    override fun requestLayoutId(): Int = R.layout.activity_dynamic_video_new

    override fun isToolBarEnable(): Boolean = false

    override fun observeLiveData() {

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.llLike -> {
                // The selected state decides the direction. For example, a count of 5 becomes 6 on
                // the first tap, and a second tap restores 5 and clears the selection.
                if (tvLike.isSelected) {
                    tvLikeCount.text =
                        (tvLikeCount.text.toString().toInt() - 1).toString()
                } else {
                    tvLikeCount.text =
                        (tvLikeCount.text.toString().toInt() + 1).toString()
                }
                tvLike.isSelected = !tvLike.isSelected
            }
            R.id.ivBack->{
                finish()
            }

            R.id.ivHead->{
                if (isFake != "0"){
                    dynamicItem!!.uid.toInt()
                }

            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before anything reads dynamicItem or isFake, because both are only set by this
        // injection.
        ARouter.getInstance().inject(this)
        StatusBarUtil.transparentStatusBar(this)

        //全屏显示
        if (OsInfoUtil.supportsTransparentBar()) {
            // Lets the layout draw behind the status bar while keeping stable insets. The
            // viewStatus spacer then adds back the status bar height.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        setStatusBarPadding()

        // The player observes the activity lifecycle, so it receives the activity's lifecycle
        // events without extra calls here.
        lifecycle.addObserver(mVideoPlayer)
        ivHead.loadUrl(dynamicItem!!.avatar,
            RequestOptions().placeholder(R.drawable.default_circle_small).error(R.drawable.default_circle_small))
        ivHead.setOnClickListener(this)
        llReport.setOnClickListener {onReportClick()}
        videoController = findViewById(R.id.smallVideoController)

        smallVideoController.setOnClickListener { onPlayerClick() }
        // Attaching the controller before prepareAsync lets it receive the player's status updates
        // from the start. An empty path leaves the player without a data source.
        if (videoController != null) {
            mVideoPlayer.updateStatusListener(videoController!!, true)
            videoController?.attach(mVideoPlayer)
            if (dynamicItem!!.path.isNotEmpty()) {
                val uri= Uri.parse(dynamicItem!!.path)
                mVideoPlayer.setDataSource(uri, null,false)
                mVideoPlayer.prepareAsync()


            }
        }



        llLike.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvName.text = dynamicItem!!.nickname
        tvVideoContent.text = dynamicItem!!.content
        tvLikeCount.text = dynamicItem!!.like_num.toString()
        // The like button's initial selected state is taken from the item's isIs_follow flag.
        tvLike.isSelected = dynamicItem!!.isIs_follow
    }


    /**
     * Sizes the viewStatus spacer to the status bar height, so content is not drawn under the
     * status bar in full-screen layout.
     */
    private fun setStatusBarPadding(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val params = viewStatus.layoutParams as ConstraintLayout.LayoutParams
            params.height = StatusBarUtil.getStatusBarHeight(this)
            viewStatus.layoutParams = params
        }
    }


    /**
     * 点击举报
     */
    private fun onReportClick() {
        // Only the positive click acts. Its dialogData is cast to String and sent with the current
        // item to the view model's reportVideo.
        val dialog = ItemListReportDialog.newInstance(ConstantCacha.chatRepost)
        dialog.show(supportFragmentManager)
        dialog.setDefaultListener(object :
            BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(fragment: DialogFragment, dialogData: Any) {
                viewModel.reportVideo(
                    dynamicItem!!,
                    dialogData as String
                )
            }

            override fun onDialogNegativeClick(fragment: DialogFragment, dialogData: Any) {

            }

            override fun onDismiss(fragment: DialogFragment, dialogData: Any) {

            }
        })
    }

    /**
     * 点击播放与暂停
     */
    private fun onPlayerClick() {
        // A tap pauses while playing. Otherwise it resumes only if the player reports ready, so a
        // tap before preparation finishes does nothing.
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause()
            return
        }
        if (mVideoPlayer.isReady()) {
            mVideoPlayer.resume()
        }
    }

}
