/*
 * Phone-and-SMS-code login screen. Watchers on the phone and code fields keep cached copies of
 * their text, show the clear icon and enable the login button. Tapping the send-code label checks
 * the phone format and asks LoginViewModel for an SMS, and the view model's time-count live data
 * then starts a one-minute resend countdown. Login goes through the view model, and its result
 * listener drives the loading dialog, the session record and navigation to the main screen.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.ext.asToast
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.utils.VerificationUtils
import kotlinx.android.synthetic.main.activity_login_code.*

//手机验证码登录
@Route(path = "/login/LOGIN_BY_CODE")
class LoginByCodeActivity: BaseActivity<LoginViewModel>(),View.OnClickListener{
    // Filled from the "type" intent extra. With 1, a successful login only closes screens; any
    // other value records the session and opens the main screen.
    @JvmField
    @Autowired(required = false)
    var loginType: Int = 0
    // Cached field text. phone is refreshed only by the phone field's watcher; code is read again
    // whenever the login button state is recomputed.
    private var phone = ""
    private var code = ""
    // 1 * 60 * 1000 = 60,000 ms countdown for the resend label; its tick and finish callbacks are
    // set in setViewData.
    private val timeCounter = TimeCountUtil(1 * 60 * 1000L)
    override fun observeLiveData() {

        // Each emission starts the countdown, and the emitted value is ignored.
        viewModel.getShowTimeCountLiveData().observe(this){
            timeCounter.start()
        }
        viewModel.setResultListener(object : LoginViewModel.LoginResultListener{
            override fun onLoginStart() {
                showLoadDialog("")
            }

            // Hides the dialog and toasts the message that Utility.getErrMsg derives from the
            // exception's message.
            override fun onLoginFailed(e: Throwable) {
                hideLoadDialog()
                ToastUtil.makeShortText(this@LoginByCodeActivity,
                    Utility.getErrMsg(
                        e.message
                    ))

            }

            override fun onLoginSuccess(loginData: LoginModel) {
                // This branch neither hides the loading dialog nor calls
                // EnvironmentConfig.onLogin. It asks ActivityManager for an activity of this same
                // class and then finishes this instance as well.
                if (loginType == 1) {
                    ActivityManager.getActivity(LoginByCodeActivity::class.java)?.finish()
                    finish()
                } else {
                    hideLoadDialog()
                    // Records the login before opening /main/main, then closes the tracked
                    // instance of this screen and this one.
                    EnvironmentConfig.onLogin(loginData)
                    PRouter.navigateByPath(this@LoginByCodeActivity, "/main/main")
                    ActivityManager.getActivity(LoginByCodeActivity::class.java)?.finish()
                    finish()
                }
            }
        })

    }


    override fun onClick(view: View) {
        when(view.id){
            R.id.tv_time_count -> {
                // Checks the cached phone, which the phone watcher refreshes on every edit; an
                // invalid number gets a toast and no SMS request.
                if (!VerificationUtils.machPhoneNum(this@LoginByCodeActivity.phone)) {
                    "请输入正确格式".asToast()
                    return
                }
                // The countdown is not started here; it starts only when the view model posts to
                // its time-count live data.
                viewModel.sendSms2(this@LoginByCodeActivity.phone, "2")
            }
            R.id.btn_login_code -> {

                // The button can only be enabled while both cached strings are non-empty;
                // loginType is passed through to the view model.
                viewModel.loginByCode2(phone, code,loginType)

            }
            R.id.ivAccountDel ->{
                // Clearing fires the phone watcher, which hides this icon and disables the login
                // button.
                etUserId.text.clear()
            }
            R.id.tv_login_byaccount ->{
                // Forwards loginType as the "type" extra, so the password screen's injector reads
                // the same mode.
                PRouter.navigatePostcard(
                    this@LoginByCodeActivity,
                    ARouter.getInstance().build("/login/loginbyphone").withInt("type",loginType)
                )
            }
        }
    }
    // Also refreshes the cached phone; the clear icon is visible only while the field has text.
    private fun updateClearButton() {
        phone = etUserId.text.toString()
        if (phone.isNotEmpty()){
            ivAccountDel.visibility = View.VISIBLE
        }else {
            ivAccountDel.visibility = View.GONE
        }
    }

    private fun updateLoginButton() {
        code = etCode.text.toString()
        // Recomputed on both phone and code edits.
        btn_login_code.isEnabled = code.isNotEmpty() && phone.isNotEmpty()
        // Text color follows the enabled state just set: white when enabled, grey otherwise.
        btn_login_code.setTextColor(if (btn_login_code.isEnabled) resources.getColor(R.color.white) else resources.getColor(R.color.color_bfbfbf))
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_code
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Registers the counter as an observer of this activity's lifecycle.
        lifecycle.addObserver(timeCounter)
        setTitle("手机验证码登录")
        etUserId.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(codeTextWatcher)

        btn_login_code.setOnClickListener(this)
        tv_time_count.setOnClickListener(this)
        ivAccountDel.setOnClickListener(this)

        tv_login_byaccount.setOnClickListener(this)


        //协议
        val spannableString = SpannableString(getString(R.string.login_code_tip))
        // The span covers indices 2 to 12 of the tip string, because end index 13 is exclusive.
        // The string must therefore have at least 13 characters, or setSpan throws.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtil.debug("onClickonClick11")
                val protocolModel = WebTransportModel()
                protocolModel.title = "中国移动认证服务条款"
                // Only a country of exactly "CN" selects the first terms URL; any other country,
                // including an empty one, selects the second.
                if (resources.configuration.locale.country == "CN") {
                    //中英文协议
                    protocolModel.url = WebUrlConfig.lanprotocolscCh
                } else {
                    protocolModel.url = WebUrlConfig.lanprotocolscHk
                }
                WebActivity.start(this@LoginByCodeActivity, protocolModel)
            }

            // Keeps the default link styling from super, then overrides it to red text with no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = false
            }
        }, 2, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE )
        tv_login_code_tip.text = spannableString

        timeCounter.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener{
            // When counting ends, the label is re-enabled with the resend text and the highlight
            // color.
            override fun onFinish() {
                tv_time_count.text = "重新发送"
                tv_time_count.setTextColor(resources.getColor(R.color.color_ff4444))
                tv_time_count.isEnabled = true
            }

            // Integer division drops the remainder: 45,300 ms left shows "45s" before the resend
            // text, and the label stays disabled.
            override fun onTick(millisUntilFinished: Long) {
                tv_time_count.isEnabled = false
                tv_time_count.text =
                    StringBuilder().append(millisUntilFinished / 1000).append("s后重新发送")
                        .toString()
                tv_time_count.setTextColor(resources.getColor(R.color.color_9b9b9b))
                btn_login_code.visibility = View.VISIBLE
            }

        })

    }


    // The phone watcher refreshes the cached phone before the button state, because
    // updateLoginButton reads that cached value.
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateClearButton()
            updateLoginButton()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // The code watcher only updates the button state, since nothing else depends on the code.
    private val codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateLoginButton()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
