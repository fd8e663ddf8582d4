/*
 * Drives the login screen's network work: SMS-code, password, QQ/WeChat and guest login, plus
 * sending SMS codes, checking the version and reading feature switches. Each public call gets a
 * repository from getRepo, subscribes to its result and passes success or failure to a private
 * handler. That handler records statistics through BuryPointHelper and reports to the single
 * LoginResultListener set by setResultListener. sendSms2 must succeed before loginByCode2, because
 * it stores the smsId that the code login sends. Other results go out through two lazily created
 * LiveData objects, and onCleared drops the listener and the activity-handler reference.
 */
package com.galmeto.biz.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.tortenex.deviceunique.OAIDHelper
import com.quararen.frame.IActivityHandler
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.lib_multi_share.IcedShare
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseApplication
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.SmsResult
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.ext.appContext
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.ChannelUtil
import com.tencent.tauth.Tencent
import java.lang.ref.WeakReference

/**
 * Takes the Application and an optional Bundle and hands both to BaseViewModel; it adds no state
 * of its own from them.
 */
class LoginViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {

    // 第三方授权用户信息
    private var authUserInfo: AuthUserInfo? = null
    /**
     * 短信验证码id
     */
    var smsId = ""
    // 事件回调
    private var resultListener: LoginResultListener? = null

    /**
     * 验证码登录
     * @param code 验证码 code
     */
    @SuppressLint("CheckResult")
    fun loginByCode2(phone: String, code: String, type: Int) {
        // The guard runs before onLoginStart, so an attempt made without a requested code never
        // signals a start; it only shows a toast.
        if (TextUtils.isEmpty(smsId)) {
            ToastUtil.makeShortText(appContext(), "请先获取验证码")
            return
        }
        resultListener?.onLoginStart()
        // 0 未登录 1已登录
        var id = ""
        // With type 1 the login is bound to the current user, so getUserInfo must be non-null here
        // or the !! throws before any request; any other type sends an empty id.
        if (type == 1) {
            id = UserInfoManager.getUserInfo()!!.uid
        }

        // The Disposable returned by subscribe is not kept, which is why the CheckResult lint is
        // suppressed on these methods.
        getRepo(LoginReposity::class.java)
            .loginByCode(phone, code, smsId, id)
            .subscribe(
                {
                    handleCodeLoginSuccess(it)
                },
                {
                    handleCodeLoginError(it)
                }
            )
    }

    /**
     * The new-user event fires only when isNewX and comes before the listener is told, while the
     * code-login event fires after it.
     */
    private fun handleCodeLoginSuccess(model: LoginModel) {
        UserInfoManager.setLastReferer("sy")
        if (model.isNewX) {
            BuryPointHelper.buryStatistic(5)
        }
        resultListener?.onLoginSuccess(model)
        BuryPointHelper.buryStatistic(57)
    }

    private fun handleCodeLoginError(e: Throwable) {
        resultListener?.onLoginFailed(e)
    }

    /**
     * 密码登录
     * @param password 密码
     */
    @SuppressLint("CheckResult")
    fun loginByPassword(phone: String, password: String, type: Int) {
        // Unlike loginByCode2 there is no smsId guard, so onLoginStart fires at once.
        resultListener?.onLoginStart()
        // 0 未登录 1已登录
        var id = ""
        if (type == 1) {
            id = UserInfoManager.getUserInfo()!!.uid
        }
        getRepo(LoginReposity::class.java)
            .login(phone, password, id)
            .subscribe(
                {
                    handlePasswordLoginSuccess(it)
                },
                {
                    handlePasswordLoginError(it)
                }
            )
    }

    /**
     * The referer is set and the statistic recorded before the listener runs, so anything the
     * listener reads already sees "sy".
     */
    private fun handlePasswordLoginSuccess(model: LoginModel) {
        UserInfoManager.setLastReferer("sy")
        BuryPointHelper.buryStatistic(61)
        resultListener?.onLoginSuccess(model)
    }

    private fun handlePasswordLoginError(e: Throwable) {
        resultListener?.onLoginFailed(e)
    }

