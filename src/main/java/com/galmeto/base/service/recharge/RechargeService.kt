/*
 * Declares a form-encoded Retrofit POST that reports a recharge-statistics event with a user id
 * and type, plus a companion helper that sends it. The helper gets RechargeReposity from
 * ReposityManager, takes the current user id from UserInfoManager as text, and subscribes to the
 * result.
 */
package com.galmeto.base.service.recharge

import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.helper.UserInfoManager

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RechargeService {
    @POST("q102/rechargeStatistics")
    @FormUrlEncoded
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun rechargeStatistics(
        @Field("uid") uid: String, @Field("type") type: String
    ): Observable<CommonParseModel<String>>

    companion object {
        // Fire-and-forget: the response and any error are discarded, and the
        // caller gets nothing back.
        fun recharge(type: String) {
            // type is the raw code string, for example RechargeType.Gift.type, which is "lwl";
            // nothing here limits it to the enum's codes.
            ReposityManager.getInstance().getRepository(RechargeReposity::class.java)
                .rechargeStatistics(UserInfoManager.getUserId().toString(),
                    type).subscribe({ }, { })
        }
    }
}
