package com.telrazo.bookshelf.circle

import com.telrazo.bookshelf.commom.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Every call is observed on the main thread, which is why the view model sets LiveData values
 * directly inside subscribe. Both publish methods use the same path; the one with a cover posts a
 * multipart form carrying the photo file, the no-cover variant form-encoded fields without it.
 */
interface SimpleDynamicService {
    /**
     * uid	用户id
     * app	图书id
     * content	内容文字
     * mine_type	1为用户发布的包月书评
     * photo	视频封面
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @Multipart
    @POST("/SmallPackage/readerMoment")
    fun publishDynamic(
            @Part("uid") uid: RequestBody,
            @Part("app") app: RequestBody,
            @Part("content") content: RequestBody,
            @Part("mine_type") mine_type: RequestBody,
            @Part photo: MultipartBody.Part
    ): Observable<CommonParseModel<Any>>

    /**
     * Returns the free publish count for uid. The view model forwards it to freeNumLiveData, or
     * null when the request fails.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SmallPackage/readerFreeCount")
    fun countPublishNum(
            @Field("uid") uid: String
    ): Observable<CommonParseModel<FreeDynamicBean>>

    /**
     * 同publishDynamic，不带封面
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/SmallPackage/readerMoment")
    fun publishDynamicNoCover(
            @Field("uid") uid: String,
            @Field("app") app: String,
            @Field("content") content: String,
            @Field("mine_type") mine_type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * topic_name	书名
     * last_id	最后一个item id
     * uid	当前用户id
     * muid	用户id，不为空则显示muid对应用户的数据
     * singleid	单本书id
     * from_type	0为普通动态，1为关注页面，2为个人主页，3为单本动态
     * list_num	列表长度，每次请求数据有几条
     * mine_type	动态类型
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/app/momentList")
    fun dynamicList(
            @Field("topic_name") topic_name: String,
            @Field("last_id") last_id: String,
            @Field("uid") uid: String,
            @Field("muid") muid: String,
            @Field("singleid") singleid: String,
            @Field("from_type") from_type: String,//2为个人主页，3为单本动态
            @Field("list_num") list_num: Int?,
            @Field("mine_type") mine_type: Int?
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>
}
