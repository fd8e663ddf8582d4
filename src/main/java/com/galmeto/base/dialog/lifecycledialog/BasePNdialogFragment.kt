/*
 * Provides an abstract DialogFragment base, generic over positive and negative click payload types
 * P and N, which callers configure by chaining apply and set calls before show. Those calls store
 * settings on a gravity handler, a cancelable handler and the dimAmount field. show() then
 * replaces each handler with what its build() returns and adds the fragment through a transaction.
 * In onCreate both handlers are registered as lifecycle observers, and the gravity handler also
 * joins outLifecycleObservers, which onCreateView and onDestroyView notify and onDestroyView then
 * empties.
 */
package com.galmeto.base.dialog.lifecycledialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galmeto.base.dialog.lifecycledialog.cancelable.BaseCancelableHandler
import com.galmeto.base.dialog.lifecycledialog.cancelable.CanCancelHandler
import com.galmeto.base.dialog.lifecycledialog.gravity.BaseDialogGravityHandler
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.dialog.lifecycledialog.outlifecycle.OutLifecycleFragmentObserver

/**
 * 封装dialogfragment，并加入生命周期特性等
 */
abstract class BasePNdialogFragment<P, N> : DialogFragment() {
    /**
     * Receives the positive, negative and dismiss callbacks; while it is null, dismissal notifies
     * no one.
     */
    var basePNdialogListener: BasePNdialogListener<P, N>? = null
    var mRootView: View? = null

    /**
     * A negative value means unset: onStart writes only values of 0 or above to the window, so the
     * default -1 leaves the window's own dim amount in place.
     */
    var dimAmount = -1f
    var baseDialogGravityHandler: BaseDialogGravityHandler = BaseDialogGravityHandler(this)
    /**
     * Starts as a CanCancelHandler; applyCancelable only forwards the flag to it.
     */
    var baseCancelableHandler: BaseCancelableHandler = CanCancelHandler(this)

    /**
     * When getViewLayoutId returns this value, onCreateView skips inflation and uses
     * DialogFragment's default view.
     */
    val INVALID_LAYOUT_ID: Int = -1
    open fun setDefaultListener(defaultListener: BasePNdialogListener<P, N>): BasePNdialogFragment<P, N> {
        basePNdialogListener = defaultListener
        return this
    }

    abstract fun getViewLayoutId(): Int

    abstract fun init()

    val outLifecycleObservers: ArrayList<OutLifecycleFragmentObserver> = arrayListOf()

