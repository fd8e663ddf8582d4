/*
 * Shows a centered dialog that cannot be cancelled, with a title and, when a URL is given, a video
 * view that plays that remote MP4; only the close icon dismisses it.
 */
package com.galmeto.moudule.user.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.dialog_noble_enter.*

/**
 * 贵族通知，播放远程mp4文件
 * */
class NobleEnterDialog : BaseDialogFragment() {



    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId()= R.layout.dialog_noble_enter

    override fun init() {
        arguments?. let {
            // Missing keys fall back to empty strings, so an absent URL skips playback and the
            // title stays blank.
            val title = it.getString(ENTER_TITLE_KEY,"")
            val mp4url = it.getString(ENTER_MP4_KEY,"")
            tv_tip.text = title
            if(mp4url.isNotEmpty()){
                videoView.setVideoURI(Uri.parse(mp4url))
                videoView.start()
            }
        }
        // Assumes the dialog and its window already exist when init runs; otherwise the !! throws.
        dialog!!.window!!.attributes.windowAnimations = R.style.otherDialogAnim
        ivClose.setOnClickListener { onCloseClick(it)  }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        const val  ENTER_TITLE_KEY = "ARG_ENTER_TITLE"
        const val  ENTER_MP4_KEY = "ARG_ENTER_MP4"


        /**
         * Stores both values under the companion keys that init reads back.
         */
        fun newInstance(title:String,mp4Url:String): NobleEnterDialog {
            val args = Bundle()
            val frag = NobleEnterDialog()
            args.putString(ENTER_TITLE_KEY,title)
            args.putString(ENTER_MP4_KEY,mp4Url)
            frag.arguments = args
            return frag
        }
    }
}
