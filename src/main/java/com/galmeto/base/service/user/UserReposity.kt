/*
 * Gives each user, family, room-admin, phone and media request one method that passes its
 * arguments unchanged to the matching call on apiService, which is inherited from BaseReposity and
 * typed by UserService. Each call runs inside the lambda given to SimpleDataSource, and
 * asObservable() turns that data source into the RxJava Observable the method returns. Almost
 * every call is first passed through one of the ext helpers: filterHttpCode for single results,
 * listFilterHttpCode for lists, and onlyFilterHttpCode or listOnlyFilterHttpCode once each.
 * followUser alone hands the raw apiService result to SimpleDataSource. The methods hold no state
 * of their own, so they can be called in any order.
 */
package com.galmeto.base.service.user

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.AddressBean
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.bean.FollowResponse
import com.galmeto.base.bean.JoinFamilyModel
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.bean.MiddleButtonConfigBean
import com.galmeto.base.bean.SignList
import com.galmeto.base.bean.TopicBean
import com.galmeto.base.bean.UinfoModel
import com.galmeto.base.bean.UinfoModelWrap
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.UserLevelModel
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import com.galmeto.im.UserinfoBean

import io.reactivex.Observable

/**
 * apiService comes from BaseReposity and is typed by UserService, so a new method here needs a
 * matching UserService call with the same parameter order.
 */
class UserReposity : BaseReposity<UserService>() {

    /**
     * startAdolescent further down takes the same userId and type pair and calls a different
     * apiService method.
     */
    fun closeAdolescent(userId: Int, type: Int) =
        SimpleDataSource {
            filterHttpCode(apiService.closeAdolescent(userId, type))
        }.asObservable()

    fun getRmCity(uid: String) =
        SimpleDataSource {
            filterHttpCode(apiService.getRmCity(uid))
        }.asObservable()


    /**
     * The declared JoinFamilyModel type shows that filterHttpCode yields the payload type here,
     * not a response wrapper.
     */
    fun joinfamily(familyid: Int, code: String): Observable<JoinFamilyModel> =
        SimpleDataSource {
            filterHttpCode(apiService.joinfamily(familyid, code))
        }.asObservable()

    fun getWearMedals(uid: String, medals: String) =
        SimpleDataSource {
            filterHttpCode(apiService.getWearMedals(uid, medals))
        }.asObservable()

    fun getAchievement(uid: String) =
        SimpleDataSource {
            filterHttpCode(apiService.getAchievement(uid))
        }.asObservable()

    /**
     * uids is one String, not a list, and the listFilterHttpCode result is typed as a List of the
     * UserinfoBean from the im package.
     */
    fun batchPortraitGet(uids: String): Observable<List<UserinfoBean>> =
        SimpleDataSource {
            listFilterHttpCode(apiService.batchPortraitGet(uids))
        }.asObservable()

    fun getMultInfo(userId: Int) =
        SimpleDataSource {
            filterHttpCode(apiService.getMultInfo(userId))
        }.asObservable()

    fun getTSData() =
        SimpleDataSource { filterHttpCode(apiService.getTSData()) }.asObservable()

    fun getMomentThreeBefore(auid: String) =
        SimpleDataSource { filterHttpCode(apiService.getMomentThreeBefore(auid)) }.asObservable()

