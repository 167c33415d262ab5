package com.telrazo.bookshelf.circle

import com.telrazo.bookshelf.commom.CommonListResult
import com.telrazo.bookshelf.commom.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MomentService {
    /**
     * 评论点赞
     * @param datatype    评论的数据类型：action=动作，status=状态，comment=评论
     * @param target    评论人ID
     * @param uid    点赞人的UID
     * @param id    评论ID
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/like")
    fun commentLike(
        @Field("datatype") datatype: String,
        @Field("target") target: String,
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<CommonListResult<Unit>>

    /**
     * 动态详情提交评论
     * @param authid 动态id
     * @param uid 提交评论的用户id
     * @param type 评论分类
     * @param content 评论内容
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu520/comment")
    fun comment(
        @Field("authid") authid: String,
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<CommentBean>>

    /**
     * 动态详情删除评论
     * @param id 评论id
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu520/delcomment")
    @FormUrlEncoded
    fun delcomment(
        @Field("id") id: String,

        ): Observable<CommonParseModel<DeleteBean>>

    /**
     * 删除动态
     * @param uid
     * @param id 动态id
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/destroy")
    @FormUrlEncoded
    fun destroy(
        @Field("uid") uid: String,
        @Field("authid") id: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * 动态详情获取回复列表
     * @param id 回复id
     * @param uid 用户id
     * @param cpi 分页
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/v5/qiyu520/replyList")
    fun replyList(
        @Query("id") id: String,
        @Query("uid") uid: String,
        @Query("cpi") cpi: String,
    ): Observable<CommonListResult<ReplyBean>>


    /**
     * 动态详情提交回复
     * @param id 回复id
     * @param content 回复内容
     * @param uid    提交回复的用户id
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu520/reply")
    @FormUrlEncoded
    fun reply(
        @Field("id") id: String,
        @Field("content") content: String,
        @Field("uid") uid: String,

        ): Observable<CommonParseModel<ReplyBean>>

    /**
     * 动态列表
     * @param last_id 分页用
     * @param singleid 圈子id
     * @param topic_name 圈子名
     * @param from_type    0从后台（我的赞，我的动态等非泉圈内数据未从后台）1泉圈的数据获取
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu500/momentList")
    fun momentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,//分页用
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,//0从后台（我的赞，我的动态等非泉圈内数据未从后台）
        // 1泉圈
        @Field("topic_sort") topic_sort: String,//除足迹类传1，其他的都传0
        @Field("topic_id") topic_id: String,//不知道什么id,不用
        @Field("is_fine") is_fine: String,//0图文、1视频
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>

    /**
     * 动态分页
     * @param last_id 分页用
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/app/rwmomentList")
    fun rwMomentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,//分页用
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,//0从后台（我的赞，我的动态等非泉圈内数据未从后台）
        // 1泉圈
        @Field("topic_sort") topic_sort: String,//除足迹类传1，其他的都传0
        @Field("topic_id") topic_id: String,//不知道什么id,不用
        @Field("is_fine") is_fine: String,//0图文、1视频
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>


    /**
     * 点赞动态
     * @param uid
     * @param authid
     * @param type
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/like")
    @FormUrlEncoded
    fun momentLike(

        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("type") type: Int,//点赞 type传 1 取消点赞传0

    ): Observable<CommonParseModel<MomontLike>>

    /**
     * 获取列表
     * 上滑动更多视频
     *
     * @param last_id 分页用
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/shortVideo")
    @FormUrlEncoded
    fun shortVideo(
        @Field("last_id") last_id: String,//分页用
        @Field("uid") uid: String
    ): Observable<CommonParseModel<LastIdModel<MomentVideo>>>

    /**
     * 获取详情
     * 点击单个视频进入详情
     *
     * @param authid 评论id
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/singleShortVideo")
    @FormUrlEncoded
    fun singleShortVideo(
        @Field("authid") authid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingShortVideo>>

    /**
     * 获取详情
     * 获取单个动态消息
     *
     * @param singleid 评论id
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/singmoment")
    @FormUrlEncoded
    fun singmoment(
        @Field("singleid") singleid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingMomentModel>>


    /**
     * @param authids
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu510/viewCount")
    @FormUrlEncoded
    fun viewCount(
        @Field("authids") authids: String,
    ): Observable<CommonParseModel<Unit>>


    /**
     * 获取未读消息数量
     *
     * @param uid
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu520/getUnreadInfo")
    @FormUrlEncoded
    fun getUnreadInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnReadMomentMsg>>

    /**
     * 设置已读
     *
     * @param uid
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST(" /v5/qiyu520/setRead")
    fun setRead(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * 获取评论列表
     *
     * @param authid 评论id
     * @param uid 用户id
     * @param type 动态类型
     * @param cpi 分页
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/v5/qiyu520/commentList")
    fun commentList(
        @Query("authid") authid: String,
        @Query("uid") uid: String,
        @Query("type") type: String,
        @Query("cpi") cpi: String,
    ): Observable<CommonParseModel<MomentCommentBean>>

    /**
     * 分享动态
     *
     * @param uid       用户id
     * @param authid
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/share")
    @FormUrlEncoded
    fun shareMoment(

        @Field("uid") uid: String,
        @Field("authid") authid: String,

        ): Observable<CommonParseModel<MomentShare>>

    /**
     * 分享确认分享动态
     *
     * @param uid       用户id
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/shareConfirm")
    @FormUrlEncoded
    fun shareConfirm(

        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("authRandStr") authRandStr: String,

        ): Observable<CommonParseModel<ShareConfirm>>

    /**
     * 获取动态活动列表
     *
     * @param uid  用户id
     * @param cpi  页
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu520/momentActivity")
    @FormUrlEncoded
    fun momentActivity(

        @Field("uid") uid: String,
        @Field("cpi") cpi: String,

        ): Observable<CommonListResult<MomentMsg>>

    /**
     * 举报动态
     * @param uid  用户id
     * @param authid
     * @param content
     * @return
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v5/qiyu500/reportMoment")
    @FormUrlEncoded
    fun reportMoment(

        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("content") content: String,

        ): Observable<CommonParseModel<Unit>>
}
