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
 * Each method builds a new data source per call and ends with .a(). The service call sits inside
 * the api lambda, so it runs only when that lambda is invoked, not when the method returns. The
 * class is open so subclasses can override these methods.
 */
open class LiveReposity : BaseReposity<LiveService>() {

    fun newFollowList(
        uid: String, longitude: String, latitude: String
    ) = SimpleDataSource(api = {
        listFilterHttpCode(apiService.newFollowList(uid, longitude, latitude))
    }).a()

    fun getHotLiveBanner(uid: String) = SimpleDataSource(api = {
        listFilterHttpCode(apiService.getHotLiveBanner(uid))
    }).a()

    fun rwNewNearbyList(uid: String, longitude: String, latitude: String) =
        SimpleDataSource(api = {
            filterHttpCode(apiService.rwNewNearbyList(uid, longitude, latitude))
        }).a()


    fun nearbyList(uid: String, longitude: String, latitude: String) = SimpleDataSource(api = {
        filterHttpCode(apiService.nearbyList(uid, longitude, latitude))
    }).a()

    fun liveGuanzhuList(uid: String) = SimpleDataSource(api = {
        listFilterHttpCode(apiService.liveGuanzhuList(uid))
    }).a()

    fun homeText(uid: String) = SimpleDataSource(api = {
        listFilterHttpCode( apiService.homeText(uid))
    }).a()

    /**
     * The count argument is passed to the service unchanged, and 28 is used when the caller omits
     * it. liveList below uses the same default, so change both together if the page size must
     * match.
     */
    fun rwLiveList(uid: String, posi: String, count: Int = 28) =
        SimpleDataSource(api = {
            listFilterHttpCode(apiService.rwLiveList(uid, posi, count))
        }).a()


    fun liveList(uid: String, posi: String, count: Int = 28) =
        SimpleDataSource(api = {
            listFilterHttpCode(apiService.liveList(uid, posi, count))
        }).a()

    /**
     * This is the only call here whose response is passed on without any filterHttpCode wrapper,
     * so the raw service result reaches the caller.
     */
    fun getAvRoom(position: Int) =
        SimpleDataSource(api = {
            apiService.getAvRoom(position)
        }).a()


    /**
     * This method uses the list "Only" filter variant, as do getGroupManagerBlack and
     * getRankingList. The plain list variant used elsewhere is a separate function, so switching
     * between them may change what callers receive.
     */
    fun getGroupManage(
        module: Int, uid: String, adminUid: String, command: String, type: String,
        rid: Int
    ) =
        SimpleDataSource(api = {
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
        }).a()

    /**
     * setHideRank takes the same argument order as cancelHideRank (module, posi, auid), so callers
     * can reuse one set of values for both.
     */
    fun setHideRank(
        module: Int, posi: String, auid: String) =
        SimpleDataSource(api = {
            filterHttpCode(apiService.setHideRank(module, posi, auid))
        }).a()

    fun cancelHideRank(
        module: Int, posi: String, auid: String) =
        SimpleDataSource(api = {
            filterHttpCode(apiService.cancelHideRank(module, posi, auid))
        }).a()

    fun getGroupManagerBlack(
        module: Int, uid: String, adminUid: String, command: String, type: String,
        guildapply: Int) =
        SimpleDataSource(api = {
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
        }).a()

    fun getEntenModel(
        auid: String, rid: String, secret: String, dotype: Int,
    ) =
        SimpleDataSource(api = {
            filterHttpCode(apiService.getEntenModel(auid, rid, secret, dotype))
        }).a()

    fun luckView(room_uid: String) =
        SimpleDataSource(api = {
            filterHttpCode(apiService.luckView(room_uid))
        }).a()

    fun luckAnnounce(
        room_uid: String,
        dell_uid: String,
        type_id: String,
        coin_num: String,
        grab_id: String,
        num_limit_id: String
    ) =
        SimpleDataSource(api = {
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
        }).a()

    fun luckDexctxt(room_uid: String) =
        SimpleDataSource(api = {
            filterHttpCode(apiService.luckDexctxt(room_uid))
        }).a()

    fun randRmListLive(uid: String, ids: String) =
        SimpleDataSource(api = {
            listFilterHttpCode(apiService.randRmListLive(uid, ids))
        }).a()

    fun getTjAnchorList(auid: String) =
        SimpleDataSource(api = {
            listFilterHttpCode(apiService.getTjAnchorList(auid))
        }).a()

    fun getNewUserAnchorPush(limit: Int) = SimpleDataSource(api = {
        listFilterHttpCode( apiService.getNewUserAnchorPush(limit))
    }).a()

    /**
     * This is the only call here that uses the non-list onlyFilterHttpCode.
     */
    fun getPKRanking(module: Int, type: String) = SimpleDataSource(api = {
        onlyFilterHttpCode(apiService.getPKRanking(module, type))
    }).a()

    fun getRankingList(module: Int, posi: String, type: String) = SimpleDataSource(api = {
        listOnlyFilterHttpCode(apiService.getRankingList(module, posi, type))
    }).a()

    fun addClickFunctionNum(module: Int, posi: String, type: String) = SimpleDataSource(api = {
        filterHttpCode(apiService.addClickFunctionNum(module, posi, type))
    }).a()

}
