/*
 * Declares a Retrofit form-encoded POST to the root-relative /live/logout path that sends the
 * logout type. Results are wrapped in CommonParseModel and are set by RenovaceThread to be
 * observed on the main thread.
 */
package com.galmeto.base.service.baseUser

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BaseUserService {


    @RenovaceThread(
            observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/logout")
    @AutoApi
    fun logout(@Field("type") type: Int): Observable<CommonParseModel<Any>>

}
