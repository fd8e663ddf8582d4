/*
 * Declares the user-center endpoints as a Retrofit interface: each method is one request to a path
 * under user/, resolved against the Retrofit base URL. Three methods are parameterless GETs. Every
 * other one is a form-encoded POST whose @Field parameters become key=value pairs of the body, in
 * parameter order. All of them carry the same RenovaceThread(MAIN) and AutoApi annotations and
 * return an RxJava Observable of CommonParseModel, CommonListResult or, for followUser alone,
 * FollowResponse. The interface keeps no state. bindMobilePhone, cancelBindPhone and the two
 * changePhone methods send a cellphone, code and smsid, and sendSms takes a cellphone and returns
 * SmsResult.
 */
package com.galmeto.base.service.user

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.base.bean.AchievementModel
import com.galmeto.base.bean.AddressBean
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.bean.EditInfoBean
import com.galmeto.base.bean.FamilyBean
import com.galmeto.base.bean.FollowResponse
import com.galmeto.base.bean.GuardianModel
import com.galmeto.base.bean.JoinFamilyModel
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.bean.MeetNumModel
import com.galmeto.base.bean.MiddleButtonConfigBean
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.bean.OrganizeUserTypeBean
import com.galmeto.base.bean.PhotoOrVideoBeen
import com.galmeto.base.bean.SelectCityBean
import com.galmeto.base.bean.ShareMaoBean
import com.galmeto.base.bean.SignList
import com.galmeto.base.bean.SmsResult
import com.galmeto.base.bean.TopicBean
import com.galmeto.base.bean.UinfoModel
import com.galmeto.base.bean.UinfoModelWrap
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.UserLevelModel
import com.galmeto.base.bean.ViphonorModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.im.UserinfoBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 用户中心网络请求. Each path ends with the method's name.
 */
interface UserService {

