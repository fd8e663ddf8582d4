/*
 * Declares the Retrofit endpoints for switches, configuration, payments, account relations,
 * statistics and the coin box. Each one returns an RxJava Observable of a CommonParseModel or
 * CommonListResult wrapper. Every method carries AutoApi and a RenovaceThread observe thread,
 * which is main except for submitorder, weixPay and aliPay. Most calls are form-encoded POSTs
 * whose Kotlin parameters map one-to-one to form fields, while GETs use query or path parameters
 * instead. The uid parameter is an Int in some methods and a String in others, so callers must
 * match each signature.
 */
package com.galmeto.base.service.config

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.annotation.NetworkFetchStrategy
import com.galmeto.annotation.SpCache
import com.galmeto.base.bean.AccountSwitchBean
import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.bean.ActiveTabModel
import com.galmeto.base.bean.AliPayActivity
import com.galmeto.base.bean.AliPayResultBean
import com.galmeto.base.bean.BootImg
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.bean.HostConfig
import com.galmeto.base.bean.IsRechargeModel
import com.galmeto.base.bean.JYShareBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.MaoTaiBagInformation
import com.galmeto.base.bean.MaoTaiGuideBean
import com.galmeto.base.bean.NewWxUserGetGiftBean
import com.galmeto.base.bean.RechargeBean
import com.galmeto.base.bean.RechargeListBean
import com.galmeto.base.bean.RemoteRes
import com.galmeto.base.bean.ResourcesModel
import com.galmeto.base.bean.SelfCameraBean
import com.galmeto.base.bean.SignBean
import com.galmeto.base.bean.SubmitorderBean
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UnlockGoldAnchorBean
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.UserGiftBagBean
import com.galmeto.base.bean.WealthBoxBean
import com.galmeto.base.bean.WeiPayResultBean
import com.galmeto.base.bean.WxPayBean
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.bean.config.FirstChangeConfig
import com.galmeto.base.bean.config.FirstChargeNewConfig
import com.galmeto.base.bean.config.ShowAdConf

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 配置类网络请求
 */
interface ConfigService {

    /**
     * 拉去服务端的相关的开关
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("q100/switchs")
    @AutoApi()
    fun getSwitchs(@Field("uid") uid: Int, @Field("posi") posi: String, @Field("v") v: String): Observable<CommonParseModel<Switch>>

    /**
     * The request is form-encoded, so uid travels in the request body; a uid of 7 produces the
     * body uid=7.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("activity/isRecharge")
    @AutoApi
    fun isRecharge(@Field("uid") uid: Int): Observable<CommonParseModel<IsRechargeModel>>

    /**
     * Unlike isRecharge, uid is a String here, and the response is parsed as a LoginModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/switchLogin")
    @AutoApi()
    fun switchLogin(@Field("uid") uid: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 登出
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * Uses the same path, field and return type as BaseUserService.logout. The leading slash makes
     * Retrofit resolve the path from the host root, dropping any path segment of the base URL.
     */
    @FormUrlEncoded
    @POST("/live/logout")
    @AutoApi
    fun logout(@Field("type") type: Int): Observable<CommonParseModel<Any>>

