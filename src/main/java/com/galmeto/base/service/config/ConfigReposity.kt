/*
 * Exposes a set of configuration, payment, wallet, account and statistics requests as RxJava
 * Observables, one method per request. Each method passes its arguments, unchanged and in the same
 * order, to the same-named method on the inherited apiService. It runs the result through one of
 * three filter extensions, wraps that call in a SimpleDataSource lambda and returns
 * asObservable(). The class keeps no state of its own, so its methods do not depend on one another
 * or on any call order.
 */
package com.galmeto.base.service.config

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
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
import com.galmeto.base.bean.config.FirstChangeConfig
import com.galmeto.base.bean.config.FirstChargeNewConfig
import com.galmeto.base.bean.config.ShowAdConf
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

/**
 * The class is open and every method is final by default, so a subclass can add requests but
 * cannot override these. The type argument ConfigService fixes the service type behind apiService.
 */
open class ConfigReposity : BaseReposity<ConfigService>() {


    /**
     * Most methods here follow this shape: the apiService call sits inside the lambda, so when the
     * request runs depends on SimpleDataSource and on subscription, not on calling this method.
     */
    fun getHostConfig(url: String): Observable<HostConfig> {
        return SimpleDataSource { apiService.getHostConfig(url).filterHttpCode() }.asObservable()
    }


    /**
     * Unlike most methods, source and several later uid parameters are Int rather than String.
     * Callers must match each signature, because the value goes straight to apiService with no
     * conversion.
     */
    fun commonUserConfig(source: Int): Observable<ConfigBean> {
        return SimpleDataSource { apiService.commonUserConfig(source).filterHttpCode() }.asObservable()
    }

    /**
     * Methods typed Observable<Any>, such as this one, give callers no typed payload. Subscribers
     * can only react to emission or error.
     */
    fun logout(uid: Int): Observable<Any> {
        return SimpleDataSource { apiService.logout(uid).filterHttpCode() }.asObservable()
    }

    fun deviceStatic(imei: String): Observable<Any> {
        return SimpleDataSource { apiService.deviceStatic(imei).filterHttpCode() }.asObservable()
    }

    /**
     * The two String ids are passed in positional order (uid, then auid), so swapping them at a
     * call site still compiles but sends the wrong ids.
     */
    fun jyShare(uid: String, auid: String): Observable<JYShareBean> {
        return SimpleDataSource { apiService.jyShare(uid, auid).filterHttpCode() }.asObservable()
    }


    /**
     * The seven String arguments are forwarded positionally. Because they share one type, the
     * compiler cannot catch a reordering, and any change here must keep the order of
     * apiService.aliPay.
     */
    fun aliPay(
        uid: String,
        pay_type: String,
        buy_type: String,
        paychannel: String,
        app: String,
        tune: String,
        auid: String
    ): Observable<AliPayResultBean> {
        return SimpleDataSource {
            apiService.aliPay(
                uid,
                pay_type,
                buy_type,
                paychannel,
                app,
                tune,
                auid
            ).filterHttpCode()
        }.asObservable()
    }

    /**
     * This takes one more String than aliPay, frm, placed between buy_type and paychannel. Code
     * shared between the two payment paths must insert it at that position.
     */
    fun weixPay(
        uid: String,
        pay_type: String,
        buy_type: String,
        frm: String,
        paychannel: String,
        app: String,
        tune: String,
        auid: String
    ): Observable<WeiPayResultBean> {
        return SimpleDataSource {
            apiService.weixPay(
                uid,
                pay_type,
                buy_type,
                frm,
                paychannel,
                app,
                tune,
                auid
            ).filterHttpCode()
        }.asObservable()
    }


    /**
     * This is one of only three list requests, along with newRemoteres and activeColumn. They use
     * listFilterHttpCode and emit a plain List rather than a single bean.
     */
    fun getRechargeList(page: Int, size: Int): Observable<List<RechargeListBean>> {
        return SimpleDataSource { apiService.getRechargeList(page, size).listFilterHttpCode() }.asObservable()
    }

    /**
     * amount is the only Int. The other six Strings are forwarded in the order uid, auid,
     * category, paychannel, type, bury_type.
     */
    fun submitorder(
        amount: Int,
        uid: String,
        auid: String,
        category: String,
        paychannel: String,
        type: String,
        bury_type: String
    ): Observable<SubmitorderBean> {
        return SimpleDataSource {
            apiService.submitorder(amount, uid, auid, category, paychannel, type, bury_type).filterHttpCode()
        }.asObservable()
    }

