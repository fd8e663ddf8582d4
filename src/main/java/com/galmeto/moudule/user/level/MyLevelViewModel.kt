/*
 * Starts two independent user requests for one uid and pushes each result into its own lazily
 * created LiveData, so the two may arrive in either order. Errors only print a stack trace and
 * leave that LiveData unchanged.
 */
package com.galmeto.moudule.user.level

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.UserLevelModel
import com.galmeto.base.service.user.UserReposity

class MyLevelViewModel(application: Application) : BaseViewModel(application) {

    private val userLevelLiveData: Lazy<MutableLiveData<UserLevelModel>> = lazy { MutableLiveData<UserLevelModel>() }

    fun getUserLevelLiveData(): MutableLiveData<UserLevelModel> = userLevelLiveData.value

    private val userInfoLiveData: Lazy<MutableLiveData<UserInfo>> = lazy { MutableLiveData<UserInfo>() }

    fun getUserInfoLiveData(): MutableLiveData<UserInfo> = userInfoLiveData.value

    @SuppressLint("CheckResult")
    fun loadUserLevelAndInfo(uid : String) {
        getRepo(UserReposity::class.java).getUserLevel(uid)
            .subscribe({
                // Setting value directly assumes the subscription delivers on the main thread,
                // since MutableLiveData.setValue requires it.
                getUserLevelLiveData().value = it
            }, {
                it.printStackTrace()
            })

        // The profile request needs a numeric uid, and toInt throws NumberFormatException on text
        // after the level request has already started.
        getRepo(UserReposity::class.java).getUserInfo(uid.toInt())
            .subscribe({
                getUserInfoLiveData().value = it
            }, {
                it.printStackTrace()
            })
    }
}