    /**
     * The Observable<Any> type gives callers no typed payload, so they can only react to the call
     * finishing or failing.
     */
    fun pubMoment(app: String, uid: String, content: String, visibility: Int): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.pubMoment(app, uid, content, visibility))
        }.asObservable()

    /**
     * The argument order here is cellphone then code, while changePhoneBind and changePhoneCheck
     * take code then cellphone; all are Strings, so a swap would compile without warning.
     */
    fun bindMobilePhone(
        userId: Int,
        cellphone: String,
        code: String,
        smsid: String,
        isNew: Int
    ): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.bindMobilePhone(userId, cellphone, code, smsid, isNew))
        }.asObservable()

    /**
     * rechargeid is the only Int parameter here, and the other three Strings go to apiService in
     * the same order they arrive.
     */
    fun confirmRechargeSms(uid: String, code: String, smsid: String, rechargeid: Int) =
        SimpleDataSource {
            filterHttpCode(
                apiService.confirmRechargeSms(uid, code, smsid, rechargeid)
            )
        }.asObservable()

    fun getMeetNum(userId: Int) =
        SimpleDataSource { filterHttpCode(apiService.getMeetNum((userId))) }.asObservable()

    fun getOrganizeUserType(userId: Int) =
        SimpleDataSource { filterHttpCode(apiService.getOrganizeUserType(userId)) }.asObservable()

    fun signin(userId: Int): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.signin(userId))
        }.asObservable()

    /**
     * signin above returns Observable<Any>, while this log call is typed as SignList.
     */
    fun signinLog(userId: Int): Observable<SignList> =
        SimpleDataSource {
            filterHttpCode(apiService.signinLog(userId))
        }.asObservable()

    fun cancelBindPhone(userId: Int, cellphone: String, code: String, smsid: String) =
        SimpleDataSource {
            filterHttpCode(apiService.cancelBindPhone(userId, cellphone, code, smsid))
        }.asObservable()

    /**
     * This is the only method that uses listOnlyFilterHttpCode, and its return type is inferred
     * from that helper rather than declared.
     */
    fun getFansRankList(
        uid: String,
        type: String,
        page: Int,
        room_type: String,
        mid: String
    ) =
        SimpleDataSource {
            listOnlyFilterHttpCode(apiService.getFansRankList(uid, type, page, room_type, mid))
        }.asObservable()


    /**
     * pageSize is a Long while page is an Int, and both are passed on as received.
     */
    fun getBlacklist(userId: Int, page: Int, pageSize: Long): Observable<BlackListModel> =
        SimpleDataSource {
            filterHttpCode(apiService.getBlacklist(userId, page, pageSize))
        }.asObservable()

    /**
     * command is a free String passed through unchanged, so the same method is used for whatever
     * blacklist operation the service accepts.
     */
    fun optionBlackList(userId: Int, targetid: Int, command: String): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.optionBlackList(userId, targetid, command))
        }.asObservable()


    /**
     * When callers leave out type, the default of 1 is sent.
     */
    fun identityAuth(
        userId: Int,
        name: String,
        cardId: String,
        cellphone: String,
        type: Int = 1
    ) =
        SimpleDataSource {
            filterHttpCode(apiService.identityAuth(userId, name, cardId, cellphone, type))
        }.asObservable()

    /**
     * uid is an Int here, while getMyWallet and getUserLevel take uid as a String, so callers
     * convert as each signature needs.
     */
    fun getUserInfo(uid: Int): Observable<UserInfo> =
        SimpleDataSource { filterHttpCode(apiService.getUserInfo(uid)) }.asObservable()


    fun getMyWallet(uid: String) = SimpleDataSource { filterHttpCode(apiService.getMyWallet(uid)) }.asObservable()


    /**
     * This call returns a UinfoModel, while getUinfo below takes a similar peerId and auid pair
     * but returns a UinfoModelWrap.
     */
    fun getRoomUserInfo(peerId: String, uid: Int, auid: String): Observable<UinfoModel> =
        SimpleDataSource {
            filterHttpCode(apiService.getRoomUserInfo(peerId, uid, auid))
        }.asObservable()


    /**
     * This is the only use of onlyFilterHttpCode, and the declared CommonParseModel<Any> type
     * keeps the wrapper, so callers read the payload out of it themselves. longitude is declared
     * as an Int.
     */
    fun setAddress(uid: String, province: String, city: String, longitude: Int): Observable<CommonParseModel<Any>> =
        SimpleDataSource {
            onlyFilterHttpCode(apiService.setAddress(uid, province, city, longitude))
        }.asObservable()

    fun getAddress(uid: String): Observable<AddressBean> =
        SimpleDataSource {
            filterHttpCode((apiService.getAddress(uid)))
        }.asObservable()

    fun sendSms(cellphone: String, type: String) =
        SimpleDataSource { filterHttpCode(apiService.sendSms(cellphone, type)) }.asObservable()


    fun getUserLevel(uid: String): Observable<UserLevelModel> =
        SimpleDataSource { filterHttpCode(apiService.getUserLevel(uid)) }.asObservable()


    fun enterlive(peerid: Int) = SimpleDataSource { filterHttpCode(apiService.enterlive(peerid)) }.asObservable()

    fun speechStatistics(uid: String, posi: String, type: String): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.speechStatistics(uid, posi, type))
        }.asObservable()


    /**
     * is_anchor is the String "true", not a Boolean; callers who leave it out send that text.
     */
    fun reportVideo(
        userId: Int,
        ruid: String,
        reason: String,
        type: String,
        video_id: String,
        is_anchor: String = "true"
    ) =
        SimpleDataSource {
            filterHttpCode(apiService.reportVideo(userId, ruid, reason, type, video_id, is_anchor))
        }.asObservable()


    fun uidBindWeiXin(userId: Int, token: String): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.uidBindWeiXin(userId, token))
        }.asObservable()

    /**
     * The seven values go to apiService in exactly this order, and age and sex are Strings, so a
     * reorder would still compile.
     */
    fun updateUserInfo(
        userId: Int,
        nickname: String,
        age: String,
        sign: String,
        sex: String,
        constellation: String,
        pageId: Int
    ): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(
                apiService.updateUserInfo(
                    userId,
                    nickname,
                    age,
                    sign,
                    sex,
                    constellation,
                    pageId
                )
            )
        }.asObservable()

    /**
     * auid is an Int here, but it is a String in getRoomUserInfo above.
     */
    fun getUinfo(peerId: String, auid: Int): Observable<UinfoModelWrap> =
        SimpleDataSource {
            filterHttpCode(apiService.getUinfo(peerId, auid))
        }.asObservable()

    fun wearEffect(uid: String, mdid: Int): Observable<Any> =
        SimpleDataSource { filterHttpCode(apiService.wearEffect(uid, mdid)) }.asObservable()

    fun wearVipEffect(uid: String, vid: Int): Observable<Any> =
        SimpleDataSource { filterHttpCode(apiService.wearVipEffect(uid, vid)) }.asObservable()

    fun getVipHonor(userId: Int) = SimpleDataSource { filterHttpCode(apiService.getVipHonor(userId)) }.asObservable()

    /**
     * changePhoneCheck below has the same five String parameters in the same order and calls a
     * different apiService method.
     */
    fun changePhoneBind(uid: String, code: String, cellphone: String, smsid: String, type: String) =
        SimpleDataSource { filterHttpCode(apiService.changePhoneBind(uid, code, cellphone, smsid, type)) }.asObservable()

    fun changePhoneCheck(uid: String, code: String, cellphone: String, smsid: String, type: String) =
        SimpleDataSource { filterHttpCode(apiService.changePhoneCheck(uid, code, cellphone, smsid, type)) }.asObservable()

    fun shareVideo(uid: String, id: String) = SimpleDataSource { filterHttpCode(apiService.shareVideo(uid, id)) }.asObservable()
    fun getShareMaoInformation() =
        SimpleDataSource { filterHttpCode(apiService.getShareMaoInformation()) }.asObservable()

    fun postFeedBack(userId: Int, contact: String, content: String): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.postFeedBack(userId, contact, content))
        }.asObservable()

    fun startAdolescent(userId: Int, type: Int) =
        SimpleDataSource { filterHttpCode(apiService.startAdolescent(userId, type)) }.asObservable()

    /**
     * The old and new passwords are passed as given.
     */
    fun modifyPwd(uid:String, oldpassword: String, newpassword:String) =
        SimpleDataSource{ filterHttpCode(apiService.modifyPwd(uid, oldpassword, newpassword))}.asObservable()

    /**
     * No filter helper wraps this call, so the FollowResponse from apiService.followUser goes
     * straight into the data source, and any response-code handling is left to whoever reads it.
     */
    fun followUser(userId: Int, type: String, followuid: String, rename: String): Observable<FollowResponse> =
        SimpleDataSource { apiService.followUser(userId, type, followuid, rename) }.asObservable()

    fun userHomePage(userId: Int, uid: Int): Observable<UserHomePageModel> =
        SimpleDataSource { filterHttpCode(apiService.userHomePage(userId, uid)) }.asObservable()

    /**
     * is_anchor defaults to the String "true", as in reportVideo.
     */
    fun reportUser(userId: Int, targetId: Int, reason: String, is_anchor: String ="true"): Observable<Any> =
        SimpleDataSource { filterHttpCode(apiService.reportUser(userId, targetId, reason, is_anchor)) }.asObservable()


    fun homeTextClick(textid: String) = SimpleDataSource { filterHttpCode(apiService.homeTextClick(textid)) }.asObservable()

    fun achievementSwitchFans(uid: String, tradeNo: Int) =
        SimpleDataSource { filterHttpCode(apiService.achievementSwitchFans(uid, tradeNo)) }.asObservable()


    /**
     * This returns a list of ManagerModel for a uid only, with no room or command arguments.
     */
    fun getManager(uid: String): Observable<List<ManagerModel>> =
        SimpleDataSource { listFilterHttpCode(apiService.getManager(uid)) }.asObservable()


    /**
     * managerType defaults to "get", and searchManagerGroupList and delManagerGroupList below
     * default to "search" and "del". A caller who passes managerType explicitly overrides that
     * label whichever method it calls.
     */
    fun getManagerGroupList(
        uid: String,
        adminUid: String,
        roomId: Int,
        commandType: String,
        dellUid: String,
        managerType: String = "get"
    ): Observable<List<ManagerModel>> =
        SimpleDataSource {
            listFilterHttpCode(
                apiService.getManagerGroupList(
                    uid, adminUid, roomId, commandType, dellUid, managerType
                )
            )
        }.asObservable()

    fun searchManagerGroupList(
        uid: String,
        adminUid: String,
        roomId: Int,
        commandType: String,
        dellUid: String,
        managerType: String = "search"
    ): Observable<List<ManagerModel>> =
        SimpleDataSource {
            listFilterHttpCode(
                apiService.searchManagerGroupList(
                    uid, adminUid, roomId, commandType, dellUid, managerType
                )
            )
        }.asObservable()

    /**
     * Unlike the get and search variants, this goes through filterHttpCode and yields one
     * ManagerModel, not a list.
     */
    fun delManagerGroupList(
        uid: String,
        adminUid: String,
        roomId: Int,
        commandType: String,
        dellUid: String,
        managerType: String = "del"
    ): Observable<ManagerModel> =
        SimpleDataSource {
            filterHttpCode(
                apiService.delManagerGroupList(
                    uid, adminUid, roomId, commandType, dellUid, managerType
                )
            )
        }.asObservable()


    /**
     * This group-admin family takes no commandType or dellUid. Only managerType, with defaults
     * "get", "search", "add" and "del", tells the four variants apart.
     */
    fun getGroupadminList(
        uid: String,
        adminUid: String,
        roomId: Int,
        managerType: String = "get"
    ): Observable<List<ManagerModel>> =
        SimpleDataSource {
            listFilterHttpCode(
                apiService.getGroupadminList(uid, adminUid, roomId, managerType)
            )
        }.asObservable()


    fun searchGroupadminList(
        uid: String,
        adminUid: String,
        roomId: Int,
        managerType: String = "search"
    ): Observable<List<ManagerModel>> =
        SimpleDataSource {
            listFilterHttpCode(apiService.searchGroupadminList(uid, adminUid, roomId, managerType))
        }.asObservable()


    /**
     * Adding returns the resulting ManagerModel, while delGroupadmin below returns
     * Observable<Any>.
     */
    fun addGroupadmin(uid: String, adminUid: String, roomId: Int, managerType: String = "add"): Observable<ManagerModel> =
        SimpleDataSource {
            filterHttpCode(apiService.addGroupadmin(uid, adminUid, roomId, managerType))
        }.asObservable()


    fun delGroupadmin(uid: String, adminUid: String, roomId: Int, managerType: String = "del"): Observable<Any> =
        SimpleDataSource {
            filterHttpCode(apiService.delGroupadmin(uid, adminUid, roomId, managerType))
        }.asObservable()


    /**
     * topicList is typed as a List of TopicBean through listFilterHttpCode.
     */
    fun topicList(uid: String): Observable<List<TopicBean>> =
        SimpleDataSource { listFilterHttpCode(apiService.topicList(uid)) }.asObservable()


    /**
     * pageSize is the only argument, so no page index is sent with it.
     */
    fun fineQualityAnchor(pageSize: Int): Observable<LiveModel> = SimpleDataSource {
        filterHttpCode(apiService.fineQualityAnchor(pageSize))
    }.asObservable()

    /**
     * The return type is inferred from listFilterHttpCode and is not declared.
     */
    fun familyAnchorList(familyid: Int) = SimpleDataSource {
        listFilterHttpCode(apiService.familyAnchorList(familyid))
    }.asObservable()

    fun enterVideo(uid: String, targetUid: String, id: String) = SimpleDataSource {
        filterHttpCode(apiService.enterVideo(uid, targetUid, id))
    }.asObservable()

    fun liveListStatistics(roomid: Int, type: String, posi: String) = SimpleDataSource {
        filterHttpCode(apiService.liveListStatistics(roomid, type, posi))
    }.asObservable()

    /**
     * uid and tuid are both Ints, and type is a String that apiService receives unchanged.
     */
    fun listUserPhotoVideo(uid: Int, tuid: Int, type: String, pageSize: Int) =
        SimpleDataSource {
            listFilterHttpCode(apiService.listUserPhotoVideo(uid, tuid, type, pageSize))
        }.asObservable()

    /**
     * pass_list and on_list are single Strings passed unchanged, not collections.
     */
    fun delUserVideoPhoto(uid: Int, pass_list: String, on_list: String, type: String) =
        SimpleDataSource {
            filterHttpCode(apiService.delUserVideoPhoto(uid, pass_list, on_list, type))
        }.asObservable()

    fun likeVideo(uid: String, type: Int, id: String) = SimpleDataSource {
        filterHttpCode(apiService.likeVideo(uid, type, id))
    }.asObservable()

    /**
     * This takes no arguments, so the request carries no user identity from this method.
     */
    fun middleButtonConfig(): Observable<MiddleButtonConfigBean> =
        SimpleDataSource { filterHttpCode(apiService.middleButtonConfig()) }.asObservable()

    /**
     * No uid is taken here; cellphone, code and cid go with the new password in this order.
     */
    fun lostPasswd(cellphone: String, password: String, code: String, cid: String) =
        SimpleDataSource {
            filterHttpCode(apiService.lostPasswd(cellphone, password, code, cid))
        }.asObservable()
}
