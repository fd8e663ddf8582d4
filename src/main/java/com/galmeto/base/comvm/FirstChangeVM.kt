/*
 * Backs the first-charge and gift-bag screens. Each fetch method asks ConfigReposity for data and
 * pushes the result into its own LiveData. The two pay methods request an order and either hand it
 * to the WeChat SDK or pass it to a caller's callback. The methods share no state beyond these
 * LiveData fields and can be called in any order, with each call starting a new subscription.
 */
package com.galmeto.base.comvm

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.AliPayResultBean
import com.galmeto.base.bean.MaoTaiBagInformation
import com.galmeto.base.bean.UserGiftBagBean
import com.galmeto.base.bean.config.FirstChangeConfig
import com.galmeto.base.bean.config.FirstChargeNewConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

class FirstChangeVM(application: Application) : BaseViewModel(application) {

    /**
     * Holds the first-charge config, and is set to null when the request fails, so observers must
     * treat null as failure.
     */
    val firstChangeConfigLiveData: MutableLiveData<FirstChangeConfig?> by lazy {
        MutableLiveData<FirstChangeConfig?>()
    }

    val userGiftBgLiveData: MutableLiveData<UserGiftBagBean> by lazy { MutableLiveData<UserGiftBagBean>() }
    val firstChargeNewConfigLiveData: MutableLiveData<FirstChargeNewConfig?> by lazy {
        MutableLiveData<FirstChargeNewConfig?>()
    }

    val maoTaiBagInformationLiveData: MutableLiveData<MaoTaiBagInformation> by lazy {
        MutableLiveData<MaoTaiBagInformation>()
    }

    /**
     * Requests a WeChat order for the given auid and opens WeChat to pay it; without user info the
     * uid argument becomes the text "null", because toString runs on a null value.
     */
    @SuppressLint("CheckResult")
    fun weiPay(auid: String, api: IWXAPI) {
        val reposity = ReposityManager.getInstance().getRepository(ConfigReposity::class.java)
        reposity.weixPay(
            UserInfoManager.getUserInfo()?.uid.toString(),
            "wxPay",
            "mao_tai_gift",
            "sdk",
            "sdk",
            BaseApplication.appId.toString(),
            BaseApplication.chanic,
            auid
        ).subscribe({
            it.let {
                // The order fields are copied into the SDK request with a fixed package value;
                // WeChat echoes extData back in its pay response, letting the result handler
                // recognise this payment.
                val req = PayReq()
                req.appId = it.appid
                req.partnerId = it.partnerid
                req.prepayId = it.prepayid
                req.nonceStr = it.noncestr
                req.timeStamp = it.timestamp
                req.packageValue = "Sign=WXPay"
                req.sign = it.sign
                req.extData = "maotai"
                api.sendReq(req)
            }
        }, {
            // Failures only show the error text in a toast; no LiveData is updated.
            ToastUtil.makeShortText(AppCache.getContext(), it.message)
        })
    }

    /**
     * Requests the same order through Alipay, but hands the result to callBack rather than to an
     * SDK; callBack is never called on failure.
     */
    @SuppressLint("CheckResult")
    fun aliPay(auid: String, callBack: (AliPayResultBean) -> Unit) {
        getRepo(ConfigReposity::class.java).aliPay(
            UserInfoManager.getUserInfo()?.uid.toString(),
            "aliPay",
            "mao_tai_gift",
            "sdk",
            BaseApplication.appId.toString(),
            BaseApplication.chanic,
            auid
        ).subscribe({
            callBack(it)
        }, {
            ToastUtil.makeShortText(AppCache.getContext(), it.message)
            LogUtil.debug("getUserGiftBag", it)
        })
    }

    //首充礼包
    @SuppressLint("CheckResult")
    fun getFirstChargeConfig() {
        // Keyed by user id; the value setter below requires this callback to run on the main
        // thread, as LiveData demands.
        getRepo(ConfigReposity::class.java).getFirstChangeConfig(
            UserInfoManager.getUserId()
        ).subscribe({ firstChargeConfig ->
            firstChangeConfigLiveData.value = firstChargeConfig
        }, {
            it.printStackTrace()
            firstChangeConfigLiveData.value = null
        })
    }

    //新首充礼包
    @SuppressLint("CheckResult")
    fun getFirstChargeConfigNew() {
        // Keyed by app id rather than user id.
        getRepo(ConfigReposity::class.java).getFirstChargeConfigNew(
            BaseApplication.appId.toString()
        ).subscribe({ firstChargeNewConfig ->
            firstChargeNewConfigLiveData.value = firstChargeNewConfig
        }, {
            firstChargeNewConfigLiveData.value = null
        })
    }

    //获取茅台礼包信息
    @SuppressLint("CheckResult")
    fun getMaoTaiBagInformation() {
        // On failure only a log entry is written, so the LiveData keeps its previous value.
        getRepo(ConfigReposity::class.java).getMaoTaiInformation()
            .subscribe({
                maoTaiBagInformationLiveData.value = it
            }, {
                LogUtil.debug("getUserGiftBag", it)
            })
    }

    //获取用户礼包
    @SuppressLint("CheckResult")
    fun getUserGiftBag() {
        // As with the MaoTai request, a failure is only logged and userGiftBgLiveData stays
        // unchanged.
        getRepo(ConfigReposity::class.java).getUserGiftBag(UserInfoManager.getUserId().toString())
            .subscribe({
                userGiftBgLiveData.value = it
            }, {
                LogUtil.debug("getUserGiftBag", it)
            })
    }


}
