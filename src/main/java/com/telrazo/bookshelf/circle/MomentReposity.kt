/*
 * Sends a moment like through MomentService, passes the answer through filterHttpCode and returns
 * it as an Observable that SimpleDataSource starts.
 */
package com.telrazo.bookshelf.circle

import com.telrazo.bookshelf.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class MomentReposity : BaseReposity<MomentService>() {

    fun momentLike(uid: String, authid: String, type: Int): Observable<MomontLike> = SimpleDataSource {
        apiService.momentLike(uid, authid, type).filterHttpCode()
    }.startFetchData()
}
