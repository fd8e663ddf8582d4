/*
 * Shows the wealth box screen. Each time the screen resumes, it reloads the box. If the loaded
 * state reports a box, the screen reveals its root layout with the boxed coin count and the
 * depositable coins. If not, it closes and routes to password setup. The deposit and withdraw
 * buttons send raw field text to the view model. The view model answers on its own LiveData with
 * an empty string for success or a message for failure. Success dialogs share one listener that
 * reloads the box on confirm, so the shown counts refresh. Two tab icons swap the deposit and
 * withdraw panels, and text watchers gate each button on its fields being non-empty.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_wealth_box_main.*

@Route(path = "/userCenter/WealthBoxMainActivity")
class WealthBoxMainActivity : BaseActivity<WealthViewModel>() {

    // Phone number from the last load that found a box. It is passed as the "cellphone" extra to
    // the modify-password screen, and stays "" until such a load arrives.
    var cellphone: String? = ""

    override fun observeLiveData() {
        viewModel.wealthLiveData.observe(this) {
            it!!.let { bean ->
                if (bean.isHasBox) {
                    cellphone = bean.cellphone
                    rlRoot.visibility = View.VISIBLE
                    tvWealthCoin.text = bean.coin_box.toString()
                    tvCanSave.text = "可存入的金币："+bean.coin_remain
                }else {
                    // Finishing before routing keeps this screen off the back stack, so leaving
                    // password setup does not return to an empty box screen.
                    this.finish()
                    PRouter.navigateByPath(
                        this,
                        "/userCenter/WealthBoxPasswordActivity"
                    )
                }
            }
        }

        viewModel.saveLiveData.observe(this) {
            // TextUtils.isEmpty treats both null and "" as success. Any other text is shown
            // verbatim as the failure message.
            if (TextUtils.isEmpty(it)) {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent("存入保险箱成功")
                    .isNeedCancelBtn(false)
                    .setListener(dialogListener).build()
                    .show(supportFM)
                // Clearing the field fires saveWatcher, which disables btnSave until a new amount
                // is typed.
                etSave.setText("")
            } else {
                // Failure dialogs get no listener, so confirming them does not reload the box.
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent(it!!)
                    .isNeedCancelBtn(false).build().show(supportFM)
            }
        }
        viewModel.outLiveData.observe(this) {
            if (TextUtils.isEmpty(it)) {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent("金币已经成功取出")
                    .setListener(dialogListener)
                    .isNeedCancelBtn(false).build().show(supportFM)
                // Clearing both fields makes outWatcher disable btnOut again.
                etOutCoin.setText("")
                etOutPwd.setText("")
            } else {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent(it!!)
                    .isNeedCancelBtn(false).build().show(supportFM)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return, for example back from the modify-password
        // screen, so the box state is always re-queried.
        viewModel.loadWealthBox()
    }

    override fun requestLayoutId(): Int {
       return R.layout.activity_wealth_box_main
    }
    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The deposit tab starts selected. Only the icon state is set here; panel visibility
        // changes on tab clicks.
        ivSave.isSelected = true
        ivSave.setOnClickListener {
            ivSave.isSelected = true
            ivGetOut.isSelected = false
            save_coin.visibility = View.VISIBLE
            getCoin.visibility = View.GONE
            tvTitle.text = "财富保险箱"
        }
        ivGetOut.setOnClickListener {
            ivSave.isSelected = false
            ivGetOut.isSelected = true
            save_coin.visibility = View.GONE
            getCoin.visibility = View.VISIBLE
            tvTitle.text = "取出金币"
        }
        // Watchers fire only on edits, so both buttons keep their layout-given enabled state until
        // the first keystroke.
        etSave.addTextChangedListener(saveWatcher)
        etOutCoin.addTextChangedListener(outWatcher)
        etOutPwd.addTextChangedListener(outWatcher)
        btnSave.setOnClickListener {
            // Amount is sent exactly as typed, without trimming or parsing here.
            viewModel.saveCoin2(etSave.text.toString())
        }
        btnOut.setOnClickListener {
            val pwd = etOutPwd.text.toString()
            val coin = etOutCoin.text.toString()
            // Arguments go coin first, then password, even though the password is read first
            // above.
            viewModel.takeoutCoin2(coin, pwd)
        }
        ivClose.setOnClickListener {
            finish()
        }
        tvForgetPwd.setOnClickListener {
            // Uses cellphone as currently held, which is "" if no box load has arrived yet.
            PRouter.navigatePostcard(
                this,
                ARouter.getInstance().build("/userCenter/WealthModifyPwdActivity")
                    .withString("cellphone", cellphone)
            )
        }
    }


    // Shared by both withdraw fields. It rereads both on every change, so it does not matter which
    // field fired it.
    private val outWatcher = object :TextWatcher{
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun afterTextChanged(p0: Editable?) {
            val pwd = etOutPwd.text.toString()
            val coin = etOutCoin.text.toString()
            // For example, coin "100" with password "" disables btnOut, and both filled enables
            // it.
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(coin)) {
                btnOut.isEnabled = false
            }else {
                btnOut.isEnabled = true
            }
        }

    }
    private val saveWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
            val s = etSave.text.toString()
            if (TextUtils.isEmpty(s)) {
                btnSave.isEnabled = false
            }else {
                btnSave.isEnabled = true
            }
        }
    }


    // Attached only to the two success dialogs. Confirming one reloads the box so the coin counts
    // match the server after a deposit or withdrawal.
    private val dialogListener: BaseDialogFragment.BaseDialogListener =
        object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                super.onDialogPositiveClick(dialog, any)
                viewModel.loadWealthBox()
            }

            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                super.onDialogNegativeClick(dialog, any)
            }

            override fun onDismiss(dialog: DialogFragment, any: Any) {
                super.onDismiss(dialog, any)
            }
        }
}
