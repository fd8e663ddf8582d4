/*
 * Returns the view model's Application, typed as a plain Context.
 */
package com.galmeto.base.ext

import android.content.Context
import com.quararen.frame.mvvm.architecture.BaseViewModel

fun BaseViewModel.appContext(): Context {
    return this.getApplication()
}
