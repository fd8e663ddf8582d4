/*
 * Loads the profile screen's data for the current user id: user info, meet count, wallet, VIP
 * honor and recharge status. Each comes from a repository call whose success value is posted to
 * its own LiveData, created lazily on first access. Failures post nothing, so observers keep their
 * last value. Most error handlers only print the stack trace.
 */
package com.belnorex.tv.app.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.IsRechargeModel
import com.galmeto.base.bean.MeetNumModel
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.ViphonorModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

class MeViewModel(application: Application) : BaseViewModel(application) {



    val userInfoLiveData: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }

    val meetNumData: MutableLiveData<MeetNumModel> by lazy { MutableLiveData<MeetNumModel>() }

    val walletLiveData: MutableLiveData<MyWalletModel> by lazy { MutableLiveData<MyWalletModel>() }

    val isRechargeLiveData: MutableLiveData<IsRechargeModel> by lazy { MutableLiveData<IsRechargeModel>() }

    val vipNobleLiveData:MutableLiveData<ViphonorModel> by lazy { MutableLiveData<ViphonorModel>() }


    @SuppressLint("CheckResult")
    fun loadMeetNum() {

        // The user id is read each time a load method is called, not when the view model is built.
        getRepo(UserReposity::class.java)
            .getMeetNum(UserInfoManager.getUserId())
            .subscribe({
                meetNumData.value = it
            }, {

            })
    }




    @SuppressLint("CheckResult")
    fun loadMyWallet() {

        // This endpoint takes the user id as a String, unlike the other calls here.
        getRepo(UserReposity::class.java)
            .getMyWallet(UserInfoManager.getUserId().toString())
            .subscribe({
                walletLiveData.value = it
            }, {
                it.printStackTrace()

            })

    }




    @SuppressLint("CheckResult")
    fun getUserInfo() {

        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                // The manager is updated before the LiveData is set because MeFragment's observer
                // ignores the emitted value and redraws from UserInfoManager; in the reverse order
                // the header would show stale info.
                UserInfoManager.updateUserInfo(it)
                userInfoLiveData.value = it
            }, {
            })

    }

    @SuppressLint("CheckResult")
    fun loadVipHonor() {

        getRepo(UserReposity::class.java)
            .getVipHonor(UserInfoManager.getUserId())
            .subscribe({
                vipNobleLiveData.value = it
            }, {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun loadRechargeStatus() {

        getRepo(ConfigReposity::class.java)
            .isRecharge(UserInfoManager.getUserId())
            .subscribe({
                isRechargeLiveData.value = it

            }, {
                it.printStackTrace()

            })
    }


}
