/*
 * Retrofit endpoint declarations for the live, follow, nearby, ranking and luck features. Each
 * method returns an RxJava Observable for one request. Most are form-encoded POSTs whose @Field
 * parameters become body fields; getHotLiveBanner is a GET that sends uid as a query. Every method
 * is marked MAIN through @RenovaceThread and carries @AutoApi.
 */
package com.galmeto.base.service.live

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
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

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths that begin with "/" resolve from the host root and drop any path in the Retrofit base URL.
 * Paths such as "live/avroom" or "q100/lunbo" are appended to that base path instead, so changing
 * the base URL affects the two forms differently.
 */
interface LiveService {

    /**
     * Posts uid, posi and type. The reply is typed CommonParseModel<Any>, so callers get nothing
     * usable beyond the wrapper itself.
     */
    @FormUrlEncoded
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v4/qiyu/liveListStatistics")
    fun addClickFunctionNum(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("type") type: String
    ):
            Observable<CommonParseModel<Any>>


    /**
     * Counterpart of setHideRank: both post the same uid, posi and auid fields to sibling /v4/qiyu
     * paths, so undoing one with the other needs the same values.
     */
    @FormUrlEncoded
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v4/qiyu/cancelHideRank")
    fun cancelHideRank(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("auid") auid: String
    ):
            Observable<CommonParseModel<Any>>

    /**
     * Unlike the other methods, the reply is parsed straight into AvRoomResponse with no
     * CommonParseModel or CommonListResult wrapper.
     */
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/avroom")
    fun getAvRoom(@Field("uid") uid: Int): Observable<AvRoomResponse>


    /**
     * uid is an Int, while auid, rid and secret are strings. All four go as form fields, and the
     * payload arrives wrapped as CommonParseModel<EntenModel>.
     */
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/enterroom")
    fun getEntenModel(
        @Field("auid") auid: String,
        @Field("rid") rid: String,
        @Field("secret") secret: String,
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<EntenModel>>


    /**
     * This method and getGroupManagerBlack post identical fields to the same live/groupmanage path
     * and both turn off filterCommonParseModel. They differ only in list typing: this one keeps
     * entries as Any?, the other parses them as MangerModel.
     */
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/groupmanage")
    fun getGroupManage(
        @Field("cpi") cpi: Int,
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("command") command: String,
        @Field("type") type: String,
        @Field("dellUid") dellUid: Int
    ): Observable<CommonListResult<Any?>>

    //获取房间拉黑用户
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/groupmanage")
    fun getGroupManagerBlack(
        @Field("cpi") cpi: Int,
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("command") command: String,
        @Field("type") type: String,
        @Field("dellUid") dellUid: Int
    ): Observable<CommonListResult<MangerModel>>

    //获取首页横幅
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("q100/lunbo")
    fun getHotLiveBanner(@Query("uid") uid: String): Observable<CommonListResult<BannerModel>>


    //新用户主播引导弹窗推荐列表
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/newAnchorTJ")
    @FormUrlEncoded
    fun getNewUserAnchorPush(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<LiveModel>?>


    /**
     * 拉取用户本局pk排名信息
     */
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v4/qiyu420/pkChartList")
    @FormUrlEncoded
    fun getPKRanking(
        @Field("uid") uid: Int,
        @Field("type") type: String
    ): Observable<CommonParseModel<PKRankModel>?>


    /**
     * The element type is declared nullable, so Kotlin callers must handle a null
     * CommonListResult. filterCommonParseModel is explicitly false here.
     */
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("q101/chart")
    @FormUrlEncoded
    fun getRankingList(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("type") type: String
    ): Observable<CommonListResult<RankingListModel>?>

    /**
     * Keyed by auid rather than uid, and it returns a nullable-typed list of LiveModel.
     */
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/getTjAnchorList")
    fun getTjAnchorList(@Field("auid") auid: String): Observable<CommonListResult<LiveModel>?>


    /**
     * Here uid is a String, while several other endpoints take it as an Int, so callers convert
     * before calling.
     */
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/homeText")
    fun homeText(@Field("uid") uid: String): Observable<CommonListResult<HomeTextBean>?>


    //新关注页面
    @AutoApi(keys = ["v"], defaultValues = ["28"])
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/newFiveFollowList")
    @FormUrlEncoded
    fun liveGuanzhuList(
        @Field("uid") uid: String
    ): Observable<CommonListResult<LiveModel>>


    @AutoApi(keys = ["v"], defaultValues = ["28"])
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/livelist")
    @FormUrlEncoded
    fun liveList(
        @Field("uid") uid: String,
        @Field("posi") posi: String,
        @Field("v") v: Int? = 28
    ): Observable<CommonListResult<LiveModel>>

    //幸运播报
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @FormUrlEncoded
    @POST("/v5/qiyu540/luckAnnounce")
    fun luckAnnounce(
        @Field("room_uid") room_uid: String,
        @Field("dell_uid") dell_uid: String,
        @Field("type_id") type_id: String,
        @Field("coin_num") coin_num: String,
        @Field("grab_id") grab_id: String,
        @Field("num_limit_id") num_limit_id: String
    ): Observable<CommonParseModel<Any>?>


    //开始业务
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @FormUrlEncoded
    @POST("/v5/qiyu540/luckDexctxt")
    fun luckDexctxt(
        @Field("room_uid") room_uid: String
    ): Observable<CommonParseModel<RaceStartBean?>?>

    //幸运详情
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @FormUrlEncoded
    @POST("/v5/qiyu540/luckView")
    fun luckView(
        @Field("room_uid") room_uid: String
    ): Observable<CommonParseModel<RaceBean?>?>


    //附近页面
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/newNearbyList")
    @FormUrlEncoded
    fun nearbyList(
        @Field("uid") uid: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Observable<CommonParseModel<NearAllBean>>


    /**
     * Takes the same uid, longitude and latitude as nearbyList, but the reply is a flat
     * CommonListResult<LiveModel> rather than NearAllBean. The coordinates travel as strings, so
     * their formatting is up to the caller.
     */
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/newFollowList")
    @FormUrlEncoded
    fun newFollowList(
        @Field("uid") uid: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Observable<CommonListResult<LiveModel>>


    /**
     * All ids travel in one string field, and this interface imposes no separator or format on it.
     */
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/randRmListLive")
    @FormUrlEncoded
    fun randRmListLive(
        @Field("uid") uid: String,
        @Field("ids") ids: String
    ): Observable<CommonListResult<LiveModel>>


    /**
     * Mirrors liveList, with the same fields and the same default v of 28, but posts to
     * live/rwlivelist.
     */
    @AutoApi(keys = ["v"], defaultValues = ["28"])
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/rwlivelist")
    @FormUrlEncoded
    fun rwLiveList(
        @Field("uid") uid: String,
        @Field("posi") posi: String,
        @Field("v") v: Int? = 28
    ): Observable<CommonListResult<LiveModel>>


    /**
     * Same fields and NearAllBean reply as nearbyList, posted to /live/rwNewNearbyLists instead.
     */
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/rwNewNearbyLists")
    @FormUrlEncoded
    fun rwNewNearbyList(
        @Field("uid") uid: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Observable<CommonParseModel<NearAllBean>>


    //设置不显示排行版
    @FormUrlEncoded
    @POST("/v4/qiyu/setHideRank")
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun setHideRank(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("auid") auid: String
    ):
            Observable<CommonParseModel<Any>>

}