    /**
     * This is one of only two methods carrying SpCache with the Both fetch strategy; the other is
     * getFirstChangeConfig.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu540/getAndroidSelfUid")
    @AutoApi
    @SpCache(fetchStrategy = NetworkFetchStrategy.Both)
    fun getAndroidSelfUid(@Field("uid") uid: String): Observable<CommonParseModel<SelfCameraBean>>

    /**
     * This is a GET, so both values go into the query string: uid 5 and type 1 give
     * activity/getRechargeList?uid=5&type=1. It returns a CommonListResult rather than a
     * CommonParseModel.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("activity/getRechargeList")
    @AutoApi
    fun getRechargeList(@Query("uid") uid: Int, @Query("type") type: Int): Observable<CommonListResult<RechargeListBean>>

    /**
     * The Int parameter is named type but is sent as the uid form field, so callers must pass a
     * user id here.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("app/oldCashConten")
    @AutoApi
    @SpCache(fetchStrategy = NetworkFetchStrategy.Both)
    fun getFirstChangeConfig(@Field("uid") type: Int): Observable<CommonParseModel<FirstChangeConfig>>


    /**
     * Takes no parameters; the request is a bare GET of q101/bootimg.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("q101/bootimg")
    @AutoApi
    fun getBootImg(): Observable<CommonParseModel<BootImg>>

    /**
     * The leading slash resolves this path from the host root instead of appending it to the base
     * URL path.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v4/qiyu490/commonUserConfig")
    @AutoApi()
    fun commonUserConfig(
            @Field("uid") uid: Int): Observable<CommonParseModel<ConfigBean>>


    /**
     * A parameterless GET whose body is parsed as a ResourcesModel.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("common/resourcesv2")
    @AutoApi
    fun getResources(): Observable<CommonParseModel<ResourcesModel>>


    /**
     * Like weixPay and aliPay, this call is observed on a new thread rather than main, so
     * subscribers must switch to the main thread before touching views. All seven fields are
     * required, and only cid is an Int.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.NEW_THREAD)
    @FormUrlEncoded
    @POST("alipay/submitorder")
    @AutoApi
    fun submitorder(@Field("cid") cid: Int,
                    @Field("uid") uid: String,
                    @Field("auid") auid: String,
                    @Field("category") category: String,
                    @Field("paychannel") paychannel: String,
                    @Field("type") type: String,
                    @Field("bury_type") bury_type: String
    )
            : Observable<CommonParseModel<SubmitorderBean>>


    /**
     * 获得显示广告相关的配置信息
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * Sends only the app field and parses the body as ShowAdConf.
     */
    @FormUrlEncoded
    @POST("SmallPackage/getShowAdvConf")
    @AutoApi
    fun getShowAdConf(@Field("app") app: String)
            : Observable<CommonParseModel<ShowAdConf>>


    /**
     * A parameterless GET whose result is parsed as AliPayActivity.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("live/getAlipayActivity")
    @AutoApi
    fun getAlipayActivity()
            : Observable<CommonParseModel<AliPayActivity>>

    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * The path is root-relative because of the leading slash. Like getShowAdConf, the request
     * carries only the app field.
     */
    @FormUrlEncoded
    @POST("/SmallPackage/getFirstRechargeConfig")
    @AutoApi
    fun getFirstChargeConfigNew(@Field("app") app: String)
            : Observable<CommonParseModel<FirstChargeNewConfig>>


    /**
     * Shares the smallPackagePay/makeOrder endpoint with aliPay. This variant also sends frm and
     * parses the result as WeiPayResultBean, and it is observed on a new thread.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.NEW_THREAD)
    @FormUrlEncoded
    @POST("smallPackagePay/makeOrder")
    @AutoApi
    fun weixPay(@Field("uid") uid: String,
                @Field("pay_type") pay_type: String,
                @Field("buy_type") buy_type: String,
                @Field("frm") frm: String,
                @Field("paychannel") paychannel: String,
                @Field("app") app: String,
                @Field("tune") tune: String,
                @Field("auid") auid: String)
            : Observable<CommonParseModel<WeiPayResultBean>>


    /**
     * Sends the same endpoint and fields as weixPay except frm, and parses the result as
     * AliPayResultBean, so the server response must fit that bean. It is observed on a new thread.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.NEW_THREAD)
    @FormUrlEncoded
    @POST("smallPackagePay/makeOrder")
    @AutoApi
    fun aliPay(@Field("uid") uid: String,
               @Field("pay_type") pay_type: String,
               @Field("buy_type") buy_type: String,
               @Field("paychannel") paychannel: String,
               @Field("app") app: String,
               @Field("tune") tune: String,
               @Field("auid") auid: String)
            : Observable<CommonParseModel<AliPayResultBean>>


    /**
     * The liverId argument is sent as the auid field. Unlike submitorder, weixPay and aliPay,
     * results arrive on the main thread.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("wxpay/wxpaytradeapi")
    @AutoApi
    fun wxpaytradeapi(@Field("cid") cid: Int,
                      @Field("uid") uid: String,
                      @Field("auid") liverId: String,
                      @Field("frm") frm: String,
                      @Field("paychannel") paychannel: String,
                      @Field("type") type: String,
                      @Field("bury_type") bury_type: String)
            : Observable<CommonParseModel<WxPayBean>>

    /**
     * Posts a String uid and parses the account relation data as an AccountSwitchBean.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu550/accountRelationPage")
    @AutoApi
    fun accountRelationPage(@Field("uid") uid: String)
            : Observable<CommonParseModel<AccountSwitchBean>>


/*============================== 配置相关=============================================*/

    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * The path is root-relative because of the leading slash, and uid is a String here.
     */
    @FormUrlEncoded
    @POST("/v5/qiyu540/luxurySignIn")
    @AutoApi
    fun luxurySignIn(@Field("uid") uid: String): Observable<CommonParseModel<SignBean>>


