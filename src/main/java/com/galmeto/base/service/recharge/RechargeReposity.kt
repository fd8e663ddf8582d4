/*
 * Wraps the recharge-statistics remote call in a SimpleDataSource, passing the service's
 * Observable through filterHttpCode and exposing the result to callers as an Observable of String.
 */
package com.galmeto.base.service.recharge

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

class RechargeReposity : BaseReposity<RechargeService>() {
    fun rechargeStatistics(
        uid: String, type: String
    ): Observable<String> = SimpleDataSource<String>(fetchRemote = {
        apiService.rechargeStatistics(uid, type).filterHttpCode()
    }).asObservable()
}
