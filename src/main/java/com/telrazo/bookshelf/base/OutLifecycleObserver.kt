package com.telrazo.bookshelf.base

/**
 *  @desc  此接口无方法, 作为需统一托管至 Fragment 的生命周期方法的标记接口
 */
interface OutLifecycleObserver
