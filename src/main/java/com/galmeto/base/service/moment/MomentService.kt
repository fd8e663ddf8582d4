/*
 * Declares the Retrofit HTTP endpoints for moments (feed posts) and their comments, replies,
 * likes, shares, reports, view counts, unread interaction messages and short videos. Every method
 * returns an RxJava Observable that wraps either CommonParseModel or CommonListResult, and each is
 * annotated to observe on the main thread. GET endpoints send their arguments as query parameters,
 * while FormUrlEncoded POST endpoints send them as form fields. Paging differs by endpoint:
 * comment, reply and activity lists pass a cpi value, the two moment lists pass a last_id cursor
 * and get a LastIdModel back, and shortVideo passes page and size. shareConfirm sends the same uid
 * and authid pair as shareMoment, plus an authRandStr.
 */
package com.galmeto.base.service.moment

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.base.bean.CommentBean
import com.galmeto.base.bean.DeleteBean
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.LastVideoModel
import com.galmeto.base.bean.MomentCommentBean
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.MomentMsg
import com.galmeto.base.bean.MomentShare
import com.galmeto.base.bean.MomentVideo
import com.galmeto.base.bean.MomontLike
import com.galmeto.base.bean.ReplyBean
import com.galmeto.base.bean.ShareConfirm
import com.galmeto.base.bean.SingMomentModel
import com.galmeto.base.bean.SingShortVideo
import com.galmeto.base.bean.UnReadMomentMsg
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit resolves a path that starts with "/" from the host root, so it ignores any path on the
 * base URL; pageShortVideo has no leading slash, so it is resolved relative to the base URL.
 * momentList sets AutoApi default values for is_fine ("0") and list_num ("10"), and rwMomentList
 * sets only is_fine. momentActivity is the only method with filterCommonParseModel = false. In
 * destroy, the Kotlin parameter named id is sent as the form field authid. The Int parameters
 * mine_type and type are sent as their string form.
 */
interface MomentService {

    /**
     * 评论列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/v5/qiyu520/commentList")
    @AutoApi
    fun commentList(
        @Query("authid") authid: String,
        @Query("uid") uid: String,
        @Query("type") type: String,
        @Query("cpi") cpi: String
    ): Observable<CommonParseModel<MomentCommentBean>>

    /**
     *删除评论
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/delcomment")
    @AutoApi
    fun delcomment(
        @Field("id") id: String
    ): Observable<CommonParseModel<DeleteBean>>


    /**
     *回复评论
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/reply")
    @AutoApi
    fun reply(
        @Field("id") id: String,
        @Field("content") content: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<ReplyBean>>

    /**
     * 动态列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/app/momentList")
    @AutoApi(keys = ["is_fine", "list_num"], defaultValues = ["\"0\"", "\"10\""])
    fun momentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("topic_sort") topic_sort: String,
        @Field("topic_id") topic_id: String,
        @Field("mine_type") mine_type: Int,
        @Field("list_num") list_num: String,
        @Field("is_fine") is_fine: String
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>


    /**
     *回复列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/v5/qiyu520/replyList")
    @AutoApi
    fun replyList(
        @Query("id") id: String,
        @Query("uid") uid: String,
        @Query("cpi") cpi: String
    ): Observable<CommonListResult<ReplyBean>>


    /**
     * 评论
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/comment")
    @AutoApi
    fun comment(
        @Field("authid") authid: String,
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<CommentBean>>

    /**
     *点赞
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/like")
    @AutoApi
    fun momentLike(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("type") type: Int
    ): Observable<CommonParseModel<MomontLike>>


    /**
     * 动态列表（rw）
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/app/rwmomentList")
    @AutoApi(keys = ["is_fine"], defaultValues = ["\"0\""])
    fun rwMomentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("topic_sort") topic_sort: String,
        @Field("topic_id") topic_id: String,
        @Field("is_fine") is_fine: String
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>

    /**
     * 删除动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/destroy")
    @AutoApi
    fun destroy(
        @Field("uid") uid: String,
        @Field("authid") id: String
    ): Observable<CommonParseModel<Unit>>


    /**
     *分享
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/share")
    @AutoApi
    fun shareMoment(
        @Field("uid") uid: String,
        @Field("authid") authid: String
    ): Observable<CommonParseModel<MomentShare>>


    /**
     *分享确认
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/shareConfirm")
    @AutoApi
    fun shareConfirm(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("authRandStr") authRandStr: String
    ): Observable<CommonParseModel<ShareConfirm>>

    /**
     * 上报浏览量
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu510/viewCount")
    @AutoApi
    fun viewCount(
        @Field("authids") authids: String
    ): Observable<CommonParseModel<Unit>>


    /**
     * 点赞评论
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/like")
    @AutoApi
    fun commentLike(
        @Field("datatype") datatype: String,
        @Field("target") target: String,
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<CommonListResult<Unit>>


    /**
     * 举报动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/reportMoment")
    @AutoApi
    fun reportMoment(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<Unit>>

    /**
     *[返回未读的互动消息数]
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/getUnreadInfo")
    @AutoApi
    fun getUnreadInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnReadMomentMsg>>


    /**
     * 获取单个动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/singmoment")
    @AutoApi
    fun singmoment(
        @Field("singleid") singleid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingMomentModel>>

    /**
     * 分页获取短视频
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("app/pageShortVideo")
    @AutoApi
    fun shortVideo(
        @Field("uid") uid: String,
        @Field("page") page: String,
        @Field("size") size: String
    ): Observable<CommonParseModel<LastVideoModel<MomentVideo>>>

    /**
     * 获取单个短视频
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/singleShortVideo")
    @AutoApi
    fun singleShortVideo(
        @Field("authid") authid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingShortVideo>>


    /**
     * 互动消息请求  设置已读
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST(" /v5/qiyu520/setRead")
    @AutoApi
    fun setRead(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Unit>>


    /**
     * 获取互动信息列表结果
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/momentActivity")
    @AutoApi(filterCommonParseModel = false)
    fun momentActivity(
        @Field("uid") uid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<MomentMsg>>
}
