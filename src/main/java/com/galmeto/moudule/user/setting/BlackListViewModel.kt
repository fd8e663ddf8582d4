/*
 * Loads the current user's blacklist and unblocks users through UserReposity. Results go out on
 * LiveData: a model or a Unit error signal for loading, and the unblocked item for cancelling.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

/**
 * 黑名单列表
 */

class BlackListViewModel(application: Application) : BaseViewModel(application) {

    val blackListLiveData by lazy {
        MutableLiveData<BlackListModel>()
    }
    val blackListErrorLiveData by lazy {
        MutableLiveData<Unit>()
    }

    @SuppressLint("CheckResult")
    fun fetchBlacklist(index: Int, seq: Long) {
        // The user id, page index and seq cursor come from the caller and are passed through
        // unchanged.
        getRepo(UserReposity::class.java).getBlacklist(UserInfoManager.getUserId(), index, seq)
            .subscribe(::onBlackListLoaded, ::onBlackListError)
    }

    private fun onBlackListLoaded(blackListModel: BlackListModel) {
        blackListLiveData.value = blackListModel
    }

    private fun onBlackListError(throwable: Throwable) {
        // Only a Unit signal is posted, so observers cannot see the cause of the failure.
        blackListErrorLiveData.value = Unit
    }

    val cancelBlackLiveData by lazy {
        MutableLiveData<BlackListModel.ListBean>()
    }


    @SuppressLint("CheckResult")
    fun cancelBlack(item: BlackListModel.ListBean) {
        // The item's uid is narrowed to Int and sent with the action "cancel"; a loading indicator
        // is shown while the request runs.
        getRepo(UserReposity::class.java).optionBlackList(
            UserInfoManager.getUserId(),
            item.uid.toInt(),
            "cancel"
        ).withShowLoading(this)
            .subscribe({ onCancelBlackSuccess(item, it) }, ::onCancelBlackError)
    }

    /**
     * The same bean the user tapped is published, so the activity removes exactly that row.
     */
    private fun onCancelBlackSuccess(item: BlackListModel.ListBean, it: Any) {
        cancelBlackLiveData.value = item
        "解除成功".asToast(getApplication<Application>())
    }

    private fun onCancelBlackError(throwable: Throwable) {
        throwable.printStackTrace()
        // No toast is shown when the throwable has no message.
        throwable.message?.asToast(getApplication<Application>())
    }


}
