/*
 * Loads VIP honor data and a customer account setting for the current user, using repositories
 * obtained from getRepo. VIP honor results are stored in vipHonor and pushed to vipNobleLiveData.
 * The message from the account response is saved through ExclusiveCustomerHelper. Failures only
 * print their stack trace, so earlier values stay unchanged.
 */
package com.galmeto.moudule.user.vip

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.ViphonorModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

class VipNobleViewModel(application: Application) : BaseViewModel(application) {
    val vipNobleLiveData: MutableLiveData<ViphonorModel> by lazy { MutableLiveData<ViphonorModel>() }
    var vipHonor: ViphonorModel? = null
    var weiXinId: String? = ""

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    fun loadVipHonor() {
        getRepo(UserReposity::class.java)
            .getVipHonor(UserInfoManager.getUserId())
            .subscribe({ onVipHonorLoaded(this,it) }, { onVipHonorError(it) })
    }

    @SuppressLint("CheckResult")
    fun loadQyWeiXin() {
        getRepo(ConfigReposity::class.java)
            .qyWeiXin(UserInfoManager.getUserId())
            .subscribe(
                { onQyWeiXinLoaded(it) },
                { onQyWeiXinError(it) }
            )
    }

    companion object {
        /**
         * Companion functions have no instance, so the view model is passed in explicitly. The
         * field is set before the LiveData value, so observers can also read vipHonor.
         */
        private fun onVipHonorLoaded(viewModel: VipNobleViewModel, vipHonor: ViphonorModel) {
            viewModel.vipHonor = vipHonor
            viewModel.vipNobleLiveData.value = vipHonor
        }

        private fun onVipHonorError(t: Throwable) {
            t.printStackTrace()
        }

        private fun onQyWeiXinLoaded(data: CommonListResult<Any>) {
            ExclusiveCustomerHelper().saveOfficialAccount(data.message)
        }

        private fun onQyWeiXinError(t: Throwable) {
            t.printStackTrace()
        }
    }
}
