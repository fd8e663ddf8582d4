/*
 * Login screen routed at /login/login that offers WeChat, phone and tourist login, each allowed
 * only while the agreement checkbox is checked. The injected type value selects the flow: with 1,
 * a back button shows, tourist login is hidden and success returns to the previous screen; with
 * other values, success opens /main/main. setViewData injects extras first, then wires clicks and
 * asks LoginViewModel for the version and feature switches. observeLiveData registers the listener
 * that opens and closes the loading dialog and handles the outcome. A single hideRunnable closes a
 * loading dialog still showing 3 seconds after resume.
 */
package com.galmeto.biz.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.quararen.lib_multi_share.IcedShare
import com.quararen.lib_multi_share.PlatformType
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.renovace2.RenovaceException
import com.quararen.toast.ToastUtil
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.quararen.ut.helper.RequestCodeCreator
import com.galmeto.base.BaseActivity
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.Utility
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.login_activity.*

@Route(path = "/login/login")
class LoginActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {

    companion object {

        /**
         * Allocated once when the companion is initialized, so every instance and every caller of
         * getRequestCode share one value.
         */
        private val requestCode = RequestCodeCreator.create();

        fun getRequestCode(): Int {
            return requestCode
        }
    }

    @JvmField
    @Autowired(name = "type", required = false)
    var type: Int = 0;

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        Log.d("${LoginActivity::class.java.name}", "requestLayoutId: ")
        return R.layout.login_activity
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        Log.d("${LoginActivity::class.java.name}","initView: ")
        // On Lollipop and later the layout draws under a transparent status bar; older versions
        // get a fullscreen window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        ivBlackBg.setOnLongClickListener {
            // Returning true consumes the long click so nothing else handles it.
            true
        }
    }

    override fun onPause() {
        super.onPause()
        // The pending auto-hide is cancelled and the dialog closed directly, so the runnable can't
        // fire while paused.
        MainThreadHelper.removeCallbacks(hideRunnable);
        hideLoadDialog()
        LogUtil.debug("login--onPause")
    }

    override fun onResume() {
        super.onResume()
        // Removing before posting leaves only one pending hide, scheduled 3000 ms after this
        // resume.
        if (loadDialog != null && loadDialog.isShowing) {
            MainThreadHelper.removeCallbacks(hideRunnable);
            MainThreadHelper.postDelayed(hideRunnable, 3000)
        }
        LogUtil.debug("lgoin--onResume")

    }

    override fun observeLiveData() {

        Log.d("${LoginActivity::class.java.name}","observeLiveData: ")
        viewModel.setActivityHandler(this)
        viewModel.setResultListener(object : LoginViewModel.LoginResultListener {
            override fun onLoginSuccess(loginData: LoginModel) {
                hideLoadDialog()
                // With type 1, onBackPressed calls super and EnvironmentConfig.onLogin is skipped;
                // other types record the login, open /main/main and finish this screen.
                if(type==1){
                    onBackPressed()
                }else{
                    LogUtil.debug("lgoin--onLoginSuccess")
                    hideLoadDialog()
                    EnvironmentConfig.onLogin(loginData)
                    PRouter.navigateByPath(this@LoginActivity, "/main/main")
                    finish()
                }
            }

            override fun onLoginFailed(e: Throwable) {
                LogUtil.debug("lgoin--onLoginFailed")
                // A RenovaceException with code 500 shows a dialog without a cancel button, saying
                // phone login works only for accounts already bound to a phone; every other
                // failure shows a short toast built from the message.
                if (e is RenovaceException) {
                    if (e.code == 500) {
                        CommonTipDialog.TipBuild()
                                .setTittle("提示")
                                .setContent("您好，您是尊贵的新用户，请您使用微信或QQ进行首次登录，手机一键登陆仅支持已绑定手机号的用户登录，感谢您的理解")
                                .isNeedCancelBtn(false)
                                .build().show(supportFM)
                    } else {
                        ToastUtil.makeShortText(this@LoginActivity, Utility.getErrMsg(e.message))
                    }
                } else {
                    ToastUtil.makeShortText(this@LoginActivity, Utility.getErrMsg(e.message))
                }
                hideLoadDialog()
            }

            override fun onLoginStart() {
                LogUtil.debug("lgoin--onLoginStart")
                showLoadDialog("")
            }
        })
        // Observed with this activity's lifecycle, so onUpdateData runs only while it is active;
        // the data comes from checkVersion in setViewData.
        viewModel.getUpdataLiveData().observe(this, Observer {
            onUpdateData(it)
        })
    }

    private fun onUpdateData(model: UpDataModel) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.debug("lgoin--onActivityResult $requestCode --- $resultCode")
        val icedShare = IcedShare
        // When IcedShare's current platform is QQ, the result goes to that platform, with data
        // passed before the codes; otherwise only a cancelled result matters, closing the loading
        // dialog.
        if (icedShare.platformType == PlatformType.QQ) {
            icedShare.platform?.onActivityResult(this, data, requestCode, resultCode)
        } else {
            if (resultCode == Activity.RESULT_CANCELED){
                hideLoadDialog()
            }
        }
    }

    override fun onBackPressed() {
        LogUtil.debug("onBackPressed")
        // type 0 finishes every activity tracked by ActivityManager instead of returning to a
        // previous screen; any other type uses the default back behavior.
        if(type==0){
            ActivityManager.getInstance().finishAllActivities();
        }else{
            super.onBackPressed()
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        Log.d("${LoginActivity::class.java.name}","setViewData: ")
        // Must come first: the type and tip checks below read the injected values, which still
        // hold their defaults (0 and empty) before this call.
        ARouter.getInstance().inject(this)
        if(type==1){
            ivBack.visibility=View.VISIBLE
            ivLoginTourist.visibility=View.GONE
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        loginByWeixin.setOnClickListener(this)
        ivLoginPhone.setOnClickListener(this)
        ivLoginTourist.setOnClickListener(this)
        mRootView.setOnLongClickListener {
            true
        }
        // Each toggle saves the state under protocolConfig/isAgreeProtocol and shows the hint only
        // while unchecked. Because this listener is attached before the switch callback sets
        // isChecked, a change made by that callback is saved too.
        cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            SpUtil.getInstance("protocolConfig").putBoolean("isAgreeProtocol",isChecked)
            if(isChecked){
                ivTipAgree.visibility=View.GONE
            }else{
                ivTipAgree.visibility=View.VISIBLE
            }
        }
        tvUserPrivate.setOnClickListener(this)
        tvUserAgreement.setOnClickListener(this)
        viewModel.checkVersion()
        if(!TextUtils.isEmpty(tip)){
            CommonTipDialog.TipBuild().setTittle("").setContent(tip).isNeedCancelBtn(false).build().show(supportFM)
        }
        (viewModel as LoginViewModel).checkSwitchs("privacyPolicy", LifeCircleCall(this){
           if(it){
               cbAgree.isChecked=SpUtil.getInstance("protocolConfig").getBoolean("isAgreeProtocol",false)
           }else{
               cbAgree.isChecked=true
           }
        })
        // With type 1 the tourist button was hidden above, so the switch is queried only for other
        // types.
        if(type!=1){
            //判断游客登录开关
            (viewModel as LoginViewModel).checkSwitchs("touristlogin", LifeCircleCall(this){
                ivLoginTourist.visibility=(if(it) View.VISIBLE else View.GONE)
            })
        }
        Log.d("${LoginActivity::class.java.name}","setViewData:end ")
    }

    inner class HideRunnable : Runnable {
        override fun run() {
            hideLoadDialog()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            loginByWeixin -> {
                checkAgreeThen {
                    viewModel.oauthLogin(this@LoginActivity, PlatformType.WEIXIN,type)
                }
            }
            ivLoginPhone -> {
                checkAgreeThen {
                    // The phone login screen receives the same type value, so its flow matches
                    // this one.
                    PRouter.navigatePostcard(this@LoginActivity,ARouter.getInstance().build("/login/loginbyphone").withInt("type",type))
                }
            }
            ivLoginTourist->{
                checkAgreeThen {
                    viewModel.touristLogin()
                }
            }
            tvUserPrivate -> {
                val model = WebTransportModel()
                model.title = "隐私政策"
                // Only the exact country code CN gets the CN document; every other country,
                // including an empty one, gets the HK variant.
                if (resources.configuration.locale.country.equals("CN")) {
                    model.url = WebUrlConfig.privacyscCh;
                } else {
                    model.url = WebUrlConfig.privacyscHk;
                }
                model.isReadProtocol = cbAgree.isChecked
                WebActivity.start(this@LoginActivity, model)
            }
            tvUserAgreement -> {
                val model = WebTransportModel()
                model.title = "用户协议"
                if (resources.configuration.locale.country.equals("CN")) {
                    model.url = WebUrlConfig.lanprotocolscCh;
                } else {
                    model.url = WebUrlConfig.lanprotocolscHk;
                }
                model.isReadProtocol = cbAgree.isChecked
                WebActivity.start(this@LoginActivity, model)
            }
        }

    }

    // One shared instance, so removeCallbacks in onPause and onResume matches the posted object.
    private val hideRunnable = HideRunnable()

    @Autowired(name = "tip",required = true)
    @JvmField
    var tip:String=""

    // Runs function only when the box is checked; otherwise it shows the hint and pulses it on
    // both axes together (scale 1 to 0.8 to 1 over 500 ms) without running the action.
    private fun checkAgreeThen(function: () -> Unit) {
        if(isAgreeChecked()){
            function.invoke()
        }else{
            ivTipAgree.visibility=View.VISIBLE
            val animY = ObjectAnimator.ofFloat(ivTipAgree,"scaleY",1.0f,0.8f,1.0f)
            val animX = ObjectAnimator.ofFloat(ivTipAgree,"scaleX",1.0f,0.8f,1.0f)
            val set = AnimatorSet()
            set.play(animX).with(animY)
            set.setDuration(500)
            set.start()
        }
    }
    fun isAgreeChecked():Boolean{
        return cbAgree.isChecked
    }
}
