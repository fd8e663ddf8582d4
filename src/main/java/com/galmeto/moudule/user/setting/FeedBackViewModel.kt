/*
 * Sends feedback for the current user through UserReposity, showing a loading indicator. On
 * success it runs the caller's callback and toasts the message itself only when it is the default
 * text. On failure it toasts the error message.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.app.Application
import android.widget.Toast
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.appContext
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class FeedBackViewModel(application: Application) : BaseViewModel(application) {



    @SuppressLint("CheckResult")
    fun postFeedBack(contact:String,content:String,callbackContent: String="反馈成功",callBack:()->Unit={}) {
        getRepo(UserReposity::class.java).postFeedBack(UserInfoManager.getUserId(), contact,content )
            .withShowLoading(this)
            .subscribe({ onPostFeedBackSuccess(callBack,callbackContent, it) }, ::onPostFeedBackError)
    }




    /**
     * The callback runs before the toast check. Any callbackContent other than "反馈成功" leaves
     * toasting to the caller.
     */
    private fun onPostFeedBackSuccess(callBack: () -> Unit, callbackContent: String, it: Any) {
        callBack()
        if(callbackContent=="反馈成功") {
            Toast.makeText(appContext(), callbackContent, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onPostFeedBackError(throwable: Throwable) {
        throwable.printStackTrace()
        // Nothing is shown when the throwable has no message.
        throwable.message?.asToast(appContext())
    }


}
