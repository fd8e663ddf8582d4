/*
 * Exposes logout as an Observable. It wraps the BaseUserService logout call in a SimpleDataSource
 * whose remote fetch passes the server response through filterHttpCode.
 */
package com.galmeto.base.service.baseUser

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

open class BaseUserReposity : BaseReposity<BaseUserService>() {

    fun logout(type: Int): Observable<Any> {
        val sdataSource = SimpleDataSource<Any>(
                fetchRemote = {
                    return@SimpleDataSource filterHttpCode(apiService.logout(type))
                })
        return sdataSource.asObservable()

    }

}
