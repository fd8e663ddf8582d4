/*
 * Resets the password from a phone number, an SMS code and a new password, and hands the requests
 * to ModifyPwdViewModel. Tapping tvStrCode calls sendSmsCode. When the view model posts
 * showTimeCountLiveData, the 60 second TimeCountUtil starts, and its onTick and onFinish callbacks
 * rewrite tvStrCode's label and clickability. One TextWatcher on the three fields recomputes which
 * controls are enabled after every edit. A posted finishLiveData closes the screen, while
 * ll_modify_pwd_by_former opens the /userCenter/modifyPwd route instead.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.*

@Route(path = "/userCenter/modifyPwdByPhone")
class ModifyPwdByPhoneActivity : BaseActivity<ModifyPwdViewModel>() {

    private lateinit var timeCountUtil: TimeCountUtil

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onInputChanged()
        }
    }

    private fun onInputChanged() {
        updateButtonState()
    }

    private fun updateButtonState() {
        val hasUserName: Boolean = VerificationUtils.machPhoneNum(etPhoneNumber.text)
        // While the countdown runs, the code view stays enabled whatever the phone number is.
        // onTick has made it unclickable, so no second code can be requested until onFinish.
        if (timeCountUtil.isCountDownTimering()) {
            tvStrCode.isEnabled = true
        } else {
            tvStrCode.isEnabled = hasUserName
        }
        val hasPasswor: Boolean = !TextUtils.isEmpty(etCode.text.toString())
        val hasEnsurePasswor: Boolean = !TextUtils.isEmpty(etPassWord.text.toString())
        // OK needs a valid phone number, but the SMS code and new password only need to be
        // non-empty here. The 8-character rule is checked in resetPassword.
        val btneble = hasUserName && hasPasswor && hasEnsurePasswor
        btnOk.isEnabled = btneble
    }

    private fun startCountDown(unit: Unit?) {
        timeCountUtil.start()
    }

    private fun closeOnSuccess(unit: Unit?) {
        finish()
    }

    private fun requestSmsCode(view: View) {
        val phoneNumber: String = etPhoneNumber.text.toString()
        viewModel.sendSmsCode(phoneNumber)
    }

    private fun submitPhoneModify(view: View) {
        val phoneNumber: String = etPhoneNumber.text.toString()
        val smsCode: String = etCode.text.toString()
        val newPassWord: String = etPassWord.text.toString()
        viewModel.resetPassword(phoneNumber, newPassWord, smsCode)
    }

    private fun goToOriginalPwdModify(view: View) {
        PRouter.navigateByPath(this, "/userCenter/modifyPwd")
    }

    override fun observeLiveData() {
        viewModel.showTimeCountLiveData.observe(this, Observer {
            startCountDown(it)
        })
        viewModel.finishLiveData.observe(this, Observer {
            closeOnSuccess(it)
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_modify_pwd_by_phone
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("修改密码")
        // The countdown must exist before the watchers are attached and the phone number is
        // prefilled. setText fires afterTextChanged, which reads the lateinit timeCountUtil, so an
        // earlier text change would throw.
        timeCountUtil = TimeCountUtil(60 * 1000L)
        lifecycle.addObserver(timeCountUtil)
        tvStrCode.isEnabled = false
        btnOk.isEnabled = false

        etPhoneNumber.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(mTextWatcher)
        etPassWord.addTextChangedListener(mTextWatcher)
        UserInfoManager.getUserInfo()?.cellphone?.let {
            // Only a stored number of at least 11 characters is prefilled. A shorter or missing
            // value leaves the field empty.
            if (it.length >= 11) {
                etPhoneNumber.setText(it)
            }
        }

        tvStrCode.setOnClickListener {
            requestSmsCode(it)
        }
        btnOk.setOnClickListener {
            submitPhoneModify(it)
        }
        ll_modify_pwd_by_former.setOnClickListener {
            goToOriginalPwdModify(it)
        }
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onTick(millisUntilFinished: Long) {
                // Shows the whole seconds left, truncated by integer division: 59 500 ms remaining
                // shows 59.
                tvStrCode.text = "${(millisUntilFinished / 1000)}"
                tvStrCode.isEnabled = true
                tvStrCode.isClickable = false
            }

            override fun onFinish() {
                tvStrCode.text = getString(R.string.str_send_code)
                // Resets the label, then recomputes the enabled state from the current phone
                // number before making the view clickable again.
                onInputChanged()
                tvStrCode.isClickable = true

            }

        })
    }
}
