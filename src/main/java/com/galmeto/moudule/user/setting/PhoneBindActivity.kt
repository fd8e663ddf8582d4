/*
 * Verifies the currently bound phone number with an SMS code before moving to the screen for
 * entering a new number. The stored user's cellphone is shown formatted and locked. tvCode calls
 * sendSms3, and on success PhoneBindViewModel emits showTimeCountLiveData, which starts the
 * countdown. btnNext calls checkPhone, and a true result cancels the countdown, closes this screen
 * and routes to the new-number screen with type 1. timeCountUtil is lateinit and assigned only in
 * setViewData, so the text watcher, the observers and updateButtonState must not run before it is
 * set.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.ext.phoneFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_phone_bind.*

/**
 * desc:绑定手机
 */
@Route(path = "/userCenter/bindPhone")
class PhoneBindActivity : BaseActivity<PhoneBindViewModel>() {

    private lateinit var timeCountUtil: TimeCountUtil

    // Only afterTextChanged acts. It re-evaluates the button state after each edit of the code
    // field.
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateButtonState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    private fun updateButtonState() {
        if (timeCountUtil.isCountDownTimering()) {
            tvCode.isClickable = false
            tvCode.isClickable = false
        }
        // Next is enabled whenever the code field is non-empty. Length and format are not checked,
        // so a single digit is enough to enable it.
        val hasCode = !TextUtils.isEmpty(etCode.text.toString())
        btnNext.isEnabled = hasCode
    }


    override fun observeLiveData() {
        viewModel.showTimeCountLiveData.observe(this, Observer {
            // Disables the code button for the countdown; the listener's onFinish re-enables it.
            tvCode.isEnabled = false
            timeCountUtil.start()
        })
        viewModel.checkPhoneLivedata.observe(this, Observer {
            // Only a true result navigates; a false value leaves the user on this screen.
            if (it!!) {
                timeCountUtil.cancel()
                finish()
                PRouter.navigatePostcard(
                    this@PhoneBindActivity,
                    ARouter.getInstance().build("/userCenter/bindPhoneNew").withInt("type", 1)
                )
            }
        })
    }


    override fun requestLayoutId(): Int = R.layout.activity_phone_bind

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("更换绑定手机号")
        timeCountUtil = TimeCountUtil(60000)
        // Registered as a lifecycle observer so the countdown helper receives this activity's
        // lifecycle events.
        lifecycle.addObserver(timeCountUtil)
        var user = UserInfoManager.getUserInfo()
        // This stored number is captured by the click listeners below. Both the SMS request and
        // the check use it, not the text in etPhone.
        var phone = user?.cellphone!!
        strPhone.text = phone.phoneFormat()
        etPhone.setText(phone.phoneFormat())
        // Starts in the already-bound view with the number uneditable; btnUnBind switches to the
        // bind layout.
        layoutBind.visibility = View.GONE
        IsBind.visibility = View.VISIBLE
        etPhone.isEnabled = false
        btnNext.isEnabled = false
        etCode.addTextChangedListener(mTextWatcher)
        tvCode.setOnClickListener {
            // Sends SMS type "6", the same type string that checkPhone sends with its request.
            viewModel.sendSms3(phone, "6")
        }
        btnNext.setOnClickListener {
            // Sends the code as typed. The view model rejects the call with a toast if no SMS id
            // has been obtained yet.
            viewModel.checkPhone(phone, etCode.text.toString())
        }
        btnUnBind.setOnClickListener {
            layoutBind.visibility = View.VISIBLE
            IsBind.visibility = View.GONE
        }
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                // When the countdown ends, the label is reset and the button becomes usable again.
                // updateButtonState re-checks Next with the current code text.
                tvCode.setText(getString(R.string.str_send_code))
                updateButtonState()
                tvCode.setEnabled(true)
                tvCode.setClickable(true)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left using integer division. For example, 59500 ms remaining
                // displays "59".
                tvCode.setText((millisUntilFinished / 1000).toString())
                tvCode.setClickable(false)

            }
        })

    }


}
