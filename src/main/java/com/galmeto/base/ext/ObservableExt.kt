package com.galmeto.base.ext

import com.quararen.renovace2.RenovaceException
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.constants.CODE_OK
import io.reactivex.Observable

/**
 * RxJava扩展
 * @receiver 原始数据流
 * @return io.reactivex.Observable<T>
 */

fun <T> Observable<CommonParseModel<T>>.filterHttpCode(): Observable<T> {

    return map {
        // A non-OK code becomes a RenovaceException error in the stream instead of a value.
        if (CODE_OK != it.code) {
            throw RenovaceException(it.code, it.message)
        }
        return@map it.data ?: Any() as T
    }
}

/**
 * 列表数据需要把接口返回的列表提出来 再返回
 *
 * @return io.reactivex.Observable<T>
 *
 */
fun <T> Observable<CommonListResult<T>>.listFilterHttpCode(): Observable<List<T>> {

    return map {
        if (CODE_OK != it.code) {
            throw RenovaceException(it.code, it.message)
        }

        // Null list data is emitted as an empty list so subscribers need no null check.
        return@map it.data ?: ArrayList()
    }
}


/**
 * 列表数据
 *
 * @return io.reactivex.Observable<T>
 *
 */
fun <T> Observable<CommonListResult<T>>.listOnlyFilterHttpCode(): Observable<CommonListResult<T>> {

    return map {
        if (CODE_OK != it.code) {
            throw RenovaceException(it.code, it.message)
        }

        // Passes the whole wrapper through once the code is OK.
        return@map it
    }
}




fun <T> Observable<CommonParseModel<T>>.onlyFilterHttpCode(): Observable<CommonParseModel<T>> {
    return map {
        if (CODE_OK != it.code) {
            throw RenovaceException(it.code, it.message)
        }
        return@map it
    }
}

/** The same filters called as plain functions, filterHttpCode(observable). */
@JvmName("filterHttpCodeOf")
fun <T> filterHttpCode(observable: Observable<CommonParseModel<T>>): Observable<T> = observable.filterHttpCode()

@JvmName("listFilterHttpCodeOf")
fun <T> listFilterHttpCode(observable: Observable<CommonListResult<T>>): Observable<List<T>> = observable.listFilterHttpCode()

@JvmName("listOnlyFilterHttpCodeOf")
fun <T> listOnlyFilterHttpCode(observable: Observable<CommonListResult<T>>): Observable<CommonListResult<T>> =
    observable.listOnlyFilterHttpCode()

@JvmName("onlyFilterHttpCodeOf")
fun <T> onlyFilterHttpCode(observable: Observable<CommonParseModel<T>>): Observable<CommonParseModel<T>> =
    observable.onlyFilterHttpCode()
