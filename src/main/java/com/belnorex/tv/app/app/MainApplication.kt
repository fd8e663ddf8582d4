/*
 * Sets up process-wide services when the app starts: onCreate runs init and then stores the
 * singleton. init configures the WebView data directory, router, toast filter, login environment,
 * HTTP client, image loader, user info, sharing and IM, then dispatches the refresh-layout
 * defaults and the lifecycle watcher to the main thread. UserInfoManager is initialised before
 * initIM because the IM user provider reads login state and token from it. The companion's
 * isKilled flag is shared with PreventProcessKill, which reads and clears it.
 */
package com.belnorex.tv.app.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView
import android.widget.Toast

import androidx.multidex.MultiDex

import com.quararen.lib_multi_share.IcedShare
import com.quararen.lib_multi_share.IcedShareConfiguration
import com.quararen.prouter.PRouter
import com.quararen.prouter.permission.PermissionDispatcher
import com.quararen.imageloader.ImageLoader
import com.quararen.renovace2.Renovace
import com.quararen.toast.ToastFactory
import com.quararen.ut.constans.Constants
import com.galmeto.base.BaseApplication
import com.galmeto.base.MyToastImpl
import com.galmeto.base.config.AppHttpConfig
import com.galmeto.base.helper.LoginSwitchHelper
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.im.IMManager
import com.galmeto.im.UserinfoProvider
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.base.utils.Utility
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer
import com.scwang.smartrefresh.layout.api.RefreshLayout

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainApplication : BaseApplication() {

    companion object {
        /**
         * Delegates.notNull throws if this is read before onCreate assigns it, including from
         * anything init() runs, since the assignment comes after init().
         */
        var instance: MainApplication by Delegates.notNull()
        /**
         * Starts true in every new process; PreventProcessKill sets it false when the splash opens
         * as a normal entry.
         */
        var isKilled = true
    }

    override fun onCreate() {
        super.onCreate()
        init()
        instance = this
    }

    private fun init() {
        // From Android P a WebView data directory cannot be shared between processes, so each
        // process gets a suffix from its own process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // 28
            WebView.setDataDirectorySuffix(getProcessName())
        }
        initRouter(this)
        initToast()
        // The env switch sets the host config address; the saved session is read before any request.
        LoginSwitchHelper.init(this)
        Renovace.init(this, AppHttpConfig::class.java, Constants.isDebug)
        ImageLoader.initDefault(this)
        UserInfoManager.init()
        IcedShare.init(this, IcedShareConfiguration.createBuilder()
            .setWeixinAppIdAndSecret("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
            .setQqAppId("YOUR_QQ_APP_ID").build())
        initIM()
        // The block is dispatched to the main thread instead of running inline, so the refresh
        // defaults and the lifecycle watcher are registered after this call returns.
        GlobalScope.launch(Dispatchers.Main) {
            // 全局默认刷新配置
            SmartRefreshLayout.setDefaultRefreshInitializer(object : DefaultRefreshInitializer {
                override fun initialize(context: Context, layout: RefreshLayout) {
                    // Rebound 350 ms, header height 60 dp, and a drag rate of 0.5, so the content
                    // moves half the finger's distance; this applies to every SmartRefreshLayout
                    // created afterwards.
                    layout.setReboundDuration(350)
                    layout.setHeaderHeight(60f)
                    layout.setReboundInterpolator(DecelerateInterpolator())
                    layout.setEnableHeaderTranslationContent(true)
                    layout.setDragRate(0.5f)
                }
            })

            registerActivityLifecycleCallbacks(PreventProcessKill())

        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Called after super.attachBaseContext, so secondary dex files are loaded before any of
        // their classes are used.
        MultiDex.install(this)
    }

    /**
     * 解决 Android P 弹窗的问题
     */
    fun closeAndroidPDialog() {
        // Does nothing below Android P. Each reflective step has its own try, so a failure in the
        // first does not skip the second.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        try {
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.setAccessible(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.setAccessible(true)
            val activityThread = declaredMethod.invoke(null)
            // Sets ActivityThread's mHiddenApiWarningShown field to true on the current instance,
            // so the platform treats the hidden-API warning as already shown.
            val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.setAccessible(true)
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getChanic(): String {
        // The channel string comes from ChannelUtil for this context.
        return ChannelUtil.getChannel(this);
    }

    fun initRouter(app: Application) {
        PRouter.initWithOptions(app, Constants.routerOptions)
        PermissionDispatcher.getInstance()
            .registerCallback { _, _ ->
            }
    }



    /** IM signs in as the signed-in user (its session token as signature): here with a saved session, on sign-in (EnvironmentConfig.onLogin) and on an account switch's relogin. */
    private fun initIM() {
        // The getters call UserInfoManager on each call, so IM sees the login state at the moment
        // it asks, not at init time; while signed out, getUid returns an empty string.
        IMManager.setUserInfoProvider(object : UserinfoProvider {
            override fun getUid() = if (UserInfoManager.hasLogin()) UserInfoManager.getUserId().toString() else ""
            override fun getUserSig() = UserInfoManager.getUserToken()
        })
        IMManager.getInstance().init2(this)
    }

    fun initToast() {

        // A toast goes through the base implementation only when the message is non-empty and
        // getAppSatus returns 1. Otherwise a blank toast is returned, and this method never calls
        // show on it. A null context with a non-empty message throws at the !! operator.
        ToastFactory.setCreator(object : MyToastImpl() {
            override fun show(
                context: Context?,
                msgStr: CharSequence?,
                duration: Int,
                gravity: Int,
                xOffset: Int,
                yOffset: Int,
            ): Toast {
                if (!TextUtils.isEmpty(msgStr)) {
                    val appSatus = Utility.getAppSatus(context!!, context.packageName)
                    if (appSatus == 1) {
                        return super.show(context, msgStr, duration, gravity, xOffset, yOffset)
                    }
                }
                return Toast.makeText(context, "", duration)
            }

        })
    }
override fun getAppId(): Int {
        return 203
    }

}
