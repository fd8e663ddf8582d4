/*
 * Loads the current user's profile, meet count, wallet, VIP honor and recharge status. Each load
 * sends one repository request keyed by the id from UserInfoManager and puts the result into its
 * own LiveData for the screen to observe. Callers start each load on their own, in any order. The
 * loaders keep no subscription handle. Calling a loader again starts a new request.
 */
package com.galmeto.moudule.user

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.IsRechargeModel
import com.galmeto.base.bean.MeetNumModel
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.ViphonorModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

class MeViewModel constructor(application: Application) : BaseViewModel(application) {

    /**
     * Each LiveData is created lazily on first access, so observing it before any load is fine.
     */
    val userInfoLiveData: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }
    val meetNumData: MutableLiveData<MeetNumModel> by lazy { MutableLiveData<MeetNumModel>() }

    val bannerLiveData: MutableLiveData<List<BannerModel>> by lazy { MutableLiveData<List<BannerModel>>() }
    val isRechargeLiveData: MutableLiveData<IsRechargeModel> by lazy { MutableLiveData<IsRechargeModel>() }

    val vipNobleLiveData: MutableLiveData<ViphonorModel> by lazy { MutableLiveData<ViphonorModel>() }

    val walletLiveData: MutableLiveData<MyWalletModel> by lazy { MutableLiveData<MyWalletModel>() }


    @SuppressLint("CheckResult")
    fun loadMeetNum() {
        // The subscription is discarded, hence the CheckResult suppression; a failure is swallowed
        // and meetNumData keeps its old value.
        getRepo(UserReposity::class.java).getMeetNum(UserInfoManager.getUserId()).subscribe({
            // Setting value must happen on the main thread, so this relies on the repository
            // delivering results there.
            meetNumData.value = it
        }, {

        })
    }

    @SuppressLint("CheckResult")
    fun getUserInfo() {
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId()).subscribe({
            // The shared user cache is updated before observers are notified, so observers that
            // read UserInfoManager see the new data.
            UserInfoManager.updateUserInfo(it)
            userInfoLiveData.value = it
        }, {

        })
    }

    @SuppressLint("CheckResult")
    fun loadWallet() {
        // This endpoint takes the user id as a string, unlike the other loaders.
        getRepo(UserReposity::class.java).getMyWallet(UserInfoManager.getUserId().toString())
            .subscribe({
                walletLiveData.value = it
            }, {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun loadVipHonor() {
        getRepo(UserReposity::class.java).getVipHonor(UserInfoManager.getUserId()).subscribe({
            vipNobleLiveData.value = it
        }, {
            it.printStackTrace()
        })
    }

    @SuppressLint("CheckResult")
    fun loadRecharge() {
        getRepo(ConfigReposity::class.java).isRecharge(UserInfoManager.getUserId()).subscribe({
            isRechargeLiveData.value = it
        }, {
            it.printStackTrace()
        })
    }
}
