/*
 * A cancelable, full-screen-height dialog fragment that closes itself when the user taps anywhere
 * on its root layout.
 */
package com.galmeto.live.room.dialog

import android.view.View
import android.widget.RelativeLayout
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R

class MeetTipDialog : BaseDialogFragment() {

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.HeightFullScreen)
    }


    override fun getViewLayoutId(): Int {
        return R.layout.dialog_meet_tip
    }

    override fun init() {
        // The listener sits on the root layout, so a tap anywhere in the dialog dismisses it.
        requireView().findViewById<RelativeLayout>(R.id.rlRoot)
            .setOnClickListener { onRootClick(it) }
    }

    private fun onRootClick(it: View) {
        dismiss()
    }
}
