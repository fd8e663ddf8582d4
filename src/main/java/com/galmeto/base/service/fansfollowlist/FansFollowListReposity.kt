/*
 * Fetches paged fan and followed-user lists by calling FansFollowListService through the inherited
 * apiService, passing each result through listOnlyFilterHttpCode and exposing it as an Observable
 * via SimpleDataSource. Both methods keep no state and can be called in any order.
 */
package com.galmeto.base.service.fansfollowlist

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

open class FansFollowListReposity : BaseReposity<FansFollowListService>() {

    /**
     * Arguments go to the service by position, so tUid becomes the uid form field while mid, cpi
     * and limit keep their names.
     */
    fun getFansList(
        tUid: Int,
        mid: Int,
        cpi: Int,
        limit: Int
    ): Observable<CommonListResult<CpncernModel>> =
        SimpleDataSource {
            listOnlyFilterHttpCode(
                apiService.getFansList(
                    tUid, mid, cpi, limit
                )
            )
        }.asObservable()

    /**
     * Same pipeline as getFansList, aimed at the concern-list call of the service.
     */
    fun getMyConcernList(
        tUid: Int,
        mid: Int,
        cpi: Int,
        limit: Int
    ): Observable<CommonListResult<CpncernModel>> =
        SimpleDataSource {
            listOnlyFilterHttpCode(
                apiService.getMyConcernList(
                    tUid, mid, cpi, limit
                )
            )
        }.asObservable()

}
