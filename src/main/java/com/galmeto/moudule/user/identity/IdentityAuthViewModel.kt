/*
 * Sends the identity details to UserReposity with a loading indicator, and on success refetches
 * the user's profile. The profile is stored in UserInfoManager first, then a toast is shown, and
 * then its authStatus is posted to the LiveData that the activity observes. Failures at either
 * step only show the error message as a toast.
 */
package com.galmeto.moudule.user.identity

import android.annotation.SuppressLint
import android.app.Application
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.moudule.user.R

class IdentityAuthViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Lazy, so the LiveData is created on first access and the same instance is returned
     * afterwards.
     */
    private val identityAuthLiveData: Lazy<MutableLiveData<String>> = lazy { MutableLiveData<String>() }

    fun getIdentityAuthLiveData(): MutableLiveData<String> = identityAuthLiveData.value

    @SuppressLint("CheckResult")
    private fun getUserInfo() {
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                UserInfoManager.updateUserInfo(it)
                Toast.makeText(getApplication<Application>(), R.string.identity_submitted, Toast.LENGTH_SHORT)
                    .show()
                // This must follow updateUserInfo, because the observer reads the status from
                // UserInfoManager rather than from this value.
                getIdentityAuthLiveData().value = UserInfoManager.getUserInfo()?.authStatus
            }) {
                ToastUtil.makeShortText(AppCache.getContext(), it.message)
            }
    }

    @SuppressLint("CheckResult")
    fun submitIdentity(cardname: String, cardid: String, cellphone: String) {
        getRepo(UserReposity::class.java).identityAuth(
            UserInfoManager.getUserId(),
            cardname, cardid, cellphone
        )
            .withShowLoading(this)
            .subscribe({
                // The submit response itself is unused, and the new status is learned only by
                // refetching the profile.
                getUserInfo()
            }) {
                ToastUtil.makeShortText(getApplication<Application>(), it.message)
            }
    }
}
