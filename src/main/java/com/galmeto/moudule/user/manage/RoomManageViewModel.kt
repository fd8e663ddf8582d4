/*
 * Fetches the manager list for the logged-in user's id from UserReposity and posts it to
 * manageLiveData, which RoomManageActivity observes. Failures are only printed, so observers
 * receive nothing when a request fails.
 */
package com.galmeto.moudule.user.manage

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

@SuppressLint("CheckResult")
class RoomManageViewModel(application: Application) : BaseViewModel(application) {

    private fun onManagersLoaded(list: List<ManagerModel>?) {
        // Set directly, so this callback must run on the main thread; a null list is forwarded as
        // is.
        manageLiveData.value = list
    }

    private fun onLoadFailed(error: Throwable?) {
        error?.printStackTrace()
    }

    val manageLiveData: MutableLiveData<List<ManagerModel>> by lazy { MutableLiveData<List<ManagerModel>>() }

    fun loadManagers() {
        getRepo(UserReposity::class.java).getManager(UserInfoManager.getUserId().toString())
            .subscribe(::onManagersLoaded, ::onLoadFailed)
    }
}
