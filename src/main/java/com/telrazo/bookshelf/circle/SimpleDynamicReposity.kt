/*
 * Wraps SimpleDynamicService calls for the moment list, publishing and the publish count. Each
 * call goes inside a SimpleDataSource whose network function applies filterHttpCode to the service
 * Observable, and startFetchData then produces the Observable that is returned. The service comes
 * from the base repository's apiService.
 */
package com.telrazo.bookshelf.circle

import com.telrazo.bookshelf.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SimpleDynamicReposity : BaseReposity<SimpleDynamicService>() {

    /**
     * Passes every argument straight through in service order; list_num and mine_type stay
     * integers.
     */
    fun dynamicList(
        topic_name: String,
        last_id: String,
        uid: String,
        muid: String,
        singleid: String,
        from_type: String,//0从后台（我的赞，我的动态等非泉圈内数据未从后台）
        list_num: Int,
        mine_type: Int
    ): Observable<LastIdModel<MomentModel>> {
        return SimpleDataSource<LastIdModel<MomentModel>>(netDSFun = {
            apiService.dynamicList(
                topic_name,
                last_id, uid, muid, singleid, from_type, list_num, mine_type
            ).filterHttpCode()
        }).startFetchData()
    }

    /**
     * Each text field becomes a request body with no media type, and the file goes as a form part
     * named "photo", typed image/jpeg, under its own file name.
     */
    fun publishDynamic(
        uid: String,
        app: String,
        content: String,
        mine_type: String,
        photo: File
    ): Observable<Any> {
        return SimpleDataSource<Any>(netDSFun = {
            apiService.publishDynamic(uid.toRequestBody(), app.toRequestBody(), content.toRequestBody(),
                mine_type.toRequestBody(),
                MultipartBody.Part.createFormData("photo", photo.name, photo.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            ).filterHttpCode()
        }).startFetchData()
    }


    /**
     * Takes the same fields as publishDynamic without the photo and passes them as plain strings.
     */
    fun publishDynamicNoCover(
        uid: String,
        app: String,
        content: String,
        mine_type: String,
    ): Observable<Any> {
        return SimpleDataSource<Any>(netDSFun = {
            apiService.publishDynamicNoCover(uid, app, content, mine_type).filterHttpCode()
        }).startFetchData()
    }
    /**
     * Asks the service for the publish count for one uid and emits it as a FreeDynamicBean.
     */
    fun countPublishNum(
        uid: String,
    ): Observable<FreeDynamicBean> {
        return SimpleDataSource<FreeDynamicBean>(netDSFun = {
            apiService.countPublishNum(uid).filterHttpCode()
        }).startFetchData()
    }

}
