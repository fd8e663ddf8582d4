/*
 * Loads a fans ranking from UserReposity and exposes the outcome through two LiveData that the
 * fragment observes: fansRankLiveData carries the list result, and fansFieldLiveData only signals
 * that a request failed.
 */
package com.galmeto.moudule.user.fansrank

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.GuardianModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class FansRankViewModel(application: Application) : BaseViewModel(application) {
    //粉丝榜
    val fansRankLiveData: MutableLiveData<CommonListResult<GuardianModel>> by lazy(
        initializer = { MutableLiveData<CommonListResult<GuardianModel>>() }
    )
    val fansFieldLiveData: MutableLiveData<Unit> by lazy(
        initializer = { MutableLiveData<Unit>() }
    )

    /**
     * 获取粉丝榜单
     * @param uid String
     */
    @SuppressLint("CheckResult")
    fun loadFansRank(
        uid: String,
        tag: String,
        roomType: String
    ) {
        // An empty uid returns without posting to either LiveData, so the caller gets neither a
        // finish nor an error callback.
        if (TextUtils.isEmpty(uid)) return
        (getRepo(UserReposity::class.java) as UserReposity)
            .getFansRankList(
                uid,
                tag,
                1,
                roomType,
                UserInfoManager.getUserId().toString()
            ).subscribe({
                // The page is always 1 and the current user's id is sent too; each result replaces
                // the previous value.
                fansRankLiveData.value = it
            }, {
                it.printStackTrace()
                // A Unit is posted so observers can end the refresh state on error.
                fansFieldLiveData.value = Unit
            })
    }
}
