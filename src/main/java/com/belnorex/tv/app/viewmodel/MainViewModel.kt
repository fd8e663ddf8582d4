/*
 * Holds main-screen logic. checkSelfCamera reports through selfCameraLiveData whether the
 * repository's isIs_self flag is set for the logged-in uid. getUserInfo refreshes the cached user
 * in UserInfoManager.
 */
package com.belnorex.tv.app.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

class MainViewModel(application: Application) : BaseViewModel(application) {

    var selfCameraLiveData: MutableLiveData<Boolean> = MutableLiveData()


    @SuppressLint("CheckResult")
    fun checkSelfCamera() {
        // With no login model or a failed request, false is posted, so observers get false rather
        // than nothing.
        UserInfoManager.getLoginModel()?.let {
            getRepo(ConfigReposity::class.java)
                .getAndroidSelfUid(it.uid.toString())
                .subscribe({
                    selfCameraLiveData.value = it.isIs_self
                }, {
                    selfCameraLiveData.value = false
                    it.printStackTrace()
                })
        }?: run {
            selfCameraLiveData.value = false
        }
    }



    @SuppressLint("CheckResult")
    fun getUserInfo() {
        // No LiveData changes here, and errors are dropped, so on failure the cached user stays as
        // it was.
        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                UserInfoManager.updateUserInfo(it)
            }, {

            })
    }

}
