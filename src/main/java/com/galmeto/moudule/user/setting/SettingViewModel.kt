/*
 * Backs the settings screen with requests for the version check, linked-account listing, deletion
 * and switching, user info refresh, share info and WeChat binding. Each public request method
 * calls a ConfigReposity or UserReposity method and subscribes to the result. Success is posted to
 * one of the LiveData fields, and failure usually becomes a toast. WeChat binding runs through
 * several steps: startWeiXinLogin, then onUserInfo on the UI thread, then runBindWeiXin, then
 * bindWeiXinUid, then onBindWeiXinSuccess. setActivityHandler must be called before that flow
 * starts.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.IActivityHandler
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.lib_multi_share.IcedShare
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.AccountSwitchBean
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.ShareMaoBean
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.user.UserReposity

import java.lang.ref.WeakReference

/**
 * 设置
 */
class SettingViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the screen's handler weakly, so the view model does not keep the activity reachable.
     * get() returns null once the handler is collected.
     */
    private var handlerRef: WeakReference<IActivityHandler>? = null

    /**
     * 检查更新
     */
    val updataLiveData by lazy { MutableLiveData<UpDataModel>() }

    /**
     * 删除
     */
    val dellLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * 切换账号登录
     */
    val switchAccountLiveData by lazy { MutableLiveData<LoginModel>() }

    /**
     * 获取账号切换关系
     */
    val AccountLiveData by lazy { MutableLiveData<AccountSwitchBean>() }

    /**
     * 分享Mao信息
     */
    val shareMaoInformationLiveData by lazy { MutableLiveData<ShareMaoBean>() }

    /**
     * 绑定微信成功
     */
    val bindWxLiveData by lazy { MutableLiveData<Unit>() }

    /**
     * Call this before startWeiXinLogin. Both that method and its onUserInfo callback dereference
     * this reference with !!.
     */
    fun setActivityHandler(contextHandler: IActivityHandler) {
        handlerRef = WeakReference(contextHandler)
    }

    /**
     * Throws NullPointerException if no handler was set or the activity behind it is gone when
     * login starts.
     */
    fun startWeiXinLogin() {
        IcedShare.login(
            handlerRef?.get()?.getActivityContext()!!,
            PlatformType.WEIXIN,
            object : LoginListener() {
                // The bind request is started inside runOnUiThread, so it and its LiveData update
                // begin on the UI thread. The handler must still be alive at this point as well.
                override fun onUserInfo(userInfo: AuthUserInfo) {
                    super.onUserInfo(userInfo)
                    handlerRef?.get()?.getActivityContext()!!.runOnUiThread {
                        runBindWeiXin(this@SettingViewModel, userInfo)

                    }
                }

                // A cancelled authorization is only logged. No LiveData is updated, so the screen
                // gets no signal.
                override fun onCancel() {
                    super.onCancel()
                    LogUtil.error("bindWeiXin onCancel")
                }

                // The user sees a fixed toast, and the library's error message goes only to the
                // log.
                override fun onError(errorMsg: String) {
                    super.onError(errorMsg)
                    ToastUtil.makeShortText(AppCache.getContext(), "微信授权失败")
                    LogUtil.error("bindWeiXin errorMsg-->$errorMsg")
                }
            }
        )
    }

    private fun runBindWeiXin(
        viewModel: SettingViewModel,
        userInfo: AuthUserInfo
    ) {
        // nickName is passed as the nickname and headImgUrl as the avatar.
        viewModel.bindWeiXinUid(userInfo.nickName, userInfo.headImgUrl)
    }

    /**
     * Asks for the version with the platform "android", the app id as a string and "1". The
     * resulting UpDataModel goes to updataLiveData.
     */
    @SuppressLint("CheckResult")
    fun checkVersion() {
        getRepo(ConfigReposity::class.java).getVersion("android",(BaseApplication.appId).toString(),"1")
            .withShowLoading(this)
            .subscribe(
                {
                    postUpdata(this@SettingViewModel, it)
                },
                {
                    showVersionError(this@SettingViewModel, it)
                })
    }

    /**
     * 删除关联账号
     */
    @SuppressLint("CheckResult")
    fun deleteAccountRelation(del_uid:String){
        // The current user's uid comes from the cached user info, and !! throws if none is cached.
        // dellLiveData only ever receives true, because the failure path shows a toast without
        // posting anything.
        getRepo(ConfigReposity::class.java)
            .delAccountRelation(UserInfoManager.getUserInfo()!!.uid,del_uid)
            .withShowLoading(this)
            .subscribe({
                onDeleteSuccess(this@SettingViewModel, it)
            }, {
                onDeleteError(this@SettingViewModel, it)
            })
    }
    /**
     * 切换登陆
     */
    @SuppressLint("CheckResult")
    fun switchLogin(uid:String){

        // Unlike the delete and version calls, this request does not use withShowLoading.
        getRepo(ConfigReposity::class.java)
            .switchLogin(uid)
            .subscribe({
                postSwitchLogin(this@SettingViewModel, it)
            }, {
                onSwitchLoginError(this@SettingViewModel, it)
            })
    }
    /**
     * 获取账号对应关系
     */
    @SuppressLint("CheckResult")
    fun loadAccountRelation(){
        // The relation page is looked up by the logged-in model's uid. The call throws before any
        // request is made if no LoginModel is cached.
        getRepo(ConfigReposity::class.java)
            .accountRelationPage(UserInfoManager.getLoginModel()!!.uid.toString())
            .subscribe({
                postAccountRelation(this@SettingViewModel, it)
            }, {
                showAccountRelationError(this@SettingViewModel, it)
            })
    }

    @SuppressLint("CheckResult")
    private fun bindWeiXinUid(nickname: String, avatar: String) {
        // Binds the current user id to the WeChat nickname. The avatar argument is not included in
        // the request.
        getRepo(UserReposity::class.java)
            .uidBindWeiXin(UserInfoManager.getUserId(), nickname)
            .withShowLoading(this)
            .subscribe(
                {
                    onBindWeiXinSuccess(this@SettingViewModel, it)
                },
                {
                    onBindWeiXinError(this@SettingViewModel, it)
                })
    }

    /**
     * Marks the cached user as WeChat-bound and sets is_tourist to 0. It stores the result through
     * UserInfoManager and then emits Unit so the screen can refresh. The user info must be cached,
     * or the !! throws.
     */
    private fun onBindWeiXinSuccess(
        viewModel: SettingViewModel,
        unit: Any
    ) {
        val userInfo = UserInfoManager.getUserInfo()
        userInfo?.isUidBindWeiXin = true
        userInfo?.is_tourist = 0
        UserInfoManager.updateUserInfo(userInfo!!)
        viewModel.bindWxLiveData.value = Unit
    }

    private fun onDeleteSuccess(viewModel: SettingViewModel, unit: Any) {
        ToastUtil.makeShortText(viewModel.getApplication<Application>(), "删除成功")
        viewModel.dellLiveData.value=true
    }

    private fun onBindWeiXinError(viewModel: SettingViewModel, throwable: Throwable) {
        // A throwable with a null message produces no toast.
        throwable.message?.asToast(viewModel.getApplication<Application>())
    }
    private fun onDeleteError(viewModel: SettingViewModel, throwable: Throwable) {
        ToastUtil.makeShortText(viewModel.getApplication<Application>(),throwable.message)
    }

    private fun postUpdata(viewModel: SettingViewModel, upDataModel: UpDataModel) {
        viewModel.updataLiveData.value = upDataModel
    }

    private fun showVersionError(viewModel: SettingViewModel, throwable: Throwable) {
        ToastUtil.makeShortText(viewModel.getApplication<Application>(),throwable.message)
    }
    private fun postSwitchLogin(viewModel: SettingViewModel, bean: LoginModel) {
        viewModel.switchAccountLiveData.value = bean
    }

    /**
     * Posting null lets observers of switchAccountLiveData treat a null value as a failed switch,
     * in addition to the toast.
     */
    private fun onSwitchLoginError(viewModel: SettingViewModel, throwable: Throwable) {
        viewModel.switchAccountLiveData.value = null
        ToastUtil.makeShortText(viewModel.getApplication<Application>(),throwable.message)
    }
    private fun postAccountRelation(viewModel: SettingViewModel, bean: AccountSwitchBean) {
        viewModel.AccountLiveData.value = bean
    }

    private fun showAccountRelationError(viewModel: SettingViewModel, throwable: Throwable) {
        ToastUtil.makeShortText(viewModel.getApplication<Application>(),throwable.message)
    }
    /**
     * Refreshes only the cached user info through UserInfoManager. No LiveData in this class is
     * updated.
     */
    @SuppressLint("CheckResult")
    fun getUserInfo() {
        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe(
                { userInfo ->
                    saveUserInfo(userInfo)
                },
                {
                    showErrorToast(it)
                })
    }

    private fun saveUserInfo(userInfo: UserInfo) {
        UserInfoManager.updateUserInfo(userInfo)
    }

    /**
     * Uses the context from AppCache rather than the view model's application, unlike the other
     * error handlers.
     */
    private fun showErrorToast(it: Throwable) {
        ToastUtil.makeShortText(AppCache.getContext(), it.message)
    }

    /**
     * 加载分享Mao信息
     */
    @SuppressLint("CheckResult")
    fun loadShareMaoInformation() {
        // The loaded ShareMaoBean is posted to shareMaoInformationLiveData, and errors only
        // produce a toast.
        getRepo(UserReposity::class.java)
            .getShareMaoInformation()
            .subscribe(
                { bean ->
                    postShareMao(this@SettingViewModel,bean)
                },
                {
                    showShareMaoError(it)
                })
    }

    private fun postShareMao(viewModel: SettingViewModel, bean: ShareMaoBean) {
        viewModel.shareMaoInformationLiveData.value = bean
    }

    private fun showShareMaoError(throwable: Throwable) {
        ToastUtil.makeShortText(AppCache.getContext(), throwable.message)
    }


}
