/*
 * Holds the state and network calls for sending an SMS code and then binding, changing or
 * verifying a phone number. sendSms3 must succeed first: it stores the server's smsid and emits
 * showTimeCountLiveData. bindPhone, changePhone and checkPhone stop with a toast while smsId is
 * empty. Each call goes through UserReposity with a loading indicator and reports success through
 * a LiveData. Errors are shown as a toast when they carry a message.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.ext.appContext
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class PhoneBindViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 发验证码id  绑定手机号时用
     */
    var smsId: String = ""

    /**
     * 显示倒计时UI
     */
    val showTimeCountLiveData by lazy {
        // Emits Unit purely as an event; observers react to each emission.
        MutableLiveData<Unit>()
    }

    /**
     * 绑定手机
     */
    val bindPhoneLivedata by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * 校验手机
     */
    val checkPhoneLivedata by lazy {
        MutableLiveData<Boolean>()
    }


    /**
     * 绑定新手机
     */
    @SuppressLint("CheckResult")
    fun bindPhone(cellphone: String, code: String) {
        // Refuses to call the server until a code has been sent and its id stored.
        if (TextUtils.isEmpty(smsId)) {
            ToastUtil.makeShortText(appContext(), "请先获取验证码")
            return
        }
        getRepo(UserReposity::class.java)
            .bindMobilePhone(UserInfoManager.getUserId(), cellphone, code, smsId, 0)
            .withShowLoading(this)
            .subscribe({
                Toast.makeText(appContext(), "绑定成功", Toast.LENGTH_SHORT).show()
                //刷新用户数据
                var userInfo = UserInfoManager.getUserInfo()!!
                userInfo.cellphone = cellphone
                // 改变游客状态
                userInfo.is_tourist = 0
                UserInfoManager.updateUserInfo(userInfo)
                bindPhoneLivedata.value = true
            }, {
                it.printStackTrace()
                it.message?.let {
                    it.asToast(appContext())
                }
                // Posts false on failure, so observers see both outcomes of binding.
                bindPhoneLivedata.value = false
            })
    }

    /**
     * 更换绑定手机
     */
    @SuppressLint("CheckResult")
    fun changePhone(cellphone: String, code: String) {
        if (TextUtils.isEmpty(smsId)) {
            ToastUtil.makeShortText(appContext(), "请先获取验证码")
            return
        }
        // Unlike bindPhone, this passes the user id as a string and the type "4".
        getRepo(UserReposity::class.java)
            .changePhoneBind(UserInfoManager.getUserId().toString(), code, cellphone, smsId, "4")
            .withShowLoading(this)
            .subscribe({
                ToastUtil.makeShortText(appContext(), "绑定成功")
                //刷新用户数据
                var userInfo = UserInfoManager.getUserInfo()!!
                // Only the cellphone changes here; the tourist flag is left as it is.
                userInfo.cellphone = cellphone
                UserInfoManager.updateUserInfo(userInfo)
                // This shares bindPhoneLivedata with bindPhone. A failure posts nothing, it only
                // shows the message.
                bindPhoneLivedata.value = true
            }, {
                it.message?.let {
                    it.asToast(appContext())
                }
            })
    }

    /**
     * 校验手机
     */
    @SuppressLint("CheckResult")
    fun checkPhone(cellphone: String, code: String) {
        if (TextUtils.isEmpty(smsId)) {
            ToastUtil.makeShortText(appContext(), "请先获取验证码")
            return
        }
        getRepo(UserReposity::class.java)
            .changePhoneCheck(UserInfoManager.getUserId().toString(), code, cellphone, smsId, "6")
            .withShowLoading(this)
            .subscribe({
                ToastUtil.makeShortText(appContext(), "校验成功")
                // Leaves the cached user unchanged and only signals true. A failure posts no
                // value, so the activity stays on screen.
                checkPhoneLivedata.value = true
            }, {
                it.message?.let {
                    it.asToast(appContext())
                }
            })
    }

    /**
     * 发验证码
     */
    @SuppressLint("CheckResult")
    fun sendSms3(cellphone: String, type: String) {
        // No smsId guard applies here, so each tap requests a new code.
        getRepo(UserReposity::class.java)
            .sendSms(cellphone, type)
            .withShowLoading(this)
            .subscribe({
                // Stores the id before signalling, so the code is checkable as soon as the
                // countdown starts.
                smsId = it.smsid
                Toast.makeText(appContext(), "验证码发送成功", Toast.LENGTH_SHORT).show()
                showTimeCountLiveData.value = Unit
            }, {
                it.printStackTrace()
                it.message?.let {
                    it.asToast(appContext())
                }
            })
    }


}
