/*
 * Gives an activity its lifecycle, theme, permission and image-loading support through a weak
 * reference to the host activity. The host's own callbacks must call onPause, onResume, onStart
 * and onDestroy. onPause and onResume pause and resume image requests for the host. onDestroy
 * emits ON_DESTROY into a subject that every transformer from bindUntilEvent listens to. Methods
 * that call assertHostValid throw once the host has been garbage-collected.
 */
package com.galmeto.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.quararen.frame.FinalActivity
import com.quararen.frame.theme.Theme
import com.quararen.frame.theme.ThemeHelper
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionHelper
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

class ActivityProxyImpl(host: FinalActivity) : IActivityProxy {
    /**
     * Weak, so the proxy does not keep a finished activity in memory.
     */
    private val mHost: WeakReference<FinalActivity> = WeakReference(host)

    /**
     * In this class only onDestroy feeds the subject, so only ON_DESTROY passed to bindUntilEvent
     * can end a bound stream here.
     */
    private val lifecycleSubject: PublishSubject<Lifecycle.Event> = PublishSubject.create()

    private fun assertHostValid() {
        if (mHost.get() == null) {
            throw IllegalArgumentException("host lost")
        }
    }

    /**
     * Built on the first getPermissionHelper call; if the host is already gone then, the !! throws
     * a NullPointerException.
     */
    private val mPermissionHelper: PermissionHelper by lazy {
        PermissionHelper(mHost.get()!! as FragmentActivity)
    }

    override fun getPermissionHelper(): PermissionHelper {
        return mPermissionHelper
    }

    @CheckReturnValue
    override fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): IActivityProxy.LifecycleTransformer<T> {
        // A PublishSubject delivers only later events, so a bound stream ends at the first
        // matching event after it subscribes, not at earlier ones.
        val observable =
            lifecycleSubject.filter { event: Lifecycle.Event -> lifeCycleEvent == event }
        return IActivityProxy.LifecycleTransformer(observable)
    }

    override fun changeTheme() {
        assertHostValid()
        val className: Class<FinalActivity> = mHost.get()!!.javaClass
        // Activities without the Theme annotation keep the theme from their manifest.
        if (!className.isAnnotationPresent(Theme::class.java)) {
            return
        }
        val theme: Theme? = className.getAnnotation(Theme::class.java)
        if (theme != null) {
            val style: Int = ThemeHelper.getInstance()
                .getColor(theme.value, mHost.get()?.packageName)
            // The value from ThemeHelper is used as a style resource id, and 0 means no style was
            // found, so setTheme is skipped.
            if (style != 0) {
                mHost.get()?.setTheme(style)
            }
        }
    }

    fun onDestroy() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY)
    }

    fun onPause() {
        assertHostValid()
        ImageLoader.pauseRequests(mHost.get())
        LogUtil.info("onPause: " + mHost.get()!!.javaClass)
    }

    fun onResume() {
        assertHostValid()
        ImageLoader.resumeRequests(mHost.get())
        LogUtil.info("onresume: " + mHost.get()!!.javaClass)
    }

    fun onStart() {
        LogUtil.info("onStart: " + mHost.get()!!.javaClass)
    }
}
