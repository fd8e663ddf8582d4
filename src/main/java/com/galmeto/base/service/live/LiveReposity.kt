/*
 * Exposes each live-feature endpoint of the service as an observable: every method wraps one
 * apiService call in a SimpleDataSource and returns its asObservable() result. Arguments go
 * unchanged, in order, to the service method of the same name. The response then passes through
 * one of four response-check helpers chosen per endpoint, except in getAvRoom, which returns the
 * raw result. The class declares no fields of its own, and its methods need no call order.
 */
package com.galmeto.base.service.live

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.AvRoomResponse
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.HomeTextBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.MangerModel
import com.galmeto.base.bean.NearAllBean
import com.galmeto.base.bean.PKRankModel
import com.galmeto.base.bean.RaceBean
import com.galmeto.base.bean.RaceStartBean
import com.galmeto.base.bean.RankingListModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode

/**
 * Each method builds a new data source per call and ends with .asObservable(). The service call sits inside
 * the api lambda, so it runs only when that lambda is invoked, not when the method returns. The
 * class is open so subclasses can override these methods.
 */
open class LiveReposity : BaseReposity<LiveService>() {

    /**
     * The location goes to the service as strings exactly as given; nothing here parses or checks
     * them.
     */
    fun newFollowList(
        uid: String, longitude: String, latitude: String
    ) = SimpleDataSource(fetchRemote = {
        listFilterHttpCode(apiService.newFollowList(uid, longitude, latitude))
    }).asObservable()

    /**
     * Uses the list-style helper, as the follow, text, random-room and anchor lists below do.
     */
    fun getHotLiveBanner(uid: String) = SimpleDataSource(fetchRemote = {
        listFilterHttpCode(apiService.getHotLiveBanner(uid))
    }).asObservable()

    /**
     * Takes the same three arguments as nearbyList but calls a different endpoint; both use
     * filterHttpCode rather than the list helper.
     */
    fun rwNewNearbyList(uid: String, longitude: String, latitude: String) =
        SimpleDataSource(fetchRemote = {
            filterHttpCode(apiService.rwNewNearbyList(uid, longitude, latitude))
        }).asObservable()


    fun nearbyList(uid: String, longitude: String, latitude: String) = SimpleDataSource(fetchRemote = {
        filterHttpCode(apiService.nearbyList(uid, longitude, latitude))
    }).asObservable()

    fun liveGuanzhuList(uid: String) = SimpleDataSource(fetchRemote = {
        listFilterHttpCode(apiService.liveGuanzhuList(uid))
    }).asObservable()

    fun homeText(uid: String) = SimpleDataSource(fetchRemote = {
        listFilterHttpCode( apiService.homeText(uid))
    }).asObservable()

    /**
     * count defaults to 28, so a caller that omits it requests 28 entries from the position given
     * in posi.
     */
    fun rwLiveList(uid: String, posi: String, count: Int = 28) =
        SimpleDataSource(fetchRemote = {
            listFilterHttpCode(apiService.rwLiveList(uid, posi, count))
        }).asObservable()


    /**
     * Mirrors rwLiveList with the same default of 28, but calls the liveList endpoint.
     */
    fun liveList(uid: String, posi: String, count: Int = 28) =
        SimpleDataSource(fetchRemote = {
            listFilterHttpCode(apiService.liveList(uid, posi, count))
        }).asObservable()

    /**
     * The only method here whose response skips every filter helper, so callers get the service
     * result as returned.
     */
    fun getAvRoom(position: Int) =
        SimpleDataSource(fetchRemote = {
            apiService.getAvRoom(position)
        }).asObservable()


    /**
     * The last argument, rid, is an Int, while the admin fields are strings.
     */
    fun getGroupManage(
        module: Int, uid: String, adminUid: String, command: String, type: String,
        rid: Int
    ) =
        SimpleDataSource(fetchRemote = {
            listOnlyFilterHttpCode(
                apiService.getGroupManage(
                    module,
                    uid,
                    adminUid,
                    command,
                    type,
                    rid
                )
            )
        }).asObservable()

