package com.galmeto.base.service.guild

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.base.CreateGuildModel
import com.galmeto.base.bean.AllGuildMemberBean
import com.galmeto.base.bean.ApplyMemberModel
import com.galmeto.base.bean.BannedTalkBean
import com.galmeto.base.bean.ChatInforMationBean
import com.galmeto.base.bean.GuildDetailsModel
import com.galmeto.base.bean.GuildInfoModel
import com.galmeto.base.bean.GuildListModel
import com.galmeto.base.bean.GuildMemberListModel
import com.galmeto.base.bean.GuildMemberModel
import com.galmeto.base.bean.InviteModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 公会网络请求.
 */
interface GuildService {

    /** 添加公会管理员 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/addOrgAdmin")
    @AutoApi
    fun addOrgAdmin(@Field("organizeId") organizeId: Int, @Field("admins") admins: String): Observable<CommonParseModel<Any>>

    /** 用户是否被禁言 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/checkIsForbidden")
    @AutoApi
    fun checkIsForbidden(@Field("uid") uid: String): Observable<CommonParseModel<BannedTalkBean>>

    /** 处理公会的申请 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/dealGuildApply")
    @AutoApi
    fun dealGuildApply(@Field("id") id: Int, @Field("organize_id") organize_id: String, @Field("invited_log_id") invited_log_id: String, @Field("form") form: String, @Field("status") status: Int): Observable<CommonParseModel<Any>>

    /** 剔除成员 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/delOrgMember")
    @AutoApi
    fun delOrgMember(@Field("organizeId") organizeId: Int, @Field("userId") userId: Int, @Field("admin") admin: String): Observable<CommonParseModel<Any>>

    /** 解散申请 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/destroyOrganize")
    @AutoApi
    fun destroyOrganize(@Field("organizeId") organizeId: Int): Observable<CommonParseModel<Any>>

    /** 修改公会资料 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/editOrganizeDatum")
    @AutoApi
    fun editOrganizeDatum(@Field("organizeId") organizeId: Int, @Field("guildName") guildName: String, @Field("guildCover") guildCover: String, @Field("guildStatement") guildStatement: String): Observable<CommonParseModel<CreateGuildModel>>

    /** 申请列表 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/getApplyList")
    @AutoApi
    fun getApplyList(@Field("organizeId") organizeId: Int): Observable<CommonListResult<ApplyMemberModel>>

    /** 公会申请状态 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/getGuildApplyStatus")
    @AutoApi
    fun getGuildApplyStatus(@Field("id") id: Int, @Field("log_id") log_id: String): Observable<CommonParseModel<Map<String, String>>>

    /** 公会信息 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/getOrganizeInfo")
    @AutoApi
    fun getOrganizeInfo(@Field("id") id: Int, @Field("organize_id") organize_id: String): Observable<CommonParseModel<GuildInfoModel>>

    /** 邀请加入 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/inviteOrganize")
    @AutoApi
    fun inviteOrganize(@Field("organizeId") organizeId: Int, @Field("inviteUid") inviteUid: Int): Observable<CommonParseModel<InviteModel>>

    /** 接受/拒绝邀请 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/inviteUserOperate")
    @AutoApi
    fun inviteUserOperate(@Field("log_id") log_id: String, @Field("operate") operate: Int): Observable<CommonParseModel<Any>>

    /** 成员离开公会 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/leaveOrganizeMember")
    @AutoApi
    fun leaveOrganizeMember(@Field("organize_id") organize_id: String, @Field("leave_id") leave_id: String, @Field("out_form") out_form: String): Observable<CommonParseModel<Any>>

    /** 我的公会 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/myOrganizeInfo")
    @AutoApi
    fun myOrganizeInfo(@Field("organizeId") organizeId: Int): Observable<CommonParseModel<GuildDetailsModel>>

    /** 申请加入公会 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/organizeApply")
    @AutoApi
    fun organizeApply(@Field("uid") uid: Int, @Field("organizeId") organizeId: String): Observable<CommonParseModel<Any>>

    /** 公会列表 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/organizeList")
    @AutoApi
    fun organizeList(@Field("page") page: Int, @Field("search") search: String): Observable<CommonListResult<GuildListModel>>

    /** 成员详情 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/organizeMemberDetails")
    @AutoApi
    fun organizeMemberDetails(@Field("memberId") memberId: String): Observable<CommonParseModel<GuildMemberModel>>

    /** 成员列表 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/organizeMemberList")
    @AutoApi
    fun organizeMemberList(@Field("page") page: Int, @Field("searchId") searchId: String, @Field("is_new") is_new: String): Observable<CommonParseModel<GuildMemberListModel>>

    /** 全部成员 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/organizeUserList")
    @AutoApi
    fun organizeUserList(@Field("organize_id") organize_id: String): Observable<CommonParseModel<AllGuildMemberBean>>

    /** 搜索成员 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/searchMemberList")
    @AutoApi
    fun searchMemberList(@Field("page") page: Int, @Field("searchId") searchId: String, @Field("is_new") is_new: String): Observable<CommonParseModel<List<GuildMemberListModel.MemeberBean>>>

    /** 搜索公会 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/searchOrganize")
    @AutoApi
    fun searchOrganize(@Field("page") page: Int, @Field("limit") limit: Int, @Field("search") search: String): Observable<CommonListResult<GuildListModel>>

    /** 通知已读 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/setMessageRead")
    @AutoApi
    fun setMessageRead(@Field("messageId") messageId: Int): Observable<CommonParseModel<Any>>

    /** 解除禁言 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/unforbiddenTalk")
    @AutoApi
    fun unforbiddenTalk(@Field("uid") uid: Int, @Field("bannedId") bannedId: String): Observable<CommonParseModel<Any>>

    /** 公会升级申请 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/upgradeOrganize")
    @AutoApi
    fun upgradeOrganize(@Field("organizeId") organizeId: Int): Observable<CommonParseModel<Any>>

    /** 聊天信息 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("organize/getOrganizeInfo")
    @AutoApi
    fun getOrganizeInfo(@Field("organizeId") organizeId: Int, @Field("uid") uid: Int): Observable<CommonParseModel<ChatInforMationBean>>
}
