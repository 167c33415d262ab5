package com.quararen.datasource

import io.reactivex.Observable

/**
 * Data that comes from the network only: startFetchData runs the call netDSFun builds.
 */
class SimpleDataSource<R>(private val netDSFun: () -> Observable<R>) {

    /**
     * netDSFun runs on every call, so each call gets a new Observable.
     */
    fun startFetchData(): Observable<R> = netDSFun()
}
