/*
 * Restarts the app from the splash screen when an activity is created in a process where the
 * splash was never opened as a normal entry. It counts activities that have started and not yet
 * stopped, and reads and clears MainApplication.isKilled, which is true in each new process. Once
 * a splash passes the check, nothing here sets the flag back to true, so later activities in that
 * process are let through. Each callback also logs its event.
 */
package com.belnorex.tv.app.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.belnorex.tv.app.view.activity.splash.SplashActivity

class PreventProcessKill : Application.ActivityLifecycleCallbacks {
    companion object {
        const val TAG = "PreventProcessKill"
    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it is 0 before any
     * activity has started.
     */
    private var startedCount = 0 // 已启动且未停止的 Activity 数量
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Log.d(TAG, "onActivityCreated activity=($activity) bundle=($bundle)")
        if (activity is SplashActivity) {
            // 启动页作为正常入口打开时，才视为进程未被回收
            if (startedCount == 0 || activity.isTaskRoot) {
                Log.d(TAG, "onActivityCreated set isKilled false ")
                MainApplication.isKilled = false
            }
        }
        // Also runs for a splash that failed the check above, in which case the splash restarts
        // itself.
        if (MainApplication.isKilled) {
            Log.d(TAG, "onActivityCreated isKilled == true, start restartApp")
            restartApp(activity)
        }
    }

    private fun restartApp(activity: Activity?) {
        val intent = Intent(activity, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the whole existing task, so the relaunched splash becomes
        // the task root and passes the check above.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity?.startActivity(intent)
        // Zero animations make the swap to the splash screen instant.
        activity?.overridePendingTransition(0, 0)
        activity?.finish()
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG, "onActivityStarted activity=$activity")
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(TAG, "onActivityResumed activity=$activity")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(TAG, "onActivityPaused activity=$activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "onActivityStopped activity=$activity")
        startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        Log.d(
            TAG,
            "onActivitySaveInstanceState activity=($activity) bundle=($bundle)"
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "onActivityDestroyed activity=$activity")
    }
}