    /**
     * position is an Int form field, written into the body as its decimal text, so position 3
     * sends position=3.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu550/unlockGoldAnchor")
    @AutoApi
    fun unlockGoldAnchor(@Field("uid") uid: String, @Field("position") position: Int)
            : Observable<CommonParseModel<Any>>


    /**
     * 拉去解锁次数
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * Returns the same UnlockGoldAnchorBean type as getUnlockGoldAnchor, but from a different
     * path.
     */
    @FormUrlEncoded
    @POST("v5/qiyu550/getUnlockGoldTimes")
    @AutoApi
    fun getUnlockGoldTimes(@Field("uid") uid: String)
            : Observable<CommonParseModel<UnlockGoldAnchorBean>>

    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu550/getUnlockGoldAnchor")
    @AutoApi
    fun getUnlockGoldAnchor(
            @Field("uid") uid: String): Observable<CommonParseModel<UnlockGoldAnchorBean>>


    /**
     * Sends both the current uid and del_uid as strings, and the response payload is typed Any.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu550/delAccountRelation")
    @AutoApi
    fun delAccountRelation(@Field("uid") uid: String,
                           @Field("del_uid") del_uid: String)
            : Observable<CommonParseModel<Any>>


    /**
     * The method name differs from the path; the response is parsed as a LiveModel.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("maotai/getRoomAfterBuyMaoTaiGift")
    @AutoApi
    fun getFitRoom(@Field("uid") uid: String): Observable<CommonParseModel<LiveModel>>


    /**
     * Both uid and auid are required strings, and the result is parsed as JYShareBean.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu530/jyShare")
    @AutoApi
    fun jyShare(@Field("uid") uid: String,
                @Field("auid") auid: String
    ): Observable<CommonParseModel<JYShareBean>>


    /**
     * Sends three fields: type as an Int, and uid and action as Strings. The response payload is
     * typed Any.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu520/xrtjAndFirstEnter")
    @AutoApi
    fun xrtjAndFirstEnter(@Field("uid") uid: String,
                          @Field("type") type: Int,
                          @Field("action") action: String): Observable<CommonParseModel<Any>>


    /**
     * resKey goes into the query string, and the result is a list wrapper of RemoteRes.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("common/newRemoteres")
    @AutoApi
    fun newRemoteres(@Query("resKey") resKey: String): Observable<CommonListResult<RemoteRes>>


    /**
     * This is the only method that sets filterCommonParseModel to false on AutoApi. It also uses a
     * root-relative path and returns a CommonListResult of Any.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/q103/qy_wx")
    @AutoApi(filterCommonParseModel = false)
    fun qyWeiXin(@Field("uid") uid: Int): Observable<CommonListResult<Any>>


    /**
     * bury_type is an Int here but a String in submitorder and wxpaytradeapi, so callers must
     * convert accordingly.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/buryStatistic")
    @AutoApi
    fun buryStatistic(@Field("uid") uid: String,
                      @Field("bury_type") bury_type: Int
    ): Observable<CommonParseModel<Any>>


    /**
     * step is an Int form field sent alongside the String uid.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v4/Qiyu430/wxUserGuide")
    @AutoApi
    fun getWxUserGuideGift(@Field("uid") uid: String,
                           @Field("step") step: Int): Observable<CommonParseModel<NewWxUserGetGiftBean>>


    /**
     * Takes an Int uid and a String cpi, and returns a list of ActiveTabModel.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("q101/activecolumn")
    @AutoApi
    fun activeColumn(@Field("uid") uid: Int, @Field("cpi") cpi: String): Observable<CommonListResult<ActiveTabModel>>

    /**
     * Posts only the Int uid and parses the body as an ActiveModel.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("q102/newhotrank")
    @AutoApi
    fun getActiveModel(@Field("uid") uid: Int): Observable<CommonParseModel<ActiveModel>>

    /**
     * The caller supplies the whole relative URL. With encoded = true, slashes stay as given, so
     * config/host.json is requested unchanged rather than as config%2Fhost.json.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("{url}")
    @AutoApi
    fun getHostConfig(@Path(value = "url", encoded = true) url: String): Observable<CommonParseModel<HostConfig>>


    /**
     * Sends uid in the query string, unlike most uid calls here, which post it as a form field.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("v5/qiyu550/getUserGiftBag")
    @AutoApi
    fun getUserGiftBag(@Query("uid") uid: String): Observable<CommonParseModel<UserGiftBagBean>>

    /**
     * A parameterless GET whose result is parsed as MaoTaiBagInformation.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @GET("maotai/maotaiPackageDesc")
    @AutoApi
    fun getMaoTaiInformation(): Observable<CommonParseModel<MaoTaiBagInformation>>

    /**
     * 拉去版本信息
     */

    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * os has a Kotlin default of android, so Kotlin callers may pass only app and ative. The ative
     * value is sent as the is_initiative field.
     */
    @FormUrlEncoded
    @POST("live/version")
    @AutoApi
    fun getVersion(
            @Field("os") os: String = "android",
            @Field("app") app: String,
            @Field("is_initiative") ative: String): Observable<CommonParseModel<UpDataModel>>