    /** 关闭青少年模式, type 为密码 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/closeAdolescent")
    @AutoApi
    fun closeAdolescent(@Field("userId") userId: Int, @Field("type") type: Int): Observable<CommonParseModel<Any>>

    /** 热门城市 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getRmCity")
    @AutoApi
    fun getRmCity(@Field("uid") uid: String): Observable<CommonParseModel<SelectCityBean>>

    /** 加入家族 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/joinfamily")
    @AutoApi
    fun joinfamily(@Field("familyid") familyid: Int, @Field("code") code: String): Observable<CommonParseModel<JoinFamilyModel>>

    /** 佩戴勋章 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getWearMedals")
    @AutoApi
    fun getWearMedals(@Field("uid") uid: String, @Field("medals") medals: String): Observable<CommonParseModel<Any>>

    /** 我的成就 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getAchievement")
    @AutoApi
    fun getAchievement(@Field("uid") uid: String): Observable<CommonParseModel<AchievementModel>>

    /** 批量获取头像昵称 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/batchPortraitGet")
    @AutoApi
    fun batchPortraitGet(@Field("uids") uids: String): Observable<CommonListResult<UserinfoBean>>

    /** 编辑资料页的用户信息 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getMultInfo")
    @AutoApi
    fun getMultInfo(@Field("userId") userId: Int): Observable<CommonParseModel<EditInfoBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("user/getTSData")
    @AutoApi
    fun getTSData(): Observable<CommonParseModel<Any>>

    /** 最近三条动态 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getMomentThreeBefore")
    @AutoApi
    fun getMomentThreeBefore(@Field("auid") auid: String): Observable<CommonParseModel<Any>>

    /** 发布动态 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/pubMoment")
    @AutoApi
    fun pubMoment(@Field("app") app: String, @Field("uid") uid: String, @Field("content") content: String, @Field("visibility") visibility: Int): Observable<CommonParseModel<Any>>

    /** 绑定手机 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/bindMobilePhone")
    @AutoApi
    fun bindMobilePhone(@Field("userId") userId: Int, @Field("cellphone") cellphone: String, @Field("code") code: String, @Field("smsid") smsid: String, @Field("isNew") isNew: Int): Observable<CommonParseModel<Any>>

    /**
     * Posts uid, code, smsid and rechargeid in that order; rechargeid = 42 goes out as
     * rechargeid=42. The data is untyped Any, so callers can rely only on the CommonParseModel
     * wrapper around it. It sends the same code and smsid keys as the phone-binding methods.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/confirmRechargeSms")
    @AutoApi
    fun confirmRechargeSms(@Field("uid") uid: String, @Field("code") code: String, @Field("smsid") smsid: String, @Field("rechargeid") rechargeid: Int): Observable<CommonParseModel<Any>>

    /** 关注、粉丝等数量 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getMeetNum")
    @AutoApi
    fun getMeetNum(@Field("userId") userId: Int): Observable<CommonParseModel<MeetNumModel>>

    /** 公会身份 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getOrganizeUserType")
    @AutoApi
    fun getOrganizeUserType(@Field("userId") userId: Int): Observable<CommonParseModel<OrganizeUserTypeBean>>

    /** 签到 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/signin")
    @AutoApi
    fun signin(@Field("userId") userId: Int): Observable<CommonParseModel<Any>>

    /** 签到记录 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/signinLog")
    @AutoApi
    fun signinLog(@Field("userId") userId: Int): Observable<CommonParseModel<SignList>>

    /** 解绑手机 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/cancelBindPhone")
    @AutoApi
    fun cancelBindPhone(@Field("userId") userId: Int, @Field("cellphone") cellphone: String, @Field("code") code: String, @Field("smsid") smsid: String): Observable<CommonParseModel<Any>>

    /** 粉丝榜 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getFansRankList")
    @AutoApi
    fun getFansRankList(@Field("uid") uid: String, @Field("type") type: String, @Field("page") page: Int, @Field("room_type") room_type: String, @Field("mid") mid: String): Observable<CommonListResult<GuardianModel>>

    /** 黑名单 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getBlacklist")
    @AutoApi
    fun getBlacklist(@Field("userId") userId: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Long): Observable<CommonParseModel<BlackListModel>>

    /** 拉黑/取消拉黑 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/optionBlackList")
    @AutoApi
    fun optionBlackList(@Field("userId") userId: Int, @Field("targetid") targetid: Int, @Field("command") command: String): Observable<CommonParseModel<Any>>

    /** 实名认证 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/identityAuth")
    @AutoApi
    fun identityAuth(@Field("userId") userId: Int, @Field("name") name: String, @Field("cardId") cardId: String, @Field("cellphone") cellphone: String, @Field("type") type: Int): Observable<CommonParseModel<Any>>

    /** 用户信息 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getUserInfo")
    @AutoApi
    fun getUserInfo(@Field("uid") uid: Int): Observable<CommonParseModel<UserInfo>>

    /** 我的钱包 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getMyWallet")
    @AutoApi
    fun getMyWallet(@Field("uid") uid: String): Observable<CommonParseModel<MyWalletModel>>

    /**
     * Mixes a String peerId and auid with an Int uid; the Int is sent as decimal text, so uid =
     * 1001 becomes uid=1001 in the body. The result is decoded as UinfoModel, whereas getUinfo,
     * which also takes peerId and auid, decodes a UinfoModelWrap, so the two responses are not
     * interchangeable.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getRoomUserInfo")
    @AutoApi
    fun getRoomUserInfo(@Field("peerId") peerId: String, @Field("uid") uid: Int, @Field("auid") auid: String): Observable<CommonParseModel<UinfoModel>>

    /** 设置所在地 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/setAddress")
    @AutoApi
    fun setAddress(@Field("uid") uid: String, @Field("province") province: String, @Field("city") city: String, @Field("longitude") longitude: Int): Observable<CommonParseModel<Any>>

    /** 所在地 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getAddress")
    @AutoApi
    fun getAddress(@Field("uid") uid: String): Observable<CommonParseModel<AddressBean>>

    /** 发送验证码 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/sendSms")
    @AutoApi
    fun sendSms(@Field("cellphone") cellphone: String, @Field("type") type: String): Observable<CommonParseModel<SmsResult>>

    /** 用户等级 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getUserLevel")
    @AutoApi
    fun getUserLevel(@Field("uid") uid: String): Observable<CommonParseModel<UserLevelModel>>

    /**
     * Sends a single form field keyed peerid in lower case; form keys are matched exactly, so this
     * key is distinct from the peerId key used by getRoomUserInfo and getUinfo and must keep its
     * spelling. peerid = 15 posts the body peerid=15.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/enterlive")
    @AutoApi
    fun enterlive(@Field("peerid") peerid: Int): Observable<CommonParseModel<Any>>

    /**
     * All three fields are Strings, so posi is passed through as the caller formats it rather than
     * converted from a number; liveListStatistics sends a posi key too, next to an Int roomid.
     * Only the untyped CommonParseModel<Any> comes back.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/speechStatistics")
    @AutoApi
    fun speechStatistics(@Field("uid") uid: String, @Field("posi") posi: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /** 举报视频 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/reportVideo")
    @AutoApi
    fun reportVideo(@Field("userId") userId: Int, @Field("ruid") ruid: String, @Field("reason") reason: String, @Field("type") type: String, @Field("video_id") video_id: String, @Field("is_anchor") is_anchor: String): Observable<CommonParseModel<Any>>

    /** 绑定微信 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/uidBindWeiXin")
    @AutoApi
    fun uidBindWeiXin(@Field("userId") userId: Int, @Field("token") token: String): Observable<CommonParseModel<Any>>

    /** 修改资料 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    @AutoApi
    fun updateUserInfo(@Field("userId") userId: Int, @Field("nickname") nickname: String, @Field("age") age: String, @Field("sign") sign: String, @Field("sex") sex: String, @Field("constellation") constellation: String, @Field("pageId") pageId: Int): Observable<CommonParseModel<Any>>

    /**
     * Here auid is an Int, while getRoomUserInfo and getMomentThreeBefore take auid as a String.
     * Both end up as text in the form body, so auid = 7 posts auid=7 either way, but callers must
     * pass the type each signature asks for.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getUinfo")
    @AutoApi
    fun getUinfo(@Field("peerId") peerId: String, @Field("auid") auid: Int): Observable<CommonParseModel<UinfoModelWrap>>

    /** 佩戴特效 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/wearEffect")
    @AutoApi
    fun wearEffect(@Field("uid") uid: String, @Field("mdid") mdid: Int): Observable<CommonParseModel<Any>>

    /** 佩戴贵族特效 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/wearVipEffect")
    @AutoApi
    fun wearVipEffect(@Field("uid") uid: String, @Field("vid") vid: Int): Observable<CommonParseModel<Any>>

    /** 贵族信息 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getVipHonor")
    @AutoApi
    fun getVipHonor(@Field("userId") userId: Int): Observable<CommonParseModel<ViphonorModel>>

    /** 换绑手机 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/changePhoneBind")
    @AutoApi
    fun changePhoneBind(@Field("uid") uid: String, @Field("code") code: String, @Field("cellphone") cellphone: String, @Field("smsid") smsid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /** 校验原手机 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/changePhoneCheck")
    @AutoApi
    fun changePhoneCheck(@Field("uid") uid: String, @Field("code") code: String, @Field("cellphone") cellphone: String, @Field("smsid") smsid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * Posts uid and id as Strings; enterVideo and likeVideo also send an id field, and likeVideo
     * adds an Int type. The result data is untyped.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/shareVideo")
    @AutoApi
    fun shareVideo(@Field("uid") uid: String, @Field("id") id: String): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("user/getShareMaoInformation")
    @AutoApi
    fun getShareMaoInformation(): Observable<CommonParseModel<ShareMaoBean>>

    /** 意见反馈 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/postFeedBack")
    @AutoApi
    fun postFeedBack(@Field("userId") userId: Int, @Field("contact") contact: String, @Field("content") content: String): Observable<CommonParseModel<Any>>

    /** 开启青少年模式, type 为密码 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/startAdolescent")
    @AutoApi
    fun startAdolescent(@Field("userId") userId: Int, @Field("type") type: Int): Observable<CommonParseModel<Any>>

    /** 修改密码 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/modifyPwd")
    @AutoApi
    fun modifyPwd(@Field("uid") uid: String, @Field("oldpassword") oldpassword: String, @Field("newpassword") newpassword: String): Observable<CommonParseModel<Any>>

    /** 关注/取消关注, 原样返回 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/followUser")
    @AutoApi
    fun followUser(@Field("userId") userId: Int, @Field("type") type: String, @Field("followuid") followuid: String, @Field("rename") rename: String): Observable<FollowResponse>

    /** 个人主页 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/userHomePage")
    @AutoApi
    fun userHomePage(@Field("userId") userId: Int, @Field("uid") uid: Int): Observable<CommonParseModel<UserHomePageModel>>

    /** 举报用户 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/reportUser")
    @AutoApi
    fun reportUser(@Field("userId") userId: Int, @Field("targetId") targetId: Int, @Field("reason") reason: String, @Field("is_anchor") is_anchor: String): Observable<CommonParseModel<Any>>

    /**
     * One String field, textid. Retrofit URL-encodes the value in the form body, so callers pass
     * the raw text without escaping it themselves.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/homeTextClick")
    @AutoApi
    fun homeTextClick(@Field("textid") textid: String): Observable<CommonParseModel<Any>>

    /**
     * Pairs a String uid with an Int tradeNo; tradeNo = 3 posts tradeNo=3. Only the
     * CommonParseModel<Any> wrapper is typed, so nothing beyond it can be read from the response.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/achievementSwitchFans")
    @AutoApi
    fun achievementSwitchFans(@Field("uid") uid: String, @Field("tradeNo") tradeNo: Int): Observable<CommonParseModel<Any>>

    /** 管理员 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getManager")
    @AutoApi
    fun getManager(@Field("uid") uid: String): Observable<CommonListResult<ManagerModel>>

    /** 房间管理名单 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getManagerGroupList")
    @AutoApi
    fun getManagerGroupList(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("roomId") roomId: Int, @Field("commandType") commandType: String, @Field("dellUid") dellUid: String, @Field("managerType") managerType: String): Observable<CommonListResult<ManagerModel>>

    /**
     * Sends the same six fields, in the same order, as getManagerGroupList and
     * delManagerGroupList; only the path differs. Like getManagerGroupList it decodes a
     * CommonListResult of ManagerModel. The dellUid key is sent exactly as spelled.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/searchManagerGroupList")
    @AutoApi
    fun searchManagerGroupList(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("roomId") roomId: Int, @Field("commandType") commandType: String, @Field("dellUid") dellUid: String, @Field("managerType") managerType: String): Observable<CommonListResult<ManagerModel>>

    /**
     * Posts uid, adminUid, roomId, commandType, dellUid and managerType, where roomId is the only
     * Int. The response is a CommonParseModel<ManagerModel> rather than a list, so callers read
     * one ManagerModel back instead of the list its sibling methods return.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/delManagerGroupList")
    @AutoApi
    fun delManagerGroupList(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("roomId") roomId: Int, @Field("commandType") commandType: String, @Field("dellUid") dellUid: String, @Field("managerType") managerType: String): Observable<CommonParseModel<ManagerModel>>

    /** 房管名单 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/getGroupadminList")
    @AutoApi
    fun getGroupadminList(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("roomId") roomId: Int, @Field("managerType") managerType: String): Observable<CommonListResult<ManagerModel>>

    /**
     * Takes the same four fields as getGroupadminList, addGroupadmin and delGroupadmin: uid,
     * adminUid, an Int roomId and managerType. Only the path differs from getGroupadminList, and
     * both decode a CommonListResult of ManagerModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/searchGroupadminList")
    @AutoApi
    fun searchGroupadminList(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("roomId") roomId: Int, @Field("managerType") managerType: String): Observable<CommonListResult<ManagerModel>>

    /**
     * Decodes one ManagerModel inside CommonParseModel, while delGroupadmin, posting the same four
     * fields, returns untyped Any. roomId = 88 is sent as roomId=88.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/addGroupadmin")
    @AutoApi
    fun addGroupadmin(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("roomId") roomId: Int, @Field("managerType") managerType: String): Observable<CommonParseModel<ManagerModel>>

    /**
     * Shares its field list with addGroupadmin, but its data is Any, so callers can check only the
     * CommonParseModel wrapper and cannot read a ManagerModel back.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/delGroupadmin")
    @AutoApi
    fun delGroupadmin(@Field("uid") uid: String, @Field("adminUid") adminUid: String, @Field("roomId") roomId: Int, @Field("managerType") managerType: String): Observable<CommonParseModel<Any>>

    /** 话题 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/topicList")
    @AutoApi
    fun topicList(@Field("uid") uid: String): Observable<CommonListResult<TopicBean>>

    /**
     * Takes only a page size, with no page or uid; pageSize = 20 posts pageSize=20, and the result
     * is a CommonParseModel<LiveModel>, not a list wrapper. getBlacklist declares its pageSize as
     * a Long and this one as an Int; both serialise to the same decimal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/fineQualityAnchor")
    @AutoApi
    fun fineQualityAnchor(@Field("pageSize") pageSize: Int): Observable<CommonParseModel<LiveModel>>

    /** 家族主播 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/familyAnchorList")
    @AutoApi
    fun familyAnchorList(@Field("familyid") familyid: Int): Observable<CommonListResult<FamilyBean>>

    /**
     * Three String fields, uid, targetUid and id, sent in that order. Because the parameters are
     * non-null, an empty string is still sent as a key with an empty value, such as id=.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/enterVideo")
    @AutoApi
    fun enterVideo(@Field("uid") uid: String, @Field("targetUid") targetUid: String, @Field("id") id: String): Observable<CommonParseModel<Any>>

    /**
     * roomid is an Int, and type and posi are Strings; roomid = 5, type = "a", posi = "2" posts
     * roomid=5&type=a&posi=2. Only the untyped wrapper comes back.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/liveListStatistics")
    @AutoApi
    fun liveListStatistics(@Field("roomid") roomid: Int, @Field("type") type: String, @Field("posi") posi: String): Observable<CommonParseModel<Any>>

    /** 个人主页的照片/视频 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/listUserPhotoVideo")
    @AutoApi
    fun listUserPhotoVideo(@Field("uid") uid: Int, @Field("tuid") tuid: Int, @Field("type") type: String, @Field("pageSize") pageSize: Int): Observable<CommonListResult<PhotoOrVideoBeen>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/delUserVideoPhoto")
    @AutoApi
    fun delUserVideoPhoto(@Field("uid") uid: Int, @Field("pass_list") pass_list: String, @Field("on_list") on_list: String, @Field("type") type: String): Observable<CommonParseModel<Any>>

    /**
     * type is an Int here, while most of the other type fields in this interface are Strings; type
     * = 1 posts type=1. The response data is untyped.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/likeVideo")
    @AutoApi
    fun likeVideo(@Field("uid") uid: String, @Field("type") type: Int, @Field("id") id: String): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("user/middleButtonConfig")
    @AutoApi
    fun middleButtonConfig(): Observable<CommonParseModel<MiddleButtonConfigBean>>

    /** 找回密码 */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("user/lostPasswd")
    @AutoApi
    fun lostPasswd(@Field("cellphone") cellphone: String, @Field("password") password: String, @Field("code") code: String, @Field("cid") cid: String): Observable<CommonParseModel<Any>>
}
