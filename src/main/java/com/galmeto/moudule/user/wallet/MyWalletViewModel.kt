/*
 * Loads the current user's wallet from UserReposity and publishes it through walletLiveData, which
 * MyWalletActivity observes. A failed request only prints its stack trace, so the live data keeps
 * its previous value.
 */
package com.galmeto.moudule.user.wallet

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class MyWalletViewModel(application: Application) : BaseViewModel(application) {
    private fun postWalletModel(model: MyWalletModel?) {
        // This uses setValue, which LiveData allows only on the main thread, so the repository
        // stream must deliver its result there.
        this@MyWalletViewModel.walletLiveData.value = model
    }
    //获取钱包信息
    @SuppressLint("CheckResult")
    fun loadWallet() {
        // The request is keyed by the current user id as a string and is sent again on each call.
        getRepo(UserReposity::class.java).getMyWallet(UserInfoManager.getUserId().toString())
            .subscribe({
                postWalletModel(it)
            }, {
                printError(it)
            })

    }

    private fun printError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Created on first access, which the activity triggers by observing it in observeLiveData.
     */
    val walletLiveData by lazy { MutableLiveData<MyWalletModel>() }

}