    /**
     * Both fields are strings, and the response payload is typed Any.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu520/buytnStatistic")
    @AutoApi
    fun buytnStatistic(@Field("uid") uid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>


    /**
     * Has the same parameters and result type as buytnStatistic, but posts to a different path.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v5/qiyu520/spreeStatistic")
    @AutoApi
    fun spreeStatistic(@Field("uid") uid: String, @Field("type") type: String): Observable<CommonParseModel<Any>>


    /**
     * Posts an Int uid and parses the result as MaoTaiGuideBean.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("activity/isMaotai")
    @AutoApi
    fun isMaotai(@Field("uid") uid: Int): Observable<CommonParseModel<MaoTaiGuideBean>>


    /**
     * Sends only the imei field, with no uid.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("app/deviceStatic")
    @AutoApi
    fun deviceStatic(@Field("imei") imei: String): Observable<CommonParseModel<Any>>


    /**
     * cash is a String, so the amount reaches the body exactly as the caller formats it.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("app/rechargeQuota")
    @AutoApi
    fun rechargeQuota(@Field("uid") uid: String, @Field("cash") cash: String)
            : Observable<CommonParseModel<RechargeBean>>


    /**
     * The path is root-relative. uid is an Int, while cellphone, password, code and cid are
     * strings, and all five are sent in the form body.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/findBoxPwd")
    @AutoApi
    fun findBoxPwd(@Field("uid") uid: Int,
                   @Field("cellphone") cellphone: String,
                   @Field("password") password: String,
                   @Field("code") code: String,
                   @Field("cid") cid: String): Observable<CommonParseModel<Any>>


    /**
     * pwd and re_pwd are sent as separate fields, and this interface does not compare them.
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("v4/qiyu490/lockBox")
    @AutoApi
    fun lockBox(@Field("uid") uid: Int, @Field("pwd") pwd: String, @Field("re_pwd") re_pwd: String)
            : Observable<CommonParseModel<Any>>


    /**
     * 存财宝箱
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * save_coin is sent as text, so the amount arrives exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("v4/qiyu490/saveCoin")
    @AutoApi
    fun saveCoin(@Field("uid") uid: Int, @Field("save_coin") save_coin: String)
            : Observable<CommonParseModel<Any>>


    /**
     * 查看我的宝箱
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * Posts the Int uid and parses the box state as a WealthBoxBean.
     */
    @FormUrlEncoded
    @POST("v4/qiyu490/myWealthBox")
    @AutoApi
    fun myWealthBox(@Field("uid") uid: Int): Observable<CommonParseModel<WealthBoxBean>>

    /**
     * 提取财宝箱
     */
    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    /**
     * Reuses the save_coin field name for the amount taken out, and it additionally requires pwd,
     * unlike saveCoin.
     */
    @FormUrlEncoded
    @POST("v4/qiyu490/takeoutCoin")
    @AutoApi
    fun takeoutCoin(@Field("uid") uid: Int, @Field("save_coin") save_coin: String
                    , @Field("pwd") pwd: String)
            : Observable<CommonParseModel<Any>>


}
