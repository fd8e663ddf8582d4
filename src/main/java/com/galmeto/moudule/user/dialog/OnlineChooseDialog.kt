/*
 * A status chooser dialog where the user picks between the online option and the hiding option,
 * starting from the online_status in UserInfoManager. Tapping either option updates chooseType and
 * restyles both options through updateSelection. On confirm, a user with a VIP level other than
 * empty or "0" gets the dialog closed and chooseType passed to mDefaultListener. A user without
 * one who picked the online option (chooseType 1) only gets the dialog closed. A user without one
 * who picked hiding (chooseType 0) is shown a nested CommonDialog3 that offers the noble upgrade
 * page.
 */
package com.galmeto.moudule.user.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.dialog.CommonDialog3
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.dialog_online.*

class OnlineChooseDialog : BaseDialogFragment() {

    var chooseType = 0 // 0显示信息， 1不显示信息

    // Built lazily, so it is created only the first time a non-VIP user confirms the hiding
    // option. Its positive button opens the VipNobleActivity route with type 5 and pageVipLevel 1.
    private val commonDialog3: CommonDialog3 by lazy {
        CommonDialog3(
            CommonDialog3.Build(
                "取消", "成为贵族", "成为贵族可用", true
            )
        ).apply {
            mDefaultListener =
                object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(fragment: DialogFragment, any: Any) {
                        val postcard = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                            .withInt("type", 5)
                            .withInt("pageVipLevel", 1)
                        // The context comes from the CommonDialog3 itself through this@apply, not
                        // from the outer dialog.
                        PRouter.navigatePostcard(this@apply.requireContext(), postcard)
                        dismiss()
                    }

                    override fun onDismiss(fragment: DialogFragment, any: Any) {
                        dismiss()
                    }
                }
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onLineClick(view: View) {
        // The line option maps to 1 and the hiding option to 0. The 0/1 meanings in the field
        // comment are the other way round from these handlers.
        chooseType = 1
        updateSelection(tvChooseLine, tvChooseHiding)
    }

    private fun onHidingClick(view: View) {
        chooseType = 0
        updateSelection(tvChooseHiding, tvChooseLine)
    }

    private fun onSureClick(view: View) {
        val vip = UserInfoManager.getUserInfo()?.vip
        val level = vip?.level
        // A null or empty level fails isEmpty, and "0" fails equals. For example, level "3" hands
        // chooseType to the listener, while level "0" with chooseType 0 falls through to the noble
        // prompt.
        if (!TextUtils.isEmpty(level) && !level.equals("0")) {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, chooseType)
        } else if (chooseType == 1) {
            dismiss()
        } else {
            // Both checks keep a second copy from being shown under tag "c3" if the button is
            // tapped again while the prompt is up.
            if (childFragmentManager.findFragmentByTag("c3") == null && !commonDialog3.isAdded) {
                commonDialog3.show(childFragmentManager, "c3")
            } else {
                return
            }
        }
    }

    private fun updateSelection(selected: TextView, unselected: TextView) {
        // The reminder is visible only while the hiding option (chooseType 0) is chosen.
        if (chooseType == 1) {
            tvReminder.visibility = View.GONE
        } else {
            tvReminder.visibility = View.VISIBLE
        }
        selected.isSelected = true
        selected.setTextColor(requireContext().resources.getColor(R.color.color_F3455B))
        unselected.isSelected = false
        unselected.setTextColor(requireContext().resources.getColor(R.color.color_9B9B9B))
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_online

    override fun init() {
        val userInfo = UserInfoManager.getUserInfo()
        // A null user or any status other than "1" selects the hiding option, because a null
        // receiver makes equals return false.
        if (userInfo?.online_status.equals("1")) {
            chooseType = 1
            updateSelection(tvChooseLine, tvChooseHiding)
        } else {
            chooseType = 0
            updateSelection(tvChooseHiding, tvChooseLine)
        }
        imgBack.setOnClickListener { onBackClick(it) }
        tvChooseLine.setOnClickListener { onLineClick(it) }
        tvChooseHiding.setOnClickListener { onHidingClick(it) }

        btnSure.setOnClickListener { onSureClick(it) }
    }

    init {
        // Back and outside taps do not close the dialog, so only imgBack, confirm or the prompt's
        // handlers dismiss it.
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }
}
