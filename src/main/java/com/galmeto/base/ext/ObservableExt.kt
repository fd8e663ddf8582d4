/*
 * RxJava map operators that unwrap server response wrappers: a code other than CODE_OK is thrown
 * as RenovaceException, which the stream delivers to onError, while an OK response passes on
 * either its payload or the whole wrapper. The plain-function forms below only cast the source and
 * delegate to the matching extension.
 */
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
        // Throwing inside map ends the stream with this error; no later items are mapped.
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

        // A missing list becomes an empty list, so subscribers need not check for null.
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

        // Keeps the whole wrapper, code and message included, instead of extracting data.
        return@map it
    }
}




/**
 * Same check as above for single-object responses, handing on the wrapper unchanged instead of its
 * data.
 */
fun <T> Observable<CommonParseModel<T>>.onlyFilterHttpCode(): Observable<CommonParseModel<T>> {
    return map {
        if (CODE_OK != it.code) {
            throw RenovaceException(it.code, it.message)
        }
        return@map it
    }
}

/**
 * The same filters called as plain functions, filterHttpCode(observable). They also take a service
 * result declared with a nullable element type; RxJava never emits null, so the cast holds.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("filterHttpCodeOf")
fun <T> filterHttpCode(observable: Observable<out CommonParseModel<T>?>): Observable<T> =
    (observable as Observable<CommonParseModel<T>>).filterHttpCode()

/**
 * List form: after the cast, a null data field still becomes an empty list.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("listFilterHttpCodeOf")
fun <T> listFilterHttpCode(observable: Observable<out CommonListResult<T>?>): Observable<List<T>> =
    (observable as Observable<CommonListResult<T>>).listFilterHttpCode()

@Suppress("UNCHECKED_CAST")
@JvmName("listOnlyFilterHttpCodeOf")
fun <T> listOnlyFilterHttpCode(observable: Observable<out CommonListResult<T>?>): Observable<CommonListResult<T>> =
    (observable as Observable<CommonListResult<T>>).listOnlyFilterHttpCode()

@Suppress("UNCHECKED_CAST")
@JvmName("onlyFilterHttpCodeOf")
fun <T> onlyFilterHttpCode(observable: Observable<out CommonParseModel<T>?>): Observable<CommonParseModel<T>> =
    (observable as Observable<CommonParseModel<T>>).onlyFilterHttpCode()
