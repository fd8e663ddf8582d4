/*
 * A view model for the wealth box requests. Each method gets a repository through getRepo, wraps
 * the Rx stream with withShowLoading and reports back through one of the lazily created LiveData
 * fields. The result reporting differs per call. Deposit and withdraw post an empty string on
 * success or the error message on failure. lockBox2 posts true or false. The other calls set or
 * emit on success and toast the error.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.WealthBoxBean
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

/**
 * 财富箱
 */
class WealthViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each field is created on first access, so an observer and the request callback share the
     * same instance.
     */
    val lockBoxLiveData by lazy { MutableLiveData<Boolean>() }
    val wealthLiveData by lazy { MutableLiveData<WealthBoxBean>() }
    val saveLiveData by lazy { MutableLiveData<String>() }
    val outLiveData by lazy { MutableLiveData<String>() }
    val seedMsgLiveData by lazy { MutableLiveData<String>() }
    val passwordLiveData by lazy { MutableLiveData<Unit>() }


    @SuppressLint("CheckResult")
    fun loadWealthBox() {
        getRepo(ConfigReposity::class.java).myWealthBox(UserInfoManager.getUserId())
                .withShowLoading(this)
                .subscribe({
                    wealthLiveData.value = it
                }, {
                    it.message?.asToast(getApplication())
                })

    }

    @SuppressLint("CheckResult")
    fun saveCoin2(coin: String) {
        getRepo(ConfigReposity::class.java).saveCoin(UserInfoManager.getUserId(), coin)
                .withShowLoading(this)
                .subscribe({
                    // An empty string marks success. On failure the throwable's message is posted,
                    // which may be null, so observers tell the cases apart by content.
                    saveLiveData.value = ""
                }, {
                    saveLiveData.value = it.message
                })
    }


    /**
     * 重置密码 发送验证码（type：9 ）
     * @param phone
     */
    @SuppressLint("CheckResult")
    fun sendSms4(phone: String) {
        // An empty phone returns without a request or an emission, so the screen's countdown never
        // starts.
        if (TextUtils.isEmpty(phone)) return
        getRepo(UserReposity::class.java).sendSms(phone, "9")
                .withShowLoading(this)
                .subscribe({
                    // This id is what the screen later passes back as cid to findBoxPwd2.
                    seedMsgLiveData.value = it.smsid
                    ToastUtil.makeShortText(getApplication(), "验证码发送成功")
                }, {
                    it.printStackTrace()
                    ToastUtil.makeShortText(getApplication(), it?.message)
                })

    }


    @SuppressLint("CheckResult")
    fun takeoutCoin2(coin: String, pwd: String) {
        getRepo(ConfigReposity::class.java).takeoutCoin(UserInfoManager.getUserId(), coin, pwd)
                .withShowLoading(this)
                .subscribe({
                    outLiveData.value = ""
                }, {
                    outLiveData.value = it.message
                })
    }

    /**
     * 重置密码
     */
    @SuppressLint("CheckResult")
    fun findBoxPwd2(pwd: String, phone: String, code: String, cid: String) {
        // The repository takes the phone before the password, while this method takes the password
        // first.
        getRepo(ConfigReposity::class.java).findBoxPwd(UserInfoManager.getUserId(), phone, pwd, code, cid)
                .withShowLoading(this)
                .subscribe({
                    passwordLiveData.value = Unit
                    ToastUtil.makeShortText(getApplication(), "密码修改成功")

                }, {
                    ToastUtil.makeShortText(getApplication(), it?.message)
                })
    }

    /**
     * 锁定保险箱
     */
    @SuppressLint("CheckResult")
    fun lockBox2(pwd: String, pwdAgain: String) {
        getRepo(ConfigReposity::class.java).lockBox(UserInfoManager.getUserId(), pwd, pwdAgain)
                .withShowLoading(this)
                .subscribe({
                    // A failure posts false and also toasts the message when it is non-null.
                    lockBoxLiveData.value = true
                }, {
                    lockBoxLiveData.value = false
                    it.message?.asToast(getApplication())})
    }


}
