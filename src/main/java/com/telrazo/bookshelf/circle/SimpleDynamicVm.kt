/*
 * SimpleDynamicVm loads pages of moments, publishes new moments with or without a cover, toggles
 * likes and fetches a free-publish count, exposing results through lazily created LiveData. Paging
 * depends on listId, which each successful getDynamic overwrites and page 0 ignores, so a later
 * page should follow a completed earlier request. Failures post null or false to the matching
 * LiveData.
 */
package com.telrazo.bookshelf.circle

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.bean.UserInfo
import com.telrazo.bookshelf.edit.UserReposity
import com.telrazo.bookshelf.ext.appContext
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.frame.mvvm.architecture.BaseViewModel
import java.io.File

class SimpleDynamicVm(application: Application) : BaseViewModel(application) {
    val momentLiveData: MutableLiveData<LastIdModel<MomentModel>> by lazy {
        MutableLiveData<LastIdModel<MomentModel>>()
    }
    val publisherLiveData: MutableLiveData<HashMap<Int, UserInfo>> by lazy {
        MutableLiveData<HashMap<Int, UserInfo>>()
    }
    val praiseLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val publishDynamicLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val freeNumLiveData: MutableLiveData<FreeDynamicBean> by lazy {
        MutableLiveData<FreeDynamicBean>()
    }

    /**
     * Success is re-posted to the main looper before reaching the callback, while errors go to
     * callback.onError directly.
     */
    private fun getPublisherUserInfo(uid: Int, callback: LifecycleCall<UserInfo>) {
        getRepo(UserReposity::class.java).getUserInfo(uid).subscribe({
            Handler(Looper.getMainLooper()).post {
                callback.onSuccess(it)
            }
        }, {
            callback.onError(it as Exception)
        })
    }

    /**
     * Paging cursor: starts at "0" and holds last_id from the latest successful page.
     */
    private var listId: String = "0"

    //from_type必须传入int类型的string，如1
    fun getDynamic(page: Int, from_type: String, list_num: Int, mine_type: Int = 1) {
        // The server only receives 10, 15 or 20; for example list_num 12 gives 10, 17 gives 15 and
        // 25 gives 20.
        val roundedListNum = when {
            list_num < 15 -> 10
            list_num < 20 -> 15
            else -> 20
        }
        // Page 0 sends "0" to restart the list; any other page sends the stored cursor.
        getRepo(SimpleDynamicReposity::class.java).dynamicList("", if (page == 0) "0" else listId, UserInfoManager.getUserId().toString(), "", "", from_type, roundedListNum, mine_type)
                .subscribe({
                    listId = it.last_id
                    momentLiveData.value = it
                }, {
                    it.printStackTrace()
                    // listId is left unchanged, so a retry asks for the same page.
                    momentLiveData.value = null
                })
    }

    fun momentLike(momentModel: MomentModel, call: LifecycleCall<MomentModel>) {
        // The flag and count change and onSuccess fires before the request; the server gets 1 for
        // like and 2 for unlike, and onFinish runs only if the request completes without error.
        val like = !momentModel.isIs_like
        momentModel.isIs_like = like
        if (like) {
            momentModel.like_num += 1
        } else {
            momentModel.like_num -= 1
        }
        call.onSuccess(momentModel)
        getRepo(MomentReposity::class.java).momentLike(UserInfoManager.getUserId().toString(), momentModel.authid, if (like) 1 else 2).subscribe({
        }, {
            it.printStackTrace()
        }, {
            call.onFinish()
        })


    }

    fun publishNewDynamic(textContent: String?, coverPath: String?) {

        val file = coverPath?.let { File(it) }
        val repo = getRepo(SimpleDynamicReposity::class.java)
        // A non-null coverPath selects the multipart call; null text is sent as an empty string.
        val observable = if (file != null)
            repo.publishDynamic(UserInfoManager.getUserId().toString(), "197", textContent
                    ?: "", "1", file)
        else repo.publishDynamicNoCover(UserInfoManager.getUserId().toString(), "197", textContent
                ?: "", "1")
        observable.subscribe({
            publishDynamicLiveData.value = true
        }, {
            it.printStackTrace()
            ToastUtil.show(appContext(), it.message)
            publishDynamicLiveData.value = false
        })
    }

    fun getNewFree() {
        getRepo(SimpleDynamicReposity::class.java).countPublishNum(UserInfoManager.getUserId().toString()).subscribe({
            // On failure the value becomes null rather than keeping the old count.
            freeNumLiveData.value = it
        }, {
            it.printStackTrace()
            freeNumLiveData.value = null
        })
    }

}
