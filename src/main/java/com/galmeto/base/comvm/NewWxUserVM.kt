/*
 * Fetches the new WeChat user guide gift for a given step and publishes it through a single
 * LiveData.
 */
package com.galmeto.base.comvm

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.NewWxUserGetGiftBean
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class NewWxUserVM(application: Application) : BaseViewModel(application) {

    val newWxUserGetGiftBeanLiveData: MutableLiveData<NewWxUserGetGiftBean> by lazy {
        MutableLiveData<NewWxUserGetGiftBean>()
    }

    @SuppressLint("CheckResult")
    fun getWxUserGift(step: Int) {
        // The step is passed through unchanged alongside the current user id.
        getRepo(ConfigReposity::class.java).getWxUserGuideGift(
            UserInfoManager.getUserId().toString(),
            step
        ).subscribe({
            newWxUserGetGiftBeanLiveData.value = it
        }, {
            // On failure the error is printed and toasted, then null is posted, so observers hear
            // about the failure and must accept a null value.
            it.printStackTrace()
            ToastUtil.makeShortText(AppCache.getContext(), it?.message)
            newWxUserGetGiftBeanLiveData.value = null
        })

    }

}
