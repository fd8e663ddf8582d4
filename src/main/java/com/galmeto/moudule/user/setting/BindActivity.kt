/*
 * Binds a phone number, or changes the bound one, using an SMS code. Edits to either field run
 * refreshState, which enables the send-code button only for a number that passes VerificationUtils
 * and only while no countdown runs. The bind button needs both a valid number and a non-empty
 * code. A sent code starts a 60-second countdown through showTimeCountLiveData, and a true bind
 * result closes the screen.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_bind.*

/**
 * 绑定手机
 */
@Route(path = "/userCenter/bindPhoneNew")
class BindActivity : BaseActivity<PhoneBindViewModel>() {
    // @JvmField lets ARouter set the field directly; because required is false, it stays 0 (bind)
    // when no extra is passed.
    @JvmField
    @Autowired(required = false)
    var type = 0 //0绑定 1修改

    // It is created in setViewData before the text watchers are added, because refreshState reads
    // it on every edit.
    private lateinit var timeCountUtil: TimeCountUtil

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            refreshState()
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_bind
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection runs before any click reads type.
        ARouter.getInstance().inject(this)
        title = "绑定手机"
        //初始化倒计时部分
        timeCountUtil = TimeCountUtil(60 * 1000L)
        // It is registered with the activity lifecycle so the timer receives this screen's
        // lifecycle events.
        lifecycle.addObserver(timeCountUtil)
        tvCode.isEnabled = false
        btnBind.isEnabled = false
        etPhone.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(mTextWatcher)

        tvCode.setOnClickListener {
            // Clicking only sends the request; the countdown starts when showTimeCountLiveData
            // emits.
            viewModel.sendSms3(etPhone.text.toString(), "4")
        }

        btnBind.setOnClickListener {
            // Type 0 binds; any other value changes the number.
            if (type == 0) {
                viewModel.bindPhone(etPhone.text.toString(), etCode.text.toString())
            } else {
                viewModel.changePhone(etPhone.text.toString(), etCode.text.toString())
            }
        }

        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onTick(millisUntilFinished: Long) {
                tvCode.text = (millisUntilFinished / 1000).toString()
                tvCode.isEnabled = false
                tvCode.isClickable = false
            }

            override fun onFinish() {
                // refreshState sets the bind button, and the two lines after it then enable the
                // send button whatever the phone check gave.
                tvCode.text = getString(R.string.str_send_code)
                refreshState()
                tvCode.isClickable = true
                tvCode.isEnabled = true
            }
        })

    }

    override fun observeLiveData() {
        viewModel.showTimeCountLiveData.observe(this, Observer {
            timeCountUtil.start()
        })

        viewModel.bindPhoneLivedata.observe(this, Observer {
            // Only true closes the screen.
            if (it!!) {
                finish()
            }
        })
    }

    // For example, a valid number with an empty code and no countdown enables send but leaves bind
    // disabled.
    private fun refreshState() {
        //手机号是否符合规则
        val machPhoneNum = VerificationUtils.machPhoneNum(etPhone.text)
        // While the countdown runs, the send button stays disabled even for a valid number.
        if (timeCountUtil.isCountDownTimering()) {
            tvCode.isEnabled = false
            tvCode.isClickable = false
        } else {
            tvCode.isEnabled = machPhoneNum
        }
        //验证码是否有输入
        val hasCode = !TextUtils.isEmpty(etCode.text.toString())
        //都满足
        btnBind.isEnabled = machPhoneNum && hasCode
    }

}
