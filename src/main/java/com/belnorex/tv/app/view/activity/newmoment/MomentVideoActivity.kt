/*
 * Shows one moment's video full screen under a transparent status bar. Its route fields are filled
 * by ARouter injection, which setViewData runs first because every later step reads dynamicItem.
 * It binds the author's avatar, name, text and like state, connects the small video controller to
 * the player and starts asynchronous preparation when a video path exists. Taps toggle play and
 * pause, flip the like count on screen, open a report dialog that calls the view model, or close
 * the page.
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
import com.fenrinor.player.video.AbsVideoPlayer
import com.quararen.ut.OsInfoUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.dialog.ItemListReportDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.utils.StatusBarUtil
import com.galmeto.base.videolsit.SmallVideoCtroller
import com.belnorex.tv.app.R
import kotlinx.android.synthetic.main.activity_dynamic_video_new.*
import kotlin.jvm.JvmField

@Route(path = "/main/MomentVideoActivity")
class MomentVideoActivity : BaseActivity<DynamicVm>(), View.OnClickListener {
    override fun requestLayoutId(): Int {
        return R.layout.activity_dynamic_video_new
    }


    /**
     * Set by injection. It is dereferenced with !! everywhere, so a launch without this extra
     * throws on first use.
     */
    @JvmField
    @Autowired(required = true)
    var dynamicItem: MomentModel? = null
    private var videoController: SmallVideoCtroller? = null

    /**
     * Stays "" when the extra is absent. The avatar tap compares it with "0".
     */
    @JvmField
    @Autowired(required = true)
    var isFake: String = ""

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun observeLiveData() {

    }

    /**
     * Sizes the viewStatus spacer to the status bar height, so content drawn under the transparent
     * bar is pushed below it. Below API 19 the spacer keeps its layout height.
     */
    private fun setStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            val params =
                viewStatus.layoutParams as ConstraintLayout.LayoutParams
            params.height = StatusBarUtil.getStatusBarHeight(this)
            viewStatus.layoutParams = params
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must come before any use of dynamicItem or isFake below.
        ARouter.getInstance().inject(this)
        StatusBarUtil.transparentStatusBar(this)
        if (OsInfoUtil.supportsTransparentBar()) {
            // Drops translucent navigation and lays the content out fullscreen and stable, so it
            // extends under the status bar. setStatusBarPadding then offsets it.
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.decorView
                .systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        setStatusBarPadding()
        lifecycle.addObserver(mVideoPlayer)
        ivHead.loadUrl(
            dynamicItem!!.avatar,
            RequestOptions().placeholder(R.drawable.default_circle_small).error(R.drawable.default_circle_small)
        )
        ivHead.setOnClickListener(this)
        llReport.setOnClickListener { onReportClick(it) }

        videoController = smallVideoController as SmallVideoCtroller?
        smallVideoController.setOnClickListener { onVideoClick(it) }

        // The controller registers as the player's status listener and attaches to it. Only a
        // non-empty path is parsed and prepared asynchronously. With an empty path the player is
        // never prepared, so onVideoClick's isReady check fails.
        videoController?.run {
            val primaryVideoController = mVideoPlayer as AbsVideoPlayer
            primaryVideoController.updateStatusListener(
                this,
                true
            )

            attach(mVideoPlayer)
            if (dynamicItem!!.video_path.isNotEmpty()) {
                val uri = Uri.parse(dynamicItem!!.video_path)
                primaryVideoController.setDataSource(uri, null, false)
                primaryVideoController.prepareAsync()
            }
        }
        llLike.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvName.setText(dynamicItem!!.nickname)
        tvVideoContent.setText(dynamicItem!!.content)
        tvLikeCount.setText(dynamicItem!!.like_num.toString())
        tvLike.setSelected(dynamicItem!!.isIs_like)

    }

    //举报
    private fun onReportClick(view: View) {
        // Options come from the cached report list. A positive click passes the chosen item, cast
        // to String, to reportMoment2 along with this moment.
        val items = ConstantCacha.chatRepost
        val dialog = ItemListReportDialog.newInstance(items)
        dialog.show(supportFragmentManager)
        dialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, data: Any) {
                viewModel.reportMoment2(
                    dynamicItem!!,
                    data as String
                )
            }

            override fun onDialogNegativeClick(dialog: DialogFragment, data: Any) {

            }

            override fun onDismiss(dialog: DialogFragment, data: Any) {

            }
        })
    }

    //点击视频，播放或暂停
    private fun onVideoClick(view: View) {
        // Pauses when playing. Otherwise it resumes only once the player is ready, so taps during
        // preparation do nothing.
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause()
        } else {
            if (mVideoPlayer.isReady()) {
                mVideoPlayer.resume()
            }
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            // The back button's id comes from the base module's resources, not this app's.
            com.galmeto.base.R.id.ivBack -> {
                finish()
            }
            // The like count changes only on screen, based on the current selected state. For
            // example, "12" while liked becomes "11" and the heart becomes unselected. toInt
            // throws if the text is not a number.
            R.id.llLike -> {
                if (tvLike.isSelected) {
                    tvLikeCount.setText((tvLikeCount.text.toString().toInt() - 1).toString())
                } else {
                    tvLikeCount.setText((tvLikeCount.text.toString().toInt() + 1).toString())
                }
                tvLike.setSelected(!tvLike.isSelected)
            }
            R.id.ivHead -> {
                // Runs for any value except "0", including the default empty string.
                if (isFake != "0") {
                    dynamicItem!!.uid.toInt()
                }
            }

        }

    }


}
