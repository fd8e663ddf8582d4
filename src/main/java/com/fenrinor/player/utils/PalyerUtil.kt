/*
 * Keeps a play position per source path in SharedPreferences, walks from any context to its
 * activity to switch full screen on and off, and derives sizes from the context's display metrics.
 */
package com.fenrinor.player.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

object PalyerUtil {
    private const val SP_NAME = "happy_player_position"

    /**
     * Saved play position (ms) of a source path, 0 when none.
     */
    fun getPosition(context: Context, path: String?): Int {
        if (path == null) return 0
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(path, 0)
    }

    fun savePosition(context: Context, path: String?, position: Int) {
        if (path == null) return
        // apply writes in the background, while getPosition sees the new value at once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(path, position).apply()
    }

    /**
     * The activity a (possibly wrapped) context belongs to.
     */
    fun scanForActivity(context: Context): Activity {
        var ctx: Context = context
        // Each pass unwraps one ContextWrapper layer; the context must be an activity or wrap one.
        while (ctx !is Activity) {
            ctx = (ctx as ContextWrapper).baseContext
        }
        return ctx
    }

    /**
     * Full screen: hides the action bar and the status bar.
     */
    fun hideActionBar(context: Context) {
        val activity = scanForActivity(context)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // The mask equals the flag, so only FLAG_FULLSCREEN changes; an activity without AppCompat
        // still goes full screen.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    fun showActionBar(context: Context) {
        val activity = scanForActivity(context)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
