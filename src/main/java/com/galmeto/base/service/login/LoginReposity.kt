/*
 * Wraps each LoginService call in a SimpleDataSource so callers receive Observable<LoginModel>
 * rather than the raw CommonParseModel wrapper. Every method follows one pattern: it passes its
 * arguments through unchanged and routes the service response through filterHttpCode before
 * asObservable.
 */
package com.galmeto.base.service.login

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

/**
 * apiService is inherited from BaseReposity, which is typed by LoginService.
 */
class LoginReposity : BaseReposity<LoginService>() {

    /**
     * 自动登录
     */
    fun autoLogin(uid: Int): Observable<LoginModel> {
        // The service call is built inside the fetchRemote lambda, so it runs when
        // SimpleDataSource invokes that lambda, not at the moment autoLogin is called.
        return SimpleDataSource(
            fetchRemote = { apiService.autoLogin(uid).filterHttpCode() }).asObservable()
    }

    /**
     * 普通密码登录
     */
    fun login(account:String,password:String,hostAccount:String): Observable<LoginModel> {
        return SimpleDataSource(fetchRemote = { apiService.login(account,password,hostAccount).filterHttpCode() }).asObservable()
    }

    /**
     * 验证码登录
     */
    fun loginByCode(cellphone:String,code:String,cid:String,hostAccount:String): Observable<LoginModel> {
        return SimpleDataSource(fetchRemote = { apiService.loginByCode(cellphone,code,cid,hostAccount).filterHttpCode() }).asObservable()
    }

    /**
     * 一键登录
     */
    fun onekeylogin(
        appId: String,
        appkey: String,
        accessToken: String,
        hostAccount: String
    ): Observable<LoginModel> {
        // appkey is forwarded to the service's "appKey" form field. The service accepts nulls for
        // accessToken and hostAccount, but this method requires non-null strings.
        return SimpleDataSource(fetchRemote = {
            apiService.onekeylogin(
                appId,
                appkey,
                accessToken,
                hostAccount
            ).filterHttpCode()
        }).asObservable()
    }

    /**
     * 第三方登录
     */
    fun openclientlogin(
        platform: String,
        token: String,
        nickname: String,
        headimgurl: String,
        sex: String,
        watch: Int,
        hostAccount: String
    ): Observable<LoginModel> {
        // platform reaches the server as the "referer" field.
        return SimpleDataSource(fetchRemote = {
            apiService.openclientlogin(
                platform,
                token,
                nickname,
                headimgurl,
                sex,
                watch,
                hostAccount
            ).filterHttpCode()
        }).asObservable()
    }

    /**
     * 游客登录
     */
    fun touristLogin(appId:String,imei:String,tune:String): Observable<LoginModel> {
        // appId is sent under the form name "app".
        return SimpleDataSource(fetchRemote = {
            apiService.touristLogin(appId,imei,tune).filterHttpCode()
        }).asObservable()
    }
}
