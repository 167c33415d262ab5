package com.quararen.frame.mvvm.architecture

/**
 * getRepo(T::class.java) for Kotlin callers.
 */
inline fun <reified T> BaseViewModel.getRepo(): T = ReposityManager.get().getRepo(T::class.java)
