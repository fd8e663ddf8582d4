/*
 * Serves the requests of both password screens and reports their outcome through two LiveData
 * signals. Each request goes through UserReposity and is subscribed here. On failure it prints the
 * stack trace and toasts the error message. A successful sendSmsCode stores smsId and posts
 * showTimeCountLiveData. resetPassword needs that smsId, so a code must be sent before a reset is
 * submitted. A successful modify or reset posts finishLiveData, which the activities observe in
 * order to close.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.SmsResult
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.service.user.UserReposity

class ModifyPwdViewModel(application: Application) : BaseViewModel(application) {

    val finishLiveData by lazy {
        MutableLiveData<Unit>()
    }
    val showTimeCountLiveData by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * Stays empty until an SMS send succeeds; each later success overwrites it with the newest id.
     */
    var smsId = ""

    private fun onModifySuccess(it: Any) {
        finishLiveData.value = Unit
        ToastUtil.makeShortText(getApplication(), "修改成功")
    }

    private fun onModifyError(it: Throwable) {
        it.printStackTrace()
        ToastUtil.makeShortText(getApplication(), it.message)
    }

    @SuppressLint("CheckResult")
    fun modifyPassword(uid: String, oldpassword: String, newpassword: String) {
        getRepo(UserReposity::class.java)
            .modifyPwd(uid, oldpassword, newpassword)
            .withShowLoading(this)
            .subscribe(
                {
                    onModifySuccess(it)
                },
                {
                    onModifyError(it)
                }
            )
    }

    private fun onResetError(it: Throwable) {
        it.printStackTrace()
        ToastUtil.makeShortText(getApplication(), it.message)
    }

    private fun onResetSuccess(it: Any) {
        // Unlike onModifySuccess, this shows no toast and only posts the finish signal.
        finishLiveData.value = Unit
    }

    @SuppressLint("CheckResult")
    fun resetPassword(cellphone: String, password: String, code: String) {
        // Both guards return before any request is made. The first stops a reset when no smsId is
        // stored. The second stops a password shorter than 8 characters: 7 characters are rejected
        // and 8 pass.
        if (TextUtils.isEmpty(smsId)) {
            ToastUtil.makeShortText(getApplication(), "请先点击发送验证码")
            return
        }
        if (password.length < 8) {
            ToastUtil.makeShortText(getApplication(), "密码必须大于8位")
            return
        }
        getRepo(UserReposity::class.java)
            .lostPasswd(cellphone, password, code, smsId)
            .withShowLoading(this)
            .subscribe(
                {
                    onResetSuccess(it)
                },
                {
                    onResetError(it)
                }
            )
    }

    private fun onSmsError(it: Throwable) {
        it.printStackTrace()
        ToastUtil.makeShortText(getApplication(), it.message)
    }

    private fun onSmsSent(it: SmsResult) {
        smsId = it.smsid
        ToastUtil.makeShortText(getApplication(), "验证码发送成功")
        showTimeCountLiveData.value = Unit
    }

    @SuppressLint("CheckResult")
    fun sendSmsCode(cellphone: String) {
        getRepo(UserReposity::class.java)
            .sendSms(cellphone, "3")
            .withShowLoading(this)
            .subscribe(
                {
                    onSmsSent(it)
                },
                {
                    onSmsError(it)
                }
            )
    }
}
