/*
 * Runs the server calls behind the user action dialog: blocking, reporting, removing from the
 * guild, and checking or lifting a mute. Each call is a subscription on a repository obtained with
 * getRepo. On success it pushes a value into one of four lazily created LiveData fields and shows
 * a toast; on failure it mostly toasts the error message. Block and report share dissMissLiveData,
 * so an observer cannot tell them apart. A successful removal also sends a leave notice to the
 * guild's Tencent IM group conversation and announces a delivered notice on the default EventBus.
 */
package com.galmeto.moudule.user.dialog

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.BannedTalkBean
import com.galmeto.base.event.EventMessageSend
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.GuildInfoManager
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.msg.custom.GuildLeaveMessage
import com.galmeto.base.service.guild.GuildReposity
import com.galmeto.base.service.user.UserReposity
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import org.greenrobot.eventbus.EventBus

class BlackReportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Set to Unit after a successful block or report.
     */
    val dissMissLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    /**
     * Set after a successful guild removal, once the leave notice has been handed to the IM
     * conversation.
     */
    val levelGroupLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    /**
     * Carries whatever value the unban call returns.
     */
    val unforbiddenLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    val bannedTalkData: MutableLiveData<BannedTalkBean> by lazy { MutableLiveData<BannedTalkBean>() }


    @SuppressLint("CheckResult")
    fun addToBlackList(uid: Int) {

        // Sends the current user id, the target uid and the operation "add"; only this request and
        // reportUser pass through withShowLoading.
        getRepo(UserReposity::class.java).optionBlackList(UserInfoManager.getUserId(),uid,"add")
            .withShowLoading(this)
            .subscribe({
                onBlockSuccess(it)
            },{
                onBlockError(it)
            } )
    }

    private fun onBlockError(it: Throwable) {
        // This exact server message is replaced by the fixed toast 该用户已被拉黑 (already blocked);
        // every other message is shown as is.
        if(it.message == "Err_SNS_BlackListAdd_Already_Exist"){
            "该用户已被拉黑".asToast(getApplication())
        }else{
            // A throwable with a null message shows no toast but still prints its stack trace.
            it.message?.asToast(getApplication())
            it.printStackTrace()
        }
    }

    private fun onBlockSuccess(it: Any?) {
        dissMissLiveData.value = Unit
        "拉黑成功".asToast(getApplication())
    }

    private fun onLeaveError(it: Throwable) {
        it.message?.asToast(getApplication())
    }

    /**
     * The notice send is asynchronous, so levelGroupLiveData fires without waiting for it to be
     * delivered.
     */
    private fun onLeaveSuccess(uid:String,name:String,it: Any?) {
        sendLeaveMessage(uid,name)
        levelGroupLiveData.value = Unit
        "已请离工会".asToast(getApplication())
    }

    private fun onCheckForbiddenError(it: Throwable) {
        it.message?.asToast(getApplication())
    }

    private fun onCheckForbiddenSuccess(it: BannedTalkBean?) {
        bannedTalkData.value = it
    }

    private fun onUnforbidError(it: Throwable) {
        it.message?.asToast(getApplication())
    }

    private fun onUnforbidSuccess(any: Any?) {
        unforbiddenLiveData.value = any
        "解禁成功".asToast(getApplication())
    }

    /**
     * 发送离会通知
     * @param uid 离会人id
     * @param userName 离会人名字
     * */
    private fun sendLeaveMessage(uid: String, userName: String) {
        // The group id is read from GuildInfoManager twice, once for the conversation and once
        // inside the message, so both refer to whatever group is current at this moment.
        val conversation =
            TIMManager.getInstance().getConversation(TIMConversationType.Group, GuildInfoManager.getGroupId())

        val message = GuildLeaveMessage(uid, userName, GuildInfoManager.getGroupId())

        conversation.sendMessage(message.buildTimMsg(),object : TIMValueCallBack<TIMMessage>{
            override fun onSuccess(timMessage: TIMMessage) {
                // Only a delivered message is broadcast; a failed send is dropped with no toast
                // and no event.
                EventBus.getDefault().post(EventMessageSend(message))
            }
            override fun onError(i: Int, s: String) {}
        })

    }

    @SuppressLint("CheckResult")
    fun leaveOrganizeMember(leaveUid: String,name:String){
        // !! throws if getUserInfo returns null; the current user's uid is sent with leaveUid and
        // the literal "organize".
        getRepo(GuildReposity::class.java).leaveOrganizeMember(UserInfoManager.getUserInfo()!!.uid,leaveUid,"organize"  )
            .subscribe({ onLeaveSuccess(leaveUid,name,it) },{ onLeaveError(it) })
    }

    @SuppressLint("CheckResult")
    fun checkIsForbidden2(memberId: String) {
        // Unlike block and report, this has no loading indicator, and an error only shows a toast.
        getRepo(GuildReposity::class.java).checkIsForbidden(memberId)
            .subscribe({
                onCheckForbiddenSuccess(it)
            },{
                onCheckForbiddenError(it)
            })
    }

    @SuppressLint("CheckResult")
    fun unforbidTalk(bannedId: String) {
        // bannedId is the record id taken from the mute check; it is sent together with the
        // current user's id.
        getRepo(GuildReposity::class.java).unforbiddenTalk(UserInfoManager.getUserId(),bannedId)
            .subscribe({
                onUnforbidSuccess(it)
            },{
                onUnforbidError(it)
            })
    }



    @SuppressLint("CheckResult")
    fun reportUser(reason: String, uid: Int) {
        // The repository takes the user id, the target uid and then the reason, whereas this
        // method takes the reason first.
        getRepo(UserReposity::class.java).reportUser(UserInfoManager.getUserId(),uid,reason)
            .withShowLoading(this)
            .subscribe({
                onReportSuccess(it)
            },{
                onReportError(it)
            })

    }

    private fun onReportError(throwable: Throwable) {
        throwable.message?.asToast(getApplication())
        throwable.printStackTrace()
    }

    private fun onReportSuccess(any: Any?) {
        dissMissLiveData.value = Unit
        "举报成功".asToast(getApplication())

    }
}