    /**
     * This mirrors submitorder's shape, but liverId and frm take the slots where submitorder has
     * auid and category. The two cannot share an argument list.
     */
    fun wxpaytradeapi(
        amount: Int,
        uid: String,
        liverId: String,
        frm: String,
        paychannel: String,
        type: String,
        bury_type: String
    ): Observable<WxPayBean> {
        return SimpleDataSource {
            apiService.wxpaytradeapi(amount, uid, liverId, frm, paychannel, type, bury_type).filterHttpCode()
        }.asObservable()

    }

    fun getResources(): Observable<ResourcesModel> {
        return SimpleDataSource { apiService.getResources().filterHttpCode() }.asObservable()
    }

    fun getUserGiftBag(uid: String): Observable<UserGiftBagBean> {
        return SimpleDataSource { apiService.getUserGiftBag(uid).filterHttpCode() }.asObservable()
    }

    fun luxurySignIn(uid: String): Observable<SignBean> {
        return SimpleDataSource { apiService.luxurySignIn(uid).filterHttpCode() }.asObservable()
    }

    /**
     * This is the only method using listOnlyFilterHttpCode. Subscribers receive the
     * CommonListResult wrapper itself, not an unwrapped List.
     */
    fun qyWeiXin(liveRoom: Int): Observable<CommonListResult<Any>> {
        return SimpleDataSource { apiService.qyWeiXin(liveRoom).listOnlyFilterHttpCode() }.asObservable()
    }

    /**
     * The three Strings go to getVersion as os, app, ative in that order.
     */
    fun getVersion(
        os: String,
        app: String,
        ative: String
    ): Observable<UpDataModel> {
        return SimpleDataSource {
            apiService.getVersion(os, app, ative).filterHttpCode()
        }.asObservable()
    }

    /**
     * resKey picks the resource set, and the result is filtered as a list, so subscribers get a
     * List<RemoteRes>.
     */
    fun newRemoteres(resKey: String): Observable<List<RemoteRes>> {
        return SimpleDataSource { apiService.newRemoteres(resKey).listFilterHttpCode() }.asObservable()
    }

    fun getAlipayActivity(): Observable<AliPayActivity> {
        return SimpleDataSource { apiService.getAlipayActivity().filterHttpCode() }.asObservable()
    }


    fun isRecharge(uid: Int): Observable<IsRechargeModel> {
        return SimpleDataSource { apiService.isRecharge(uid).filterHttpCode() }.asObservable()
    }

    fun getAndroidSelfUid(uid: String): Observable<SelfCameraBean> {
        return SimpleDataSource { apiService.getAndroidSelfUid(uid).filterHttpCode() }.asObservable()
    }

    /**
     * uid is an Int here, while posi and v are Strings forwarded in that order.
     */
    fun getSwitchs(
        uid: Int,
        posi: String,
        v: String
    ): Observable<Switch> {
        return SimpleDataSource {
            apiService.getSwitchs(uid, posi, v).filterHttpCode()
        }.asObservable()
    }

    fun getFirstChangeConfig(uid: Int): Observable<FirstChangeConfig> {
        return SimpleDataSource { apiService.getFirstChangeConfig(uid).filterHttpCode() }.asObservable()
    }

    /**
     * cash is a String, not a number, so any formatting of the amount is up to the caller.
     */
    fun rechargeQuota(uid: String, cash: String): Observable<RechargeBean> {
        return SimpleDataSource { apiService.rechargeQuota(uid, cash).filterHttpCode() }.asObservable()
    }

    fun switchLogin(uid: String): Observable<LoginModel> {
        return SimpleDataSource { apiService.switchLogin(uid).filterHttpCode() }.asObservable()
    }

    fun getFirstChargeConfigNew(app: String): Observable<FirstChargeNewConfig> {
        return SimpleDataSource { apiService.getFirstChargeConfigNew(app).filterHttpCode() }.asObservable()
    }

    fun getFitRoom(uid: String): Observable<LiveModel> {
        return SimpleDataSource { apiService.getFitRoom(uid).filterHttpCode() }.asObservable()
    }
    fun spreeStatistic(uid: String, type: String): Observable<Any> {
        return SimpleDataSource { apiService.spreeStatistic(uid, type).filterHttpCode() }.asObservable()
    }
    /**
     * This mixes types: uid is a String, taid an Int and action a String.
     */
    fun xrtjAndFirstEnter(uid: String, taid: Int, action: String): Observable<Any> {
        return SimpleDataSource { apiService.xrtjAndFirstEnter(uid, taid, action).filterHttpCode() }.asObservable()
    }


    /**
     * render is an Int and cpi a String. The result is filtered as a list of ActiveTabModel.
     */
    fun activeColumn(render: Int, cpi: String): Observable<List<ActiveTabModel>> {
        return SimpleDataSource { apiService.activeColumn(render, cpi).listFilterHttpCode() }.asObservable()
    }

