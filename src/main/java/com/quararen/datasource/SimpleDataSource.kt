package com.quararen.datasource

import io.reactivex.Observable

/**
 * A data source backed by one remote call. The call is made anew for each subscriber, when it
 * subscribes.
 */
class SimpleDataSource<T>(private val fetchRemote: () -> Observable<T>) {

    fun asObservable(): Observable<T> = Observable.defer { fetchRemote() }
}
