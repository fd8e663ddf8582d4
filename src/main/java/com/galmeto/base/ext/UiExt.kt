/*
 * View and Rx helpers: a click throttle sharing one timestamp across every view, reflective
 * RecyclerView fling limits, and a loading flag toggled around a subscription.
 */
package com.galmeto.base.ext

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quararen.frame.mvvm.architecture.BaseViewModel
import io.reactivex.Observable

private val TIME = 1000
/**
 * Time of the last accepted click, shared by every doubleCheckClick listener in the process.
 */
private var lastClickTime = 0L

/**
 * 防双击扩展点击函数
 * @receiver View
 * @param func Function1<[@kotlin.ParameterName] View, Unit>
 * @return Unit
 */
fun View.doubleCheckClick(func: (View) -> Unit) {
    setOnClickListener { view ->
        if (!isFastDoubleClick()) {
            func(view)
        }
    }
}

fun isFastDoubleClick(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    val flag = (currentClickTime - lastClickTime)
    // A click within 1000 ms of the last accepted one is rejected without moving the timestamp; a
    // zero or negative gap is accepted.
    if (0 < flag && flag < TIME) return true
    lastClickTime = currentClickTime
    return false
}

fun RecyclerView.setMaxFlingVelocity(velocity: Int) {
    try {
        // Any reflection failure is printed and the fling limit is left unchanged.
        val field = javaClass.getDeclaredField("mMaxFlingVelocity")
        field.isAccessible = true
        field[this] = velocity
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun RecyclerView.setMinFlingVelocity(velocity: Int) {
    try {
        val field = javaClass.getDeclaredField("mMinFlingVelocity")
        field.isAccessible = true
        field[this] = velocity
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@SuppressLint("CheckResult")
fun <T> Observable<T> .withShowLoading(viewModel: BaseViewModel): Observable<T> {
    // doOnSubscribe shows the loader; doFinally hides it on completion, error or disposal.
    return doFinally {
        viewModel.apply {
            showLoadingLiveData.value = false
        }
    }.doOnSubscribe {
        viewModel.apply {
            showLoadingLiveData.value = true
        }
    }
}
