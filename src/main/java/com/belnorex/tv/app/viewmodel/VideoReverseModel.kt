/*
 * Declares an empty view model with nothing beyond BaseViewModel's behaviour.
 */
package com.belnorex.tv.app.viewmodel

import android.app.Application

import com.quararen.frame.mvvm.architecture.BaseViewModel

class VideoReverseModel(application: Application) : BaseViewModel(application) {


}
