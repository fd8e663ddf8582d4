/*
 * Wraps each guild (organize) call of GuildService in a SimpleDataSource and returns it as an
 * Observable, so callers get one stream per request. Most methods pass the service result through
 * filterHttpCode, while getApplyList, organizeList and searchOrganize use listFilterHttpCode, and
 * the declared return type fixes what each stream emits. The class holds no state of its own
 * beyond the apiService it inherits from BaseReposity, so its methods can be called in any order
 * and repeated.
 */
package com.galmeto.base.service.guild

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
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
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

/**
 * Declared open so it can be subclassed; apiService is typed by the GuildService argument given to
 * BaseReposity. Methods typed Observable<Any> return the filtered response without a concrete
 * model. getOrganizeInfo is overloaded: a String second argument selects the overload that yields
 * GuildInfoModel, an Int selects the one that yields ChatInforMationBean, so passing the wrong
 * argument type quietly calls the other overload.
 */
open class GuildReposity : BaseReposity<GuildService>() {
    // 添加公会管理员操作
    fun addOrgAdmin(organizeId: Int, admins: String): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.addOrgAdmin(organizeId, admins)) }.asObservable()

    // 检查用户是否被限制发言的接口
    fun checkIsForbidden(uid: String): Observable<BannedTalkBean> =
            SimpleDataSource { filterHttpCode(apiService.checkIsForbidden(uid)) }.asObservable()

    // 处理公会的申请
    fun dealGuildApply(id: Int, organize_id: String, invited_log_id: String, form: String, status: Int): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.dealGuildApply(id, organize_id, invited_log_id, form, status)) }.asObservable()

    // 剔除该成员
    fun delOrgMember(organizeId: Int, userId: Int, admin: String): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.delOrgMember(organizeId, userId, admin)) }.asObservable()

    // 私族解散申请
    fun destroyOrganize(organizeId: Int): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.destroyOrganize(organizeId)) }.asObservable()

    // 修改公会资料的接口
    fun editOrganizeDatum(
            organizeId: Int,
            guildName: String,
            guildCover: String,
            guildStatement: String
    ): Observable<CreateGuildModel> = SimpleDataSource { filterHttpCode(apiService.editOrganizeDatum(organizeId, guildName, guildCover, guildStatement)) }.asObservable()

    /**
     * Returns the member applications for organizeId as a list, unwrapped by listFilterHttpCode
     * rather than filterHttpCode.
     */
    fun getApplyList(organizeId: Int): Observable<List<ApplyMemberModel>> =
            SimpleDataSource { listFilterHttpCode(apiService.getApplyList(organizeId)) }.asObservable()

    // 查询公会申请状态
    fun getGuildApplyStatus(id: Int, log_id: String): Observable<Map<String, String>> =
            SimpleDataSource { filterHttpCode(apiService.getGuildApplyStatus(id, log_id)) }.asObservable()

    //获取公会信息
    fun getOrganizeInfo(id: Int, organize_id: String): Observable<GuildInfoModel> =
            SimpleDataSource { filterHttpCode(apiService.getOrganizeInfo(id, organize_id)) }.asObservable()

    // 邀请加入私族
    fun inviteOrganize(organizeId: Int, inviteUid: Int): Observable<InviteModel> =
            SimpleDataSource { filterHttpCode(apiService.inviteOrganize(organizeId, inviteUid)) }.asObservable()

    // 接收 拒绝公会的邀请

    fun inviteUserOperate(log_id: String, operate: Int): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.inviteUserOperate(log_id, operate)) }.asObservable()

    // 公会成员解除自己与该公会的关系
    fun leaveOrganizeMember(organize_id: String, leave_id: String, out_form: String): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.leaveOrganizeMember(organize_id, leave_id, out_form)) }.asObservable()

    /**
     * Looks up guild details by organizeId alone and yields GuildDetailsModel, unlike the
     * getOrganizeInfo overloads, which each take a second id.
     */
    fun myOrganizeInfo(organizeId: Int): Observable<GuildDetailsModel> =
            SimpleDataSource { filterHttpCode(apiService.myOrganizeInfo(organizeId)) }.asObservable()

    //申请加入公会
    fun organizeApply(uid: Int, organizeId: String): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.organizeApply(uid, organizeId)) }.asObservable()

    //公会列表
    fun organizeList(page: Int, search: String): Observable<List<GuildListModel>> =
            SimpleDataSource { listFilterHttpCode(apiService.organizeList(page, search)) }.asObservable()

    // 公会成员详情
    fun organizeMemberDetails(memberId: String): Observable<GuildMemberModel> =
            SimpleDataSource { filterHttpCode(apiService.organizeMemberDetails(memberId)) }.asObservable()

    /**
     * Returns the whole GuildMemberListModel page; searchMemberList takes the same page, searchId
     * and is_new arguments but emits only a list of the nested MemeberBean type.
     */
    fun organizeMemberList(page: Int, searchId: String, is_new: String): Observable<GuildMemberListModel> =
            SimpleDataSource { filterHttpCode(apiService.organizeMemberList(page, searchId, is_new)) }.asObservable()

    // 公会成员列表
    fun organizeUserList(organize_id: String): Observable<AllGuildMemberBean> =
            SimpleDataSource { filterHttpCode(apiService.organizeUserList(organize_id)) }.asObservable()

    // 搜索私族成员
    fun searchMemberList(page: Int, searchId: String, is_new: String): Observable<List<GuildMemberListModel.MemeberBean>> =
            SimpleDataSource { filterHttpCode(apiService.searchMemberList(page, searchId, is_new)) }.asObservable()

    // 搜索私族
    fun searchOrganize(page: Int, limit: Int, search: String): Observable<List<GuildListModel>> =
            SimpleDataSource { listFilterHttpCode(apiService.searchOrganize(page, limit, search)) }.asObservable()

    // 修改通知的已读状态
    fun setMessageRead(messageId: Int): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.setMessageRead(messageId)) }.asObservable()

    // 解禁该成员
    fun unforbiddenTalk(uid: Int, bannedId: String): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.unforbiddenTalk(uid, bannedId)) }.asObservable()

    // 公会升级申请
    fun upgradeOrganize(organizeId: Int): Observable<Any> =
            SimpleDataSource { filterHttpCode(apiService.upgradeOrganize(organizeId)) }.asObservable()

    // 获取聊天信息
    fun getOrganizeInfo(organizeId: Int, uid: Int): Observable<ChatInforMationBean> =
            SimpleDataSource { filterHttpCode(apiService.getOrganizeInfo(organizeId, uid)) }.asObservable()
}
