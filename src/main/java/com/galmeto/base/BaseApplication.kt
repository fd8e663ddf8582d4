/*
 * Base Application that subclasses supply an app id and channel string to. onCreate copies them
 * into companion statics so code without an instance can read them. It also turns the debug flag
 * off and caches the context before super.onCreate. exitAPP finishes every tracked activity and
 * can also end the process.
 */
package com.galmeto.base

import android.app.Application
import android.content.Context
import android.util.Log
import com.quararen.ut.AppCache
import com.quararen.ut.constans.Constants
import kotlin.system.exitProcess

abstract class BaseApplication : Application() {


    companion object {
        /**
         * Default values, used only until onCreate overwrites them with the subclass values.
         */
        var appId = 150
        var chanic = "ASO000"


        var watchTime: Int = 0

        // 退出系统
        fun exitAPP(complete: Boolean) {
            com.quararen.ut.helper.ActivityManager.getInstance().finishAllActivities()
            // 完全退出
            if (complete) {
                // Clears the cached context before exitProcess(0) ends the process.
                AppCache.setContext(null)
                exitProcess(0) // 杀死当前进程
            }
        }
    }

    abstract fun getAppId(): Int

    abstract fun getChanic(): String


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        appId = getAppId()
        chanic = getChanic()
        Constants.isDebug = false
        AppCache.setContext(this)
        super.onCreate()
        Log.d("BaseApplication", "BaseApplication onCreate")
    }


}