    fun getActiveModel(render: Int): Observable<ActiveModel> {
        return SimpleDataSource { apiService.getActiveModel(render).filterHttpCode() }.asObservable()
    }

    fun getUnlockGoldAnchor(uid: String): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource { apiService.getUnlockGoldAnchor(uid).filterHttpCode() }.asObservable()
    }

    /**
     * This shares its result type, UnlockGoldAnchorBean, with getUnlockGoldAnchor, but it calls a
     * different service method.
     */
    fun getUnlockGoldTimes(uid: String): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource { apiService.getUnlockGoldTimes(uid).filterHttpCode() }.asObservable()
    }

    /**
     * uid is a String while auid is an Int, unlike jyShare, where both are Strings.
     */
    fun unlockGoldAnchor(uid: String, auid: Int): Observable<Any> {
        return SimpleDataSource { apiService.unlockGoldAnchor(uid, auid).filterHttpCode() }.asObservable()
    }

    fun getBootImg(): Observable<BootImg> {
        return SimpleDataSource { apiService.getBootImg().filterHttpCode() }.asObservable()
    }

    fun isMaotai(uid: Int): Observable<MaoTaiGuideBean> {
        return SimpleDataSource { apiService.isMaotai(uid).filterHttpCode() }.asObservable()
    }

    fun getMaoTaiInformation(): Observable<MaoTaiBagInformation> {
        return SimpleDataSource { apiService.getMaoTaiInformation().filterHttpCode() }.asObservable()
    }

    /**
     * save_coin is a String even though uid is an Int. The value is forwarded as given.
     */
    fun saveCoin(uid:Int,save_coin:String):Observable<Any>{
        return SimpleDataSource { apiService.saveCoin(uid,save_coin).filterHttpCode() }.asObservable()
    }


    /**
     * pwd is forwarded as the third argument after uid and save_coin, with no processing in this
     * class.
     */
    fun takeoutCoin(uid:Int,save_coin:String,pwd:String):Observable<Any>{
        return SimpleDataSource { apiService.takeoutCoin(uid,save_coin,pwd).filterHttpCode() }.asObservable()
    }

    fun myWealthBox(uid:Int):Observable<WealthBoxBean>{
        return SimpleDataSource { apiService.myWealthBox(uid).filterHttpCode() }.asObservable()
    }

    /**
     * pwd and re_pwd are both passed through. This class does not compare them, so any match check
     * happens elsewhere.
     */
    fun lockBox(uid:Int,pwd:String,re_pwd:String):Observable<Any>{
        return SimpleDataSource { apiService.lockBox(uid,pwd,re_pwd).filterHttpCode() }.asObservable()
    }

    /**
     * This forwards five values in the order uid, cellphone, password, code, cid. Only uid is an
     * Int.
     */
    fun findBoxPwd(uid:Int,cellphone:String,password:String,code:String,cid:String):Observable<Any>{
        return SimpleDataSource { apiService.findBoxPwd(uid,cellphone,password,code,cid).filterHttpCode() }.asObservable()
    }

    fun getShowAdConf(app:String):Observable<ShowAdConf>{
        return SimpleDataSource { apiService.getShowAdConf(app).filterHttpCode() }.asObservable()
    }

    /**
     * type is an Int here, while spreeStatistic and buytnStatistic take type as a String.
     */
    fun buryStatistic(uid: String, type: Int): Observable<Any> {
        return SimpleDataSource { apiService.buryStatistic(uid, type).filterHttpCode() }.asObservable()
    }

    fun accountRelationPage(uid: String): Observable<AccountSwitchBean> {
        return SimpleDataSource { apiService.accountRelationPage(uid).filterHttpCode() }.asObservable()
    }

    /**
     * Both ids are Strings, with the account making the request first and del_uid second.
     */
    fun delAccountRelation(uid: String, del_uid: String): Observable<Any> {
        return SimpleDataSource { apiService.delAccountRelation(uid, del_uid).filterHttpCode() }.asObservable()
    }


    /**
     * type is an Int, and the result is a typed NewWxUserGetGiftBean rather than Any.
     */
    fun getWxUserGuideGift(uid: String, type: Int): Observable<NewWxUserGetGiftBean> {
        return SimpleDataSource { apiService.getWxUserGuideGift(uid, type).filterHttpCode() }.asObservable()
    }

    /**
     * This is the last request method. It has the same (String, String) signature as
     * spreeStatistic but calls a different service method.
     */
    fun buytnStatistic(uid: String, type: String): Observable<Any> {
        return SimpleDataSource { apiService.buytnStatistic(uid, type).filterHttpCode() }.asObservable()
    }
}
