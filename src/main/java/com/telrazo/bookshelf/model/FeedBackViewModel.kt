/*
 * Sends the user's contact and feedback text for the current user id through UserReposity, then on
 * success runs the callback and may show a toast, and on failure prints the error and toasts its
 * message.
 */
package com.telrazo.bookshelf.model

import android.app.Application
import android.widget.Toast
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.edit.UserReposity
import com.telrazo.bookshelf.ext.appContext
import com.telrazo.bookshelf.ext.asToast
import com.telrazo.bookshelf.ext.withShowLoading
import com.quararen.frame.mvvm.architecture.BaseViewModel

class FeedBackViewModel(application: Application) : BaseViewModel(application) {


    fun postFeedBack(
        contact: String,
        content: String,
        callbackContent: String = "反馈成功",
        callBack: () -> Unit = {}
    ) {
        getRepo(UserReposity::class.java).postFeedBack(UserInfoManager.getUserId(), contact, content)
            .withShowLoading(this)
            .subscribe({
                callBack()
                // The toast appears only when callbackContent is left at its default text; any
                // other value suppresses it, while callBack still runs first either way.
                if (callbackContent == "反馈成功") {
                    Toast.makeText(appContext(), callbackContent, Toast.LENGTH_SHORT).show()
                }
            }, {
                it.printStackTrace()
                // A null error message shows no toast; only the stack trace is printed.
                it.message?.asToast(appContext())
            })

    }

}
