/*
 * Login endpoints declared as Retrofit form POSTs, each answered with
 * CommonParseModel<LoginModel>, marked MAIN through @RenovaceThread and wrapped by LoginReposity.
 * Password login and code login share the /live/login path and differ only in which fields they
 * send. autoLogin uses a relative path, which is appended to the base URL path instead of
 * replacing it.
 */
package com.galmeto.base.service.login

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Fields marked encoded = true are sent as given, without Retrofit's URL-encoding, so characters
 * such as & or = in a password or token must already be encoded by the caller. onekeylogin and
 * touristLogin omit the flag and are encoded normally. Nullable fields, such as nickname or watch
 * in openclientlogin, are left out of the form when null.
 */
interface LoginService {

    //自动登录
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("live/autoLogin")
    @AutoApi
    fun autoLogin(@Field("uid", encoded = true) uid: Int): Observable<CommonParseModel<LoginModel>>


    //普通密码登录
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/login")
    @AutoApi
    fun login(@Field(encoded = true,value = "account") account:String,
                      @Field(encoded = true,value = "password") password:String,
                      @Field(encoded = true,value = "hostAccount") hostAccount:String
    ): Observable<CommonParseModel<LoginModel>>

    //验证码登录
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/login")
    @AutoApi
    fun loginByCode(@Field(encoded = true,value = "cellphone") cellphone:String,
                      @Field(encoded = true,value = "code") code:String,
                      @Field(encoded = true,value = "cid") cid:String,
                      @Field(encoded = true,value = "hostAccount") hostAccount:String
    ): Observable<CommonParseModel<LoginModel>>

    //一键登录
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/syloginv2")
    @AutoApi
    fun onekeylogin(
        @Field("appId") appId: String,
        @Field("appKey") appkey: String,
        @Field("accessToken") accessToken: String?,
        @Field("hostAccount") hostAccount: String?
    ): Observable<CommonParseModel<LoginModel>>

    //第三方登录
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/openclientlogin")
    @AutoApi
    fun openclientlogin(
        @Field("referer", encoded = true) platform: String,
        @Field("token", encoded = true) token: String,
        @Field("nickname", encoded = true) nickname: String?,
        @Field("headimgurl", encoded = true) headimgurl: String?,
        @Field("sex", encoded = true) sex: String?,
        @Field("watch", encoded = true) watch: Int?,
        @Field("hostAccount", encoded = true) hostAccount: String?
    ):
            Observable<CommonParseModel<LoginModel>>


    //游客登录
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/touristlogin")
    @AutoApi
    fun touristLogin(@Field("app") appId: String,
                     @Field("imei") imei: String,
                     @Field("tune") tune: String
    ):
            Observable<CommonParseModel<LoginModel>>


}
