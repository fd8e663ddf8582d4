/*
 * Shows one moment: author avatar and name, text, like count and state, plus a cover taken from
 * the video path or else the first picture. setViewData injects first because every later step
 * dereferences dynamicItem with !!, so a missing extra throws there. Likes change only the views:
 * the count text is parsed, moved by one and written back, and the selection flips. The report row
 * opens a list dialog, and the chosen string is passed with the moment to the view model.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.quararen.imageloader.ImageLoadListener
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.OsInfoUtil
import com.quararen.widget.GlideImageView
import com.galmeto.base.BaseActivity
import com.galmeto.base.R
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.dialog.ItemListReportDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.utils.StatusBarUtil
import kotlin.jvm.JvmField

@Route(path = "/main/DynamicActivity")
class DynamicActivity : BaseActivity<DynamicVm>(), View.OnClickListener {
    /**
     * Stays null when the intent lacks the Parcelable extra; setViewData then throws at its first
     * !!.
     */
    @JvmField
    @Autowired(required = true)
    var dynamicItem: MomentModel? = null

    /**
     * Compared with "0" when the avatar is tapped; the empty default remains when the extra is
     * absent.
     */
    @JvmField
    @Autowired(required = true)
    var isFake = ""
    override fun requestLayoutId(): Int {
        return com.belnorex.tv.app.R.layout.activity_dynamic_new
    }

    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before any read of dynamicItem below, since the fields hold only defaults until
        // injection.
        ARouter.getInstance().inject(this)
        StatusBarUtil.transparentStatusBar(this)
        // The translucent navigation flag is cleared only on devices that OsInfoUtil reports as
        // having a navigation bar.
        if (OsInfoUtil.hasNavigationBar()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        window.setBackgroundDrawable(null)
        findViewById<ImageView>(com.belnorex.tv.app.R.id.ivBack).setOnClickListener(this)
        findViewById<GlideImageView>(com.belnorex.tv.app.R.id.ivHead).setOnClickListener(this)
        // Both the placeholder and the error image are the small default circle; a null avatar
        // throws at !! before loading starts.
        findViewById<GlideImageView>(com.belnorex.tv.app.R.id.ivHead).loadUrl(
            dynamicItem!!.getAvatar()!!,
            RequestOptions().placeholder(com.belnorex.tv.app.R.drawable.default_circle_small)
                .error(com.belnorex.tv.app.R.drawable.default_circle_small)
        )
        findViewById<LinearLayout>(com.belnorex.tv.app.R.id.llReport).setOnClickListener { onReportClick() }
        // The video path wins over pictures. For example, a moment with both a video and three
        // pictures shows the video-path cover, and one with neither keeps the layout's cover.
        if (dynamicItem!!.video_path.isNotEmpty()) {
            ImageLoader.withContext(this)
                .setUrl(Uri.parse(dynamicItem!!.video_path).toString())
                .setEmptyRes(com.belnorex.tv.app.R.drawable.default_square_middle)
                .setLoadingRes(com.belnorex.tv.app.R.drawable.default_square_middle)
                .into(findViewById<ImageView>(com.belnorex.tv.app.R.id.ivDynamicCover))
        } else {
            if (dynamicItem!!.pic_path.isNotEmpty()) {
                // Only the first picture is loaded as a bitmap; onError is empty, so a failed load
                // leaves the cover unchanged.
                ImageLoader.withContext(this)
                    .setUrl(dynamicItem!!.pic_path[0])
                    .load(object : ImageLoadListener {
                        override fun onSuccess(bitmap: Bitmap?) {
                            findViewById<ImageView>(com.belnorex.tv.app.R.id.ivDynamicCover).setImageBitmap(bitmap)
                        }

                        override fun onError(e: Throwable?) {}
                    })
            }
        }
        findViewById<TextView>(com.belnorex.tv.app.R.id.tvName).setText(dynamicItem!!.nickname)
        findViewById<TextView>(com.belnorex.tv.app.R.id.tvContent)!!.text = dynamicItem!!.content

        findViewById<LinearLayout>(com.belnorex.tv.app.R.id.llLike).setOnClickListener(this)
        // onClick later parses this text back with toInt, so the view must keep holding a plain
        // integer.
        findViewById<TextView>(com.belnorex.tv.app.R.id.tvLikeCount)!!.text = dynamicItem!!.like_num.toString()
        findViewById<TextView>(com.belnorex.tv.app.R.id.tvLike)!!.isSelected = dynamicItem!!.isIs_like


    }

    /**
     * The toolbar is disabled because the layout supplies its own back button.
     */
    override fun isToolBarEnable(): Boolean {
        return false
    }

    private fun onReportClick() {
        val reports = ConstantCacha.chatRepost
        val dialog = ItemListReportDialog.newInstance(reports)
        dialog.show(supportFragmentManager)
        // The listener is attached after show; only a positive click acts, and the others are
        // no-ops.
        dialog.setDefaultListener(
            object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(mDialog: DialogFragment, `object`: Any) {
                    // The dialog's chosen object is cast to String, so a non-String value would
                    // throw here.
                    viewModel.reportMoment2(dynamicItem!!, `object` as String)
                }

                override fun onDialogNegativeClick(mDialog: DialogFragment, `object`: Any) {}
                override fun onDismiss(mDialog: DialogFragment, `object`: Any) {}
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.belnorex.tv.app.R.id.llLike -> {
                //点赞
                if (findViewById<TextView>(com.belnorex.tv.app.R.id.tvLike)!!.isSelected()) {
                    findViewById<TextView>(com.belnorex.tv.app.R.id.tvLikeCount)!!.text = (findViewById<TextView>(com.belnorex.tv.app.R.id.tvLikeCount).text.toString().toInt() - 1).toString()
                } else {
                    findViewById<TextView>(com.belnorex.tv.app.R.id.tvLikeCount)!!.text = (findViewById<TextView>(com.belnorex.tv.app.R.id.tvLikeCount).text.toString().toInt() + 1).toString()
                }
                findViewById<TextView>(com.belnorex.tv.app.R.id.tvLike)!!.isSelected = !findViewById<TextView>(com.belnorex.tv.app.R.id.tvLike)!!.isSelected()
            }
            com.belnorex.tv.app.R.id.ivHead -> if (isFake != "0") {
                dynamicItem!!.uid.toInt()
            }
            R.id.ivBack -> finish()
        }
    }


}
