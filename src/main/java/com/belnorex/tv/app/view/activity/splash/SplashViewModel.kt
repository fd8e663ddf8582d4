/*
 * Runs the splash-screen startup requests and reports their results through three LiveData fields.
 * startFetch loads the host config first. If that fails, SpiderBuilder fetches a replacement
 * HOST_CONFIG and startFetch runs again, until retryCount passes 2. fetchAll starts separate
 * requests: the feature switches, auto-login, the boot image and the ad placement config. Switch
 * results go to ConstantCacha, and some are also written to SharedPreferences through SpUtil.
 * Login and boot-image results go to the LiveData fields that the screen observes.
 */
package com.belnorex.tv.app.view.activity.splash

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.tortenex.spider.SpiderBuilder
import com.tortenex.spider.SpiderDoc
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.switchenv.SwitchEnvHelper
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.BootImg
import com.galmeto.base.bean.HostConfig
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.config.ShowAdConf
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.base.utils.Utility

/**
 * Also acts as the SpiderBuilder callback, so onError and onSuccess below receive the result of
 * the spider request made in onHostConfigError.
 */
class SplashViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data), SpiderBuilder.SpiderCallback {

    /**
     * Gets the loaded BootImg, or null when the request fails, so observers get a value either
     * way.
     */
    val bootImgLiveData by lazy { MutableLiveData<BootImg>() }
    /**
     * Set to true only after a successful auto-login, and to false when no user is cached or
     * auto-login fails.
     */
    val loginModelLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Only ever set to true, either after the host config loads or when the code gives up
     * retrying.
     */
    val hostConfigLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Counts host-config failures across the repeated startFetch passes that follow spider
     * successes.
     */
    var retryCount = 0

    /**
     * Each call below subscribes its own request and handles its own result, so none of them waits
     * on another.
     */
    fun fetchAll() {
        //开关
        fetchAdShowSwitch()
        // 自动登录
        checkLoginStatus()
        // 开屏广告
        fetchBootImg()

        fetchReviewAnchorSwitch()

        fetchTouristLoginTips()

        fetchShowAdConf()
    }

    /**
     * Also called again from onSuccess after HOST_CONFIG is replaced, so each pass requests the
     * current value.
     */
    @SuppressLint("CheckResult")
    fun startFetch() {
        LogUtil.debug("startFetch-->${EnvironmentConfig.HOST_CONFIG} -- ${SwitchEnvHelper.getInstance().getEnvType().type}")
        fetchHostConfig()
    }

    /**
     * 获取host配置
     */
    @SuppressLint("CheckResult")
    private fun fetchHostConfig() {
        getRepo(ConfigReposity::class.java)
                .getHostConfig(EnvironmentConfig.HOST_CONFIG)
                .subscribe(::onHostConfigLoaded, ::onHostConfigError)
    }

    private fun onHostConfigLoaded(config: HostConfig) {
        // The cache is updated before the LiveData is set, so observers that react to true read
        // the new config.
        EnvironmentConfig.updateCahceConfig(config)
        hostConfigLiveData.value = true
    }

    private fun onHostConfigError(e: Throwable) {
        e.printStackTrace()
        // 环境类型为2时不通过spider查询host，直接继续
        if (SwitchEnvHelper.getInstance().getEnvType().type == 2) {
            hostConfigLiveData.value = true
        } else {
            // Worked trace: the first failure makes the count 1 and runs the spider, and the
            // second makes it 2 and runs it again. The third makes it 3, which passes the check,
            // so at most two spider requests are made.
            retryCount++
            if (retryCount > 2) {
                hostConfigLiveData.value = true
            } else {
                // The separator comes from Utility.getSpiderKey(), and the result arrives in
                // onError or onSuccess on this object.
                val spider = SpiderBuilder()
                spider.setTimeout(8000).setCallback(this)
                        .setSeparator(Utility.getSpiderKey())
                        .setUrl("https://repo.example/spider/README.md")
                        .executeGet()
            }
        }
    }

    /**
     * A spider failure goes straight to fetchAll and does not set hostConfigLiveData.
     */
    override fun onError(e: Exception?) {
        LogUtil.error("startFetch SpiderBuilder error --> ${e?.message}")
        fetchAll()
    }

    /**
     * The fetched text becomes HOST_CONFIG as is, even when null, and host-config loading starts
     * again with it.
     */
    override fun onSuccess(s: String?, doc: SpiderDoc?) {
        LogUtil.debug("startFetch SpiderBuilder onSuccess --> $s")
        EnvironmentConfig.HOST_CONFIG = s
        startFetch()
    }

