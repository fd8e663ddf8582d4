/*
 * Declares the Retrofit calls behind the fan and follow lists, each a form-encoded POST whose four
 * Int arguments become the uid, mid, cpi and limit fields.
 */
package com.galmeto.base.service.fansfollowlist

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.annotation.AutoApi
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.bean.common.CommonListResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FansFollowListService {
    /**
     * The leading slash in the path makes Retrofit resolve it from the host root, dropping any
     * path part of the base URL.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/q100/myfans")
    @AutoApi(filterCommonParseModel = false)
    fun getFansList(
        @Field("uid") uid: Int,
        @Field("mid") mid: Int,
        @Field("cpi") cpi: Int,
        @Field("limit") limit: Int
    ): Observable<CommonListResult<CpncernModel>>


    /**
     * Same fields and annotation flags as getFansList; only the path differs.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/q100/myconcern")
    @AutoApi(filterCommonParseModel = false)
    fun getMyConcernList(
        @Field("uid") uid: Int,
        @Field("mid") mid: Int,
        @Field("cpi") cpi: Int,
        @Field("limit") limit: Int
    ): Observable<CommonListResult<CpncernModel>>
}