    /**
     * 授权登录
     * @param context  上下文
     * @param platform 平台登录类型
     * @param get_type 1 时携带当前登录用户的 uid
     */
    fun oauthLogin(context: Activity, platform: PlatformType, get_type: Int) {
        resultListener?.onLoginStart()
        // For QQ only, any earlier session on a fresh Tencent instance is logged out before the
        // new authorisation starts.
        if (platform == PlatformType.QQ) {
            Tencent.createInstance("YOUR_QQ_APP_ID", context).logout(context)
        }
        // Results and errors from IcedShare are forwarded through context.runOnUiThread, so the
        // listener calls made from them run on the main thread.
        IcedShare.login(context, platform, object : LoginListener() {
            override fun onUserInfo(userInfo: AuthUserInfo) {
                super.onUserInfo(userInfo)
                context.runOnUiThread { handleLoginSuccess(userInfo, platform, get_type) }
            }

            private fun handleLoginSuccess(userInfo: AuthUserInfo, type: PlatformType, get_type: Int) {
                // 已获取授权信息 拉起登录流程
                requestThirdPartyLogin(userInfo, type, get_type)
            }

            override fun onCancel() {
                super.onCancel()
                // A cancelled authorisation is reported to the listener as a failure with a fixed
                // message, and a toast is also shown.
                context.runOnUiThread { resultListener?.onLoginFailed(Exception("登录取消")) }
                Toast.makeText(context, "登录取消", Toast.LENGTH_SHORT).show()
            }

            override fun onError(errorMsg: String) {
                super.onError(errorMsg)
                context.runOnUiThread { showLoginError(errorMsg, context) }
            }

            private fun showLoginError(errorMsg: String, activity: Activity) {
                resultListener?.onLoginFailed(Exception(errorMsg))
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun requestThirdPartyLogin(info: AuthUserInfo, platform: PlatformType, getType: Int) {
        // QQ uses openid and WeChat uses UserId as the account key; any other platform yields an
        // empty string.
        val openid = when (platform) {
            PlatformType.QQ -> info.openid
            PlatformType.WEIXIN -> info.UserId
            else -> ""
        }

        // An empty key ends the flow here without calling resultListener, so the earlier
        // onLoginStart gets no matching success or failure.
        if (openid.isEmpty()) {
            return
        }

        var id = ""
        if (getType == 1) {
            id = UserInfoManager.getUserInfo()!!.uid
        }
        // Sends the platform code from getPlatformCode, the profile fields,
        // BaseApplication.watchTime and the optional bound uid; withShowLoading(this) attaches a
        // loading indicator to the request.
        getRepo(LoginReposity::class.java)
            .openclientlogin(
                getPlatformCode(platform),
                openid,
                info.nickName,
                info.headImgUrl,
                info.sex,
                BaseApplication.watchTime,
                id
            )
            .withShowLoading(this)
            .subscribe(
                {
                    onThirdPartyLoginSuccess(platform, it)
                },
                {
                    onThirdPartyLoginError(it)
                }
            )
    }

    /**
     * The listener is told first; the referer and statistics follow, and only for WeChat and QQ.
     */
    private fun onThirdPartyLoginSuccess(platform: PlatformType, model: LoginModel) {
        resultListener?.onLoginSuccess(model)
        when (platform) {
            PlatformType.WEIXIN -> {
                UserInfoManager.setLastReferer("weixin")
                if (model.isNewX) {
                    BuryPointHelper.buryStatistic(2) //微信新用户注册
                }
                BuryPointHelper.buryStatistic(54) //微信登录
            }
            PlatformType.QQ -> {
                UserInfoManager.setLastReferer("qq")
                if (model.isNewX) {
                    BuryPointHelper.buryStatistic(3) //QQ新用户注册
                }
                BuryPointHelper.buryStatistic(55) //qq登录
            }
            else -> {
            }
        }
    }

    private fun onThirdPartyLoginError(throwable: Throwable) {
        throwable.printStackTrace()
        resultListener?.onLoginFailed(throwable)
    }

    /**
     * 手机验证码发送
     */
    @SuppressLint("CheckResult")
    fun sendSms2(cellphone: String, type: String) {
        // The type string is passed to the repository unchanged; a loading indicator is shown
        // while the request runs.
        getRepo(UserReposity::class.java)
            .sendSms(cellphone, type)
            .withShowLoading(this)
            .subscribe(
                {
                    onSmsSent(it)
                },
                {
                    onSmsError(it)
                }
            )
    }

    /**
     * Stores the id that loginByCode2 needs, then posts Unit to start the countdown; setValue is
     * used, which LiveData accepts only on the main thread.
     */
    private fun onSmsSent(result: SmsResult) {
        this.smsId = result.smsid
        val toast = Toast.makeText(appContext(), "验证码发送成功", Toast.LENGTH_SHORT)
        toast.show()

        getShowTimeCountLiveData().value = Unit
    }

    /**
     * The toast appears only when the error has a non-null message.
     */
    private fun onSmsError(it: Throwable) {
        it.printStackTrace()
        it.message?.asToast(appContext())
    }

    /**
     * 游客登录
     */
    @SuppressLint("CheckResult")
    fun touristLogin() {
        // The uuid is the stored SP value if present, otherwise an OAIDHelper id seeded with
        // channel + versionCode + appId; for channel "abc", version 12 and appId 7 the seed is
        // "abc127". The fallback is computed on every call, since Kotlin evaluates the argument
        // first.
        val channel = ChannelUtil.getChannel(AppCache.getContext())
        val i = AppUtil.getVersionCode(AppCache.getContext())
        val uuid = SpUtil
            .getInstance(SPConstant.Config.spName)
            .getString(
                SPConstant.Config.UUID,
                OAIDHelper.getUniqueId(AppCache.getContext(), channel + i + BaseApplication.appId)
            )

        // onLoginStart fires only after the uuid lookup, so a failure while building it gives no
        // start signal.
        resultListener?.onLoginStart()
        getRepo(LoginReposity::class.java)
            .touristLogin("203", uuid, ChannelUtil.getChannel(AppCache.getContext()))
            .subscribe(
                {
                    onTouristLoginSuccess(it)
                },
                {
                    onTouristLoginError(it)
                }
            )
    }

    /**
     * The new-user event is recorded before the guest-login event, and the listener is called
     * last.
     */
    private fun onTouristLoginSuccess(model: LoginModel) {
        if (model.isNewX) {
            if (model.isNewX) {
                BuryPointHelper.buryStatistic(6) //游客新用户注册
            }
        }
        BuryPointHelper.buryStatistic(58) //游客登录
        resultListener?.onLoginSuccess(model)
    }

    private fun onTouristLoginError(throwable: Throwable) {
        resultListener?.onLoginFailed(throwable)
        // The toast is shown only for a non-null message, after the listener has been told.
        throwable.message?.asToast()
    }

    /**
     * Maps the platform to the code the server expects; any platform other than WeChat and QQ
     * yields "unkown".
     */
    private fun getPlatformCode(platform: PlatformType) = when (platform) {
        PlatformType.WEIXIN -> "weixin"
        PlatformType.QQ -> "qq"
        else -> "unkown"
    }

    /**
     * Created on first access; the value is always Unit, so observers react to the event itself
     * rather than to data.
     */
    private val showTimeCountLiveData: Lazy<MutableLiveData<Unit>> = lazy { MutableLiveData<Unit>() }

    fun getShowTimeCountLiveData(): MutableLiveData<Unit> {
        return showTimeCountLiveData.value
    }

    // 获取版本信息
    private val updataLiveData: Lazy<MutableLiveData<UpDataModel>> = lazy { MutableLiveData<UpDataModel>() }

    fun getUpdataLiveData(): MutableLiveData<UpDataModel> = updataLiveData.value

    /**
     * 升级
     */
    @SuppressLint("CheckResult")
    fun checkVersion() {
        getRepo(ConfigReposity::class.java)
            .getVersion("android", BaseApplication.appId.toString(), "0",)
            .subscribe(
                {
                    onVersionUpdated(it)
                },
                {
                    onVersionError(it)
                }
            )
    }

    private fun onVersionUpdated(model: UpDataModel) {
        getUpdataLiveData().value = model
    }

    private fun onVersionError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * 获取指定位置的开关状态
     */
    @SuppressLint("CheckResult")
    fun checkSwitchs(posi: String, lifeCallBack: LifeCircleCall<Boolean>) {
        getRepo(ConfigReposity::class.java)
            .getSwitchs(UserInfoManager.getUserId(), posi, AppUtil.getVersionCode(AppCache.getContext()).toString())
            .subscribe(
                {
                    onSwitchsLoaded(lifeCallBack, it)
                },
                {
                    onSwitchsError(it)
                }
            )
    }

    private fun onSwitchsLoaded(lifeCallBack: LifeCircleCall<Boolean>, it: Switch) {
        lifeCallBack.onNext(it.isSwitchs)
    }

    private fun onSwitchsError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Held weakly so this ViewModel does not keep the Activity behind the handler alive.
     */
    private var activityHandler: WeakReference<IActivityHandler>? = null

    fun setActivityHandler(contextHandler: IActivityHandler) {
        this.activityHandler = WeakReference(contextHandler)
    }

    /**
     * Accepts null, which detaches the screen; later callbacks are then dropped.
     */
    fun setResultListener(listener: LoginResultListener?) {
        this.resultListener = listener
    }

    /**
     * Each login call reports onLoginStart first and then at most one of onLoginSuccess or
     * onLoginFailed; the code login and the empty-key QQ/WeChat case can end with neither.
     */
    interface LoginResultListener {

        fun onLoginSuccess(model: LoginModel)

        fun onLoginStart()

        fun onLoginFailed(throwable: Throwable)
    }

    /**
     * Both references are released so that the Activity-linked listener and handler are not held
     * past the ViewModel's life.
     */
    override fun onCleared() {
        super.onCleared()
        activityHandler?.clear()
        activityHandler = null
        resultListener = null
    }
}
