/*
 * Photo-or-video picker dialog. Each choice calls the matching method on the optional callback and
 * then dismisses the dialog. Close only dismisses. Set the callback before the user taps, or
 * choices are dropped.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.belnorex.tv.app.R

class MomentPhotoDialog : BaseDialogFragment() {

    interface Callback{
        fun onVideoSelected()
        fun onPhotoSelected()
    }

    private var callback: Callback? = null;

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun init() {


        // init reads the inflated view, so it relies on the dialog's view already existing.
        view!!.findViewById<TextView>(R.id.tvPhoto).setOnClickListener {
            callback?.onPhotoSelected()
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.tvVideo).setOnClickListener {
            callback?.onVideoSelected()
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dismiss()
        }

    }

    override fun getViewLayoutId(): Int   = R.layout.dialog_moment_photo
}
