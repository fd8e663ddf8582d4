/*
 * Phone-and-password login screen that also offers WeChat OAuth and tourist login through
 * LoginViewModel. One watcher on both fields enables the login button once the phone has at least
 * 2 characters and the password at least 8; tapping the button disables it and starts password
 * login. On failure the result listener shows a reusable error dialog. On success it closes
 * LoginActivity and this screen, and outside mode 1 it first records the session and opens the
 * main screen.
 */
package com.galmeto.biz.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.lib_multi_share.PlatformType
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.dialog.PsdErrorFragmentDialog
import com.galmeto.base.env.EnvironmentConfig
import kotlinx.android.synthetic.main.login_phone_activity.*

@Route(path = "/login/loginbyphone")
class LoginByPhoneActivity : BaseActivity<LoginViewModel>() {
    @JvmField
    @Autowired(required = false)
    var loginType: Int = 0

    // Created on the first failure and reused after that.
    var psdErrorDialog: PsdErrorFragmentDialog? = null

    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateLoginButton()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    private fun updateLoginButton() {
        val phone = etUserId.text.toString()
        val pwd = etPassWord.text.toString()
        // For example, phone "13" with password "abcdefgh" (2 and 8 characters) enables the
        // button; a 1-character phone or a 7-character password disables it.
        val isPhoneValid = phone.length > 1
        val isPwdValid = pwd.length > 7
        btn_login.isEnabled = isPhoneValid && isPwdValid
    }


    override fun observeLiveData() {
        // Hands this activity to the view model before the result listener is registered.
        viewModel.setActivityHandler(this)
        viewModel.setResultListener(object : LoginViewModel.LoginResultListener{
            override fun onLoginStart() {
                showLoadDialog("")
            }

            override fun onLoginFailed(e: Throwable) {
                hideLoadDialog()
                if (psdErrorDialog == null) {
                    psdErrorDialog = PsdErrorFragmentDialog()
                }
                psdErrorDialog?.let {
                    it.show(supportFragmentManager)
                }
                // Re-enables the button that the click handler disabled, whatever the fields now
                // contain.
                btn_login.isEnabled = true
            }

            override fun onLoginSuccess(loginData: LoginModel) {
                // Mode 1 closes both screens without hiding the loading dialog or recording the
                // session.
                if(loginType == 1){
                    ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                    finish()

                }else {
                    hideLoadDialog()
                    EnvironmentConfig.onLogin(loginData)
                    PRouter.navigateByPath(this@LoginByPhoneActivity, "/main/main")

                    ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                    finish()
                }
            }
        })
    }


    override fun requestLayoutId(): Int {
        return R.layout.login_phone_activity
    }

    override fun setViewData(savedInstanceState: Bundle?) {

        // Runs the ARouter injector so that loginType holds the "type" extra before the statistic
        // check below and before any login call reads it.
        ARouter.getInstance().inject(this)
        setTitle("")
        etUserId.addTextChangedListener(mTextWatcher)
        etPassWord.addTextChangedListener(mTextWatcher)
        btn_login.setOnClickListener{
            // Disabled at once so repeated taps cannot start overlapping logins; in this class
            // only onLoginFailed turns it back on.
            it.isEnabled = false
            val phone = this@LoginByPhoneActivity.etUserId.text.toString()
            val pwd = this@LoginByPhoneActivity.etPassWord.text.toString()
            viewModel.loginByPassword(phone,pwd,loginType)
        }

        llWeChat.setOnClickListener {
            viewModel.oauthLogin(this,PlatformType.WEIXIN,loginType)
        }

        llTourist.setOnClickListener {
            viewModel.touristLogin()
        }

        btn_forgetPwd.setOnClickListener {
            //跳转到修改密码页面
            PRouter.navigateByPath(this, "/userCenter/modifyPwdByPhone")
        }
        // Reported only when the "type" extra was absent or 0.
        if (loginType == 0){
            BuryPointHelper.buryStatistic(60)
        }
    }

}
