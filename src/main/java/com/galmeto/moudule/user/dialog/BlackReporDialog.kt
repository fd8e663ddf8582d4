/*
 * Shows a centered, cancelable action dialog about one user, identified by the uid, name and
 * isMyMember arguments from newInstance, with buttons to block, report, mute or unmute, and remove
 * from the guild. Each button only forwards to BlackReportViewModel. The dialog learns the results
 * through the four LiveData streams observed in createViewModelAndObserveLiveData, and it either
 * dismisses itself or relabels the mute button. viewModel is lateinit, so it must be created
 * before init, which already uses it through queryForbidden.
 */
package com.galmeto.moudule.user.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.galmeto.base.bean.BannedTalkBean
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.ItemListDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.helper.GuildInfoManager
import com.galmeto.base.msg.custom.GuildLeaveMessage
import com.galmeto.moudule.user.R
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import kotlinx.android.synthetic.main.dialog_black_report.*

class BlackReporDialog : ItemListDialog(){
    lateinit var viewModel: BlackReportViewModel
    // Only when true are the mute and leave buttons made visible in init; stays false when no
    // arguments are given.
    var isMyMember = false
    // Stays 0 when arguments are missing, because Bundle.getInt returns 0 for an absent key.
    var uid = 0
    var name = ""

    // Whether the target is currently muted; onNoSayClick uses it to choose between unbanning and
    // opening the mute-duration page.
    @Volatile
    private var isForbidden: Boolean = false
    // Id of the current mute record, filled in by onBannedTalkLoaded; it stays empty until that
    // result arrives, and unbanTalk sends whatever it holds.
    private var bannedId = ""

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun createViewModelAndObserveLiveData() {
        // Scoped to this fragment, so each dialog instance gets its own ViewModel.
        viewModel =  ViewModelProviders.of(this).get(BlackReportViewModel::class.java)
        // Both a successful block and a successful report post here, so either one ends by closing
        // the dialog.
        viewModel.dissMissLiveData.observe(this,{
            onReportDone(it)
        })


        viewModel.levelGroupLiveData.observe(this,{
            onLeaveGroupSuccess(it)
        })

        viewModel.unforbiddenLiveData.observe(this,{
            onUnbanSuccess(it)
        })

        // Delivers the mute record for uid that queryForbidden requested.
        viewModel.bannedTalkData.observe(this,{
            onBannedTalkLoaded(it)
        })
    }


    override fun getViewLayoutId() = R.layout.dialog_black_report

    override fun init() {
        // Without arguments, uid, name and isMyMember keep their defaults and no mute-state query
        // is made.
        arguments?. let {
            uid = it.getInt("uid")
            // The string template turns a missing name into the text "null" rather than a Kotlin
            // null.
            name = "${it.getString("name")}"
            isMyMember = it.getBoolean("isMyMember")
            queryForbidden()
        }


        if(isMyMember){
            tvOutLabour.visibility = View.VISIBLE
            tvNoSay.visibility = View.VISIBLE
        }

        tvNoSay.setOnClickListener {
            onNoSayClick(it)
        }

        tvOutLabour.setOnClickListener {
            onLeaveClick(it)
        }

        rePort.setOnClickListener {
            onReportClick(it)
        }

        tvCancel.setOnClickListener {
            onCancelClick(it)
        }

        tvBlack.setOnClickListener {
            onBlackClick(it)
        }

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onBlackClick(view: View) {
        viewModel.addToBlackList(uid)
    }

    private fun queryForbidden() {
        viewModel.checkIsForbidden2(uid.toString())
    }

    // When muted, lifts the mute using bannedId; otherwise opens a web page titled 禁言时长 (mute
    // duration), passing the guild id and uid as query parameters.
    private fun onNoSayClick(view: View) {
        if (isForbidden) {
            unbanTalk()
        } else {
            val model = WebTransportModel()
            model.url = WebUrlConfig.GuildSilentTalk+"?organize_id="+GuildInfoManager.getOrganizeId()+"&banned="+uid
            model.title ="禁言时长"
            WebActivity.start(activity, model)
        }

        // Dismisses at once in both branches, without waiting for the unban or web result.
        dismiss()
    }

    private fun onLeaveClick(view: View) {
        viewModel.leaveOrganizeMember(uid.toString(),name)
    }

    // Opens a nested list of ConstantCacha.repostList; the chosen entry becomes the report reason
    // for uid, and success closes this dialog through dissMissLiveData.
    private fun onReportClick(view: View) {
        val dataList = ConstantCacha.repostList

        val dialog = ItemListDialog.newInstance(dataList)
        dialog.show(childFragmentManager)

        dialog.setDefaultListener(object : BaseDialogFragment.BaseDialogListener{
            override fun onDialogPositiveClick(d: DialogFragment, any: Any) {
                // Only String selections are reported; any other item type is ignored.
                if(any is String){
                    viewModel.reportUser(any,uid)

                }
            }
        })

    }

    private fun sendLeaveMessage() {
        // 发送离会通知
        TIMManager.getInstance().getConversation(TIMConversationType.Group,GuildInfoManager.getGroupId())
            .sendMessage(GuildLeaveMessage(uid.toString(),name,GuildInfoManager.getGroupId()).buildTimMsg(),object : TIMValueCallBack<TIMMessage>{
                override fun onSuccess(timMessage: TIMMessage) {}
                override fun onError(i: Int, s: String) {}
            })
    }

    private fun onReportDone(it: Unit?) {
        dismiss()
    }

    private fun onLeaveGroupSuccess(it: Unit?) {
        dismiss()
    }

    private fun unbanTalk() {
        viewModel.unforbidTalk(bannedId)
    }

    // Clears the local mute flag and relabels the button; bannedId keeps the old record id.
    private fun onUnbanSuccess(any: Any?) {
        isForbidden = false
        updateMuteLabel(isForbidden)
    }

    // A null bean, or null fields within it, counts as not muted with an empty bannedId; for
    // example, is_forbidden true with id "7" gives the unmute label, and unbanTalk would then send
    // "7".
    private fun onBannedTalkLoaded(bannedTalkBean: BannedTalkBean?) {
        bannedId = bannedTalkBean?.id?:""
        isForbidden = bannedTalkBean?.is_forbidden ?: false
        updateMuteLabel(isForbidden)
    }

    /**
     * 更新禁言状态
     * */
    @Synchronized
    private fun updateMuteLabel(isSilence: Boolean) {
        // true shows 解除禁言 (lift mute) and false shows 群内禁言 (mute in group).
        tvNoSay!!.text = if (isSilence) "解除禁言" else  "群内禁言"
    }

    companion object {

        /**
         * Keys written here must match the ones init reads back: "uid", "name" and "isMyMember".
         */
        fun newInstance(uid: Int,name:String,isMyMember:Boolean): BlackReporDialog {
            val bundle = Bundle()
            bundle.putInt("uid", uid)
            bundle.putString("name", name)
            bundle.putBoolean("isMyMember", isMyMember)
            val qiuHuiComfirmDialog = BlackReporDialog()
            qiuHuiComfirmDialog.arguments = bundle

            return qiuHuiComfirmDialog
        }
    }

}
