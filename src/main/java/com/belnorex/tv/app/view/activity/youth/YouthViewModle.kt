/*
 * Runs the youth-mode start and close requests. Each call sends the current user's id and a
 * numeric password through the user repository, and turns the outcome into a Boolean on its own
 * LiveData: true on success, false on error. Errors also show the throwable's message as a short
 * toast through the application context, so screens only need to observe the LiveData.
 */
package com.belnorex.tv.app.view.activity.youth

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class YouthViewModle(application: Application): BaseViewModel(application) {


    /**
     * Lazy, so each LiveData is created on first access, whether by an observer or by a result
     * callback.
     */
    val startAdolescentData by lazy {  MutableLiveData<Boolean>()}
    val closeAdolescentData by lazy {  MutableLiveData<Boolean>()}

    @SuppressLint("CheckResult")
    fun closeAdolescent2(password:Int){

        getRepo(UserReposity::class.java).closeAdolescent(
            UserInfoManager.getUserId(),
            password)
        .subscribe(::onCloseAdolescentSuccess,::onCloseAdolescentError)
    }

    @SuppressLint("CheckResult")
    fun startAdolescent2(password:Int){
        getRepo(UserReposity::class.java).startAdolescent(
            UserInfoManager.getUserId(),
            password)
            .subscribe(::onStartAdolescentSuccess,::onStartAdolescentError)
    }


    /**
     * The response value is ignored, so any successful emission counts as true.
     */
    private fun onCloseAdolescentSuccess(it: Any?) {
        closeAdolescentData.value = true
    }

    private fun onCloseAdolescentError(it:Throwable){
        closeAdolescentData.value = false
        ToastUtil.makeShortText(
            AppCache.getContext(),it.message
        )

    }


    private fun onStartAdolescentSuccess(it:Any?){
        startAdolescentData.value = true
    }

    private fun onStartAdolescentError(it:Throwable){
        startAdolescentData.value = false
        ToastUtil.makeShortText(AppCache.getContext(),it.message)
    }



}