    /**
     * setHideRank and cancelHideRank take identical arguments and differ only in the endpoint they
     * call.
     */
    fun setHideRank(
        module: Int, posi: String, auid: String) =
        SimpleDataSource(fetchRemote = {
            filterHttpCode(apiService.setHideRank(module, posi, auid))
        }).asObservable()

    fun cancelHideRank(
        module: Int, posi: String, auid: String) =
        SimpleDataSource(fetchRemote = {
            filterHttpCode(apiService.cancelHideRank(module, posi, auid))
        }).asObservable()

    /**
     * Same shape as getGroupManage, except that the final Int is guildapply instead of rid.
     */
    fun getGroupManagerBlack(
        module: Int, uid: String, adminUid: String, command: String, type: String,
        guildapply: Int) =
        SimpleDataSource(fetchRemote = {
            listOnlyFilterHttpCode(
                apiService.getGroupManagerBlack(
                    module,
                    uid,
                    adminUid,
                    command,
                    type,
                    guildapply
                )
            )
        }).asObservable()

    /**
     * The trailing comma after dotype is valid Kotlin and adds no parameter.
     */
    fun getEntenModel(
        auid: String, rid: String, secret: String, dotype: Int,
    ) =
        SimpleDataSource(fetchRemote = {
            filterHttpCode(apiService.getEntenModel(auid, rid, secret, dotype))
        }).asObservable()

    fun luckView(room_uid: String) =
        SimpleDataSource(fetchRemote = {
            filterHttpCode(apiService.luckView(room_uid))
        }).asObservable()

    /**
     * Every field of the announcement, including coin_num, is passed as a String, so any numeric
     * formatting is left to the caller.
     */
    fun luckAnnounce(
        room_uid: String,
        dell_uid: String,
        type_id: String,
        coin_num: String,
        grab_id: String,
        num_limit_id: String
    ) =
        SimpleDataSource(fetchRemote = {
            filterHttpCode(
                apiService.luckAnnounce(
                    room_uid,
                    dell_uid,
                    type_id,
                    coin_num,
                    grab_id,
                    num_limit_id
                )
            )
        }).asObservable()

    fun luckDexctxt(room_uid: String) =
        SimpleDataSource(fetchRemote = {
            filterHttpCode(apiService.luckDexctxt(room_uid))
        }).asObservable()

    /**
     * ids is one string handed over as is; nothing here splits or checks it.
     */
    fun randRmListLive(uid: String, ids: String) =
        SimpleDataSource(fetchRemote = {
            listFilterHttpCode(apiService.randRmListLive(uid, ids))
        }).asObservable()

    fun getTjAnchorList(auid: String) =
        SimpleDataSource(fetchRemote = {
            listFilterHttpCode(apiService.getTjAnchorList(auid))
        }).asObservable()

    /**
     * limit goes to the service unchanged, with no default or bound applied here.
     */
    fun getNewUserAnchorPush(limit: Int) = SimpleDataSource(fetchRemote = {
        listFilterHttpCode( apiService.getNewUserAnchorPush(limit))
    }).asObservable()

    /**
     * The only method that uses onlyFilterHttpCode.
     */
    fun getPKRanking(module: Int, type: String) = SimpleDataSource(fetchRemote = {
        onlyFilterHttpCode(apiService.getPKRanking(module, type))
    }).asObservable()

    /**
     * Uses listOnlyFilterHttpCode, as the two group-management calls do.
     */
    fun getRankingList(module: Int, posi: String, type: String) = SimpleDataSource(fetchRemote = {
        listOnlyFilterHttpCode(apiService.getRankingList(module, posi, type))
    }).asObservable()

    /**
     * Takes the same three arguments as getRankingList but uses filterHttpCode.
     */
    fun addClickFunctionNum(module: Int, posi: String, type: String) = SimpleDataSource(fetchRemote = {
        filterHttpCode(apiService.addClickFunctionNum(module, posi, type))
    }).asObservable()

}