    @SuppressLint("CheckResult")
    fun checkLoginStatus() {
        // With no cached user info, no request is made and observers get false at once.
        if (UserInfoManager.getUserInfo() != null) {
            autoLogin2()
        } else {
            loginModelLiveData.value = false
        }
    }

    @SuppressLint("CheckResult")
    private fun autoLogin2() {
        getRepo(LoginReposity::class.java)
                .autoLogin(UserInfoManager.getUserId())
                .subscribe(::onAutoLoginSuccess, ::onAutoLoginError)
    }

    private fun onAutoLoginSuccess(model: LoginModel) {
        BuryPointHelper.buryStatistic(59)

        // The uid from the response is overwritten with the locally stored user id before the
        // model is saved.
        UserInfoManager.let {
            model.uid = it.getUserId()
            it.updateLoginModel(model)
        }
        loginModelLiveData.value = true
    }

    /**
     * The error message is shown as a toast after observers are told the login failed.
     */
    private fun onAutoLoginError(e: Throwable) {
        loginModelLiveData.value = false
        ToastUtil.makeShortText(getApplication<Application>(), e.message)
    }

    /**
     * 广告显示开关
     */
    @SuppressLint("CheckResult")
    fun fetchAdShowSwitch() {
        // The same "spIsShowAdv" name is also used as the SharedPreferences key in the handlers
        // that apply and restore this switch.
        getRepo(ConfigReposity::class.java)
                .getSwitchs(UserInfoManager.getUserId(), "spIsShowAdv",
                        AppUtil.getVersionCode(AppCache.getContext()).toString())
                .subscribe(::applyAdShowSwitch, ::restoreAdShowSwitch)
    }

    /**
     * 直播审核开关
     */
    @SuppressLint("CheckResult")
    fun fetchReviewAnchorSwitch() {
        getRepo(ConfigReposity::class.java)
                .getSwitchs(UserInfoManager.getUserId(), "reviewAnchor",
                        AppUtil.getVersionCode(AppCache.getContext()).toString())
                .subscribe(::applyReviewAnchor, ::logReviewAnchorError)
    }

    /**
     * 游客登录弹窗展示开关
     */
    @SuppressLint("CheckResult")
    fun fetchTouristLoginTips() {
        getRepo(ConfigReposity::class.java)
                .getSwitchs(UserInfoManager.getUserId(), "touristLoginTips",
                        AppUtil.getVersionCode(AppCache.getContext()).toString())
                .subscribe(::applyTouristLoginTips, ::logTouristLoginError)
    }

    /**
     * 根据需求展示的广告位
     */
    @SuppressLint("CheckResult")
    fun fetchShowAdConf() {
        getRepo(ConfigReposity::class.java)
                .getShowAdConf("203")
                .subscribe(::cacheShowAdConf, ::logShowAdConfError)
    }

    /**
     * 获取开屏广告
     */
    @SuppressLint("CheckResult")
    private fun fetchBootImg() {
        getRepo(ConfigReposity::class.java)
                .getBootImg()
                .subscribe(::onBootImgLoaded, ::onBootImgError)
    }

    private fun onBootImgLoaded(img: BootImg) {
        bootImgLiveData.value = img
    }

    private fun onBootImgError(e: Throwable) {
        bootImgLiveData.value = null
    }

    private fun applyAdShowSwitch(s: Switch) {
        // The switch is set in memory and persisted, so a later failed request can fall back to
        // it.
        ConstantCacha.isAdShowTotal = s.isSwitchs
        SpUtil.getInstance(SPConstant.AppConfig.spName)
                .putBoolean("spIsShowAdv",
                        ConstantCacha.isAdShowTotal)
    }

    /**
     * On failure, the last persisted value is used, or false if none was ever stored.
     */
    private fun restoreAdShowSwitch(e: Throwable) {
        ConstantCacha.isAdShowTotal = SpUtil.getInstance(SPConstant.AppConfig.spName)
                .getBoolean("spIsShowAdv", false)
        e.printStackTrace()
    }

    private fun applyReviewAnchor(s: Switch) {
        ConstantCacha.IS_REVIEW_ANCHOR = s.isSwitchs
    }

    private fun logReviewAnchorError(e: Throwable) {
        e.printStackTrace()
    }

    private fun applyTouristLoginTips(s: Switch) {
        ConstantCacha.isTouristLoginTips = s.isSwitchs
    }

    private fun logTouristLoginError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * The config's toString() text is stored under KEY_SPLASH_AD_CONF.
     */
    private fun cacheShowAdConf(s: ShowAdConf) {
        with(SPConstant.AppConfig) {
            SpUtil.getInstance(spName)
                    .putString(KEY_SPLASH_AD_CONF, s.toString())
        }
    }

    private fun logShowAdConfError(e: Throwable) {
        e.printStackTrace()
    }
}
