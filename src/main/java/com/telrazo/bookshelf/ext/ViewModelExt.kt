package com.telrazo.bookshelf.ext

import android.app.Application
import android.content.Context

import com.quararen.frame.mvvm.architecture.BaseViewModel

/**
 * 获取全局的上下文
 */
fun BaseViewModel.appContext(): Context = getApplication<Application>()
