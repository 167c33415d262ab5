/*
 * Unwraps server envelopes inside Rx streams. Each operator maps a CommonParseModel or
 * CommonListResult and passes it on only when code is 200. For any other code it throws
 * RenovaceException carrying the server code and message, which RxJava delivers to onError. The
 * variants differ in whether they emit the unwrapped data or keep the whole envelope.
 */
package com.telrazo.bookshelf.ext

import com.telrazo.bookshelf.commom.CommonListResult
import com.telrazo.bookshelf.commom.CommonParseModel
import com.quararen.renovace2.RenovaceException
import io.reactivex.Observable

/**
 * 过滤只要code==200
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<CommonParseModel<T>>.filterHttpCode(): Observable<T> {
    return this.map {
        if (200 == it.code) {
            // A null data is replaced by a bare Any cast to T, because RxJava 2's map may not
            // return null.
            it.data ?: Any() as T
        } else {
            throw RenovaceException(it.code, it.message)
        }
    }
}

/**
 * JvmName gives this Java-callable form its own JVM name. Without it, it would clash with the
 * extension above, which also compiles to a static method taking an Observable.
 */
@JvmName("filterHttpCodeOf")
fun <T> filterHttpCode(observable: Observable<CommonParseModel<T>>): Observable<T> = observable.filterHttpCode()

/**
 * 过滤只要code==200
 */
fun <T> Observable<CommonParseModel<T>>.onlyFilterHttpCode(): Observable<CommonParseModel<T>> {
    return this.map {
        if (200 == it.code) {
            it
        } else {
            throw RenovaceException(it.code, it.message)
        }
    }
}

/**
 * 过滤只要code==200
 */
fun <T> Observable<CommonListResult<T>>.listFilterHttpCode(): Observable<MutableList<T>> {
    return this.map {
        if (200 == it.code) {
            // A null list becomes an empty ArrayList, so subscribers never receive null.
            it.data ?: ArrayList<T>()
        } else {
            throw RenovaceException(it.code, it.message)
        }
    }
}


/**
 * 过滤只要code==200
 */
fun <T> Observable<CommonListResult<T>>.listOnlyFilterHttpCode(): Observable<CommonListResult<T>> {
    return this.map {
        if (200 == it.code) {
            it
        } else {
            throw RenovaceException(it.code, it.message)
        }
    }
}