    /**
     * add outLifecycle实体类
     * adding an outLifecycle entity class
     */
    fun addOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        // Duplicates, judged by equals, are ignored, so an observer is notified once per event
        // however often it is added.
        outLifecycleObservers.addIfAbsent(outLifecycleFragmentObserver)
    }

    /**
     * 设置 窗口可消失
     */
    fun applyCancelable(cancelable: Boolean): BasePNdialogFragment<P, N> {
        this.baseCancelableHandler.setCancelable(cancelable)
        return this
    }


    /*** 设置背景遮罩透明度 ***/
    fun applyDimAmount(dimAmount: Float): BasePNdialogFragment<P, N> {
        this.dimAmount = dimAmount
        return this
    }

    /**
     * 设置dialog 窗口显示样式
     * @param gravityEnum dialog 窗口显示样式
     *
     */
    fun applyGravityStyle(gravityEnum: GravityEnum): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.setGravityEnum(gravityEnum)
        return this
    }

    /***
     * Activity 创建完成后调用，执行初始化
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /***
     * 系统第一次调用dialog onCreate
     **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gravity handler is both a lifecycle observer and an out-lifecycle observer, so it
        // also gets the view callbacks that onCreateView and onDestroyView forward.
        this.lifecycle.addObserver(this.baseDialogGravityHandler)//用来自我管理 window尺寸位置等
        this.addOutLifecycleObservers(this.baseDialogGravityHandler)//用来自我管理 window尺寸位置等
        this.lifecycle.addObserver(this.baseCancelableHandler)
    }

    /***
     * 显示dialog 时系统回调到这个方法
     * 初始化UI
     * */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // For example, a subclass that returns -1 gets super's view, which may be null, and
        // mRootView then holds that same result.
        val view = when (getViewLayoutId()) {
            INVALID_LAYOUT_ID -> super.onCreateView(inflater, container, savedInstanceState)
            else -> inflater.inflate(getViewLayoutId(), container, false)
        }
        mRootView = view
        // This runs after mRootView is set, so overrides can reach the new view, and before
        // out-lifecycle observers hear onCreateView.
        createViewModelAndObserveLiveData()

        outLifecycleObservers.notifyOutLifecycleObservers {
            it.onCreateView(inflater, container, savedInstanceState)
        }
        return view
    }

    /*** call back ***/
    open fun createViewModelAndObserveLiveData() {}

    /**
     * 视图销毁时通知外部观察者，并清空观察者列表
     */
    override fun onDestroyView() {
        super.onDestroyView()
        outLifecycleObservers.notifyOutLifecycleObservers {
            it.onDestroyView()
        }
        removeAllOutLifecycleObservers()
    }

    /**
     * 实现dialog的onDismiss回调方法
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The payload is a fresh Any(), so listeners get no data with the dismiss event.
        basePNdialogListener?.onDismiss(this, Any())
    }

    open fun show(manager: FragmentManager): BasePNdialogFragment<P, N> {
        // Handlers are replaced before the transaction, so if onCreate has not yet run, it
        // registers the built instances.
        this.baseDialogGravityHandler = this.baseDialogGravityHandler.build()
        this.baseCancelableHandler = this.baseCancelableHandler.build()
        try {

            // Sets DialogFragment's private show-state flags the way DialogFragment.show() would.
            // If either field is not found on DialogFragment, the trace is printed and
            // showing still goes ahead.
            val mDismissField =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            val mShownByMeField =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            mDismissField.isAccessible = true
            mShownByMeField.isAccessible = true
            mDismissField.setBoolean(this, false)
            mShownByMeField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val transaction = manager.beginTransaction()
        // The tag is the subclass's simple name; a fragment that is already added is not added
        // again, but the empty transaction is still committed.
        if (!this.isAdded) {
            transaction.add(this, this::class.java.simpleName)
        }
        // commitAllowingStateLoss lets show run after the host's state is saved, at the cost that
        // the add may be lost when that state is restored.
        transaction.commitAllowingStateLoss()
        return this
    }

    override fun onStart() {
        super.onStart()
        // 设置了遮罩透明度时应用到窗口
        if (dimAmount >= 0f) {
            // The dialog and its window must both be non-null here; attributes is read, changed
            // and assigned back so that the window applies the new dim amount.
            dialog!!.window!!.apply {
                val lp = attributes
                lp.dimAmount = this@BasePNdialogFragment.dimAmount
                attributes = lp
            }
        }
    }

    fun removeAllOutLifecycleObservers() {
        outLifecycleObservers.clear()
    }

    fun removeOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        // Removing an observer that is not in the list does nothing.
        outLifecycleObservers.removeIfIn(outLifecycleFragmentObserver)
    }

    /** 设置窗口 动画 style */
    fun setAnimationStyle(@StyleRes resId: Int): BasePNdialogFragment<P, N> {
        baseDialogGravityHandler.setAnimationStyleresId(resId)
        return this
    }

    /**设置x、y 屏幕偏移*/
    fun setXYPosition(
        xPosition: Int,
        yPosition: Int
    ): BasePNdialogFragment<P, N> {
        // These offsets are kept on the gravity handler and are not written to the window here.
        baseDialogGravityHandler.xPosition = xPosition
        baseDialogGravityHandler.yPosition = yPosition
        return this
    }

    /**
     * Every method has an empty default body, so implementers override only the callbacks they
     * need.
     */
    interface BasePNdialogListener<P, N> {
        fun onDialogPositiveClick(dialog: DialogFragment, any: P) {}
        fun onDialogNegativeClick(dialog: DialogFragment, any: N) {}
        fun onDismiss(dialog: DialogFragment, any: Any) {}
    }
}
