/*
 * Declares the endpoints for posts, comments, replies, feeds and feed pins, and also for live chat
 * actions and live gift ranks, all in one Retrofit interface built by create. Reads and creations
 * return a Single that emits the decoded body. Updates, deletes, likes and chat actions return a
 * Completable, which discards any body. Nothing is sent until a subscriber attaches. Retrofit
 * drops query parameters left null, so getFeeds called with only userId and type sends no query
 * string at all.
 */
package net.api

import app.network.createDefaultClient
import co.elvovik.core.model.feed.PostComment
import co.elvovik.core.model.http.ReqChatBan
import co.elvovik.core.model.http.ReqChatToken
import co.elvovik.core.model.http.ReqCreateModifyPost
import co.elvovik.core.model.http.ReqCreateModifyPostComment
import co.elvovik.core.model.http.ReqFreeze
import co.elvovik.core.model.http.ReqMessage
import co.elvovik.core.model.http.RespFeed
import co.elvovik.core.model.http.RespLiveRank
import co.elvovik.core.model.http.RespPost
import co.elvovik.core.model.http.RespPostComment
import co.elvovik.data.sources.remote.api.models.LiveResp
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that start with '/' (posts, comments, feed) resolve against the host root and ignore any
 * path in the base URL. The lives paths have no leading slash and are appended to the base path.
 * For example, with a base path of api/, getPost(7) requests /posts/7/ but getLiveRanks requests
 * /api/lives/ranks.
 */
interface PostApi {

    /**
     * 포스트 상세 정보를 조회합니다.
     */
    @GET("/posts/{postId}/")
    fun getPost(@Path("postId") postId: Int): Single<RespPost>

    /**
     * 포스트를 삭제합니다.
     */
    @DELETE("/posts/{postId}/")
    fun deletePost(
        @Path("postId") postId: Int
    ): Completable

    /**
     * 포스트를 변경합니다.
     */
    @PATCH("/posts/{postId}/")
    fun updatePost(
        @Path("postId") postId: Int,
        @Body reqBody: ReqCreateModifyPost
    ): Completable

    /**
     * 새 포스트를 작성합니다.
     */
    @POST("/posts/")
    fun createPost(
        @Body reqBody: ReqCreateModifyPost
    ): Single<RespPost>





    /**
     * 포스트 좋아요를 설정합니다.
     */
    @POST("/posts/{postId}/like")
    fun likePost(@Path("postId") postId: Int): Completable

    /**
     * 포스트 좋아요를 해제합니다.
     */
    @DELETE("/posts/{postId}/like")
    fun unlikePost(@Path("postId") postId: Int): Completable

    /**
     * 포스트에 달린 댓글 리스트를 가져온다.
     */
    @GET("/posts/{postId}/comments/")
    fun getPostComments(
        @Path("postId") postId: Int,
        @Query("offset") offset: Int? = null,
        @Query("windowSize") windowSize: Int = 10
    ): Single<RespPostComment>

    /**
     * 포스트의 댓글을 작성합니다.
     */
    @POST("/posts/{postId}/comments/")
    fun createPostComment(
        @Path("postId") postId: Int,
        @Body reqBody: ReqCreateModifyPostComment
    ): Single<PostComment>

    /**
     * 댓글을 삭제합니다.
     */
    @DELETE("/posts/{postId}/comments/{commentId}")
    fun deleteComment(
        @Path("postId") postId: Int,
        @Path("commentId") commentId: Int
    ): Completable

    /**
     * 포스트에 작성한 댓글을 변경합니다.
     */
    @PUT("/posts/{postId}/comments/{commentId}/")
    fun updatePostComment(
        @Path("postId") postId: Int,
        @Path("commentId") commentId: Int,
        @Body reqBody: ReqCreateModifyPostComment
    ): Completable

    /**
     * Both paging parameters default to null and are then left out of the URL, so the server
     * chooses the offset and window size. getPostComments, by contrast, always sends windowSize=10
     * unless the caller overrides it. For example, (3, 12) requests /posts/3/comments/12/replies
     * with no query string.
     */
    @GET("/posts/{postId}/comments/{commentId}/replies")
    fun getPostCommentReplies(
        @Path("postId") postId: Int,
        @Path("commentId") commentId: Int,
        @Query("offset") offset: Int? = null,
        @Query("windowSize") windowSize: Int? = null
    ): Single<RespPostComment>

    /**
     * 댓글에 대댓글을 작성합니다.
     */
    @POST("/posts/{postId}/comments/{commentId}/replies")
    fun createCommentReply(
        @Path("postId") postId: Int,
        @Path("commentId") commentId: Int,
        @Body reqBody: ReqCreateModifyPostComment
    ): Single<PostComment>

    /**
     * 댓글에 달린 대댓글을 삭제합니다.
     */
    @DELETE("/posts/{postId}/comments/{commentId}/replies/{replyId}")
    fun deleteCommentReply(
        @Path("postId") postId: Int,
        @Path("commentId") commentId: Int,
        @Path("replyId") replyId: Int
    ): Completable

    /**
     * 대댓글을 변경합니다.
     */
    @PUT("/posts/{postId}/comments/{commentId}/replies/{replyId}")
    fun updateCommentReply(
        @Path("postId") postId: Int,
        @Path("commentId") commentId: Int,
        @Path("replyId") replyId: Int,
        @Body reqBody: ReqCreateModifyPostComment
    ): Completable


    /**
     * 피드 핀 만들기
     */
    @POST("/feed/{pin_type}/{feed_id}")
    fun createFeedPin(
        @Path("pin_type") pinType: String,
        @Path("feed_id") feedId: String,
    ): Completable

    /**
     * 타입을 지정해서 피드 가져오기
     */
    @GET("/feed/{user_id}/{feed_type}")
    fun getFeeds(
        @Path("user_id") userId: Int,
        @Path("feed_type") type: String,
        @Query("contentType") contentType: String? = null,
        @Query("contentSource") contentSource: String? = null,
        @Query("offset") offset: String? = null,
        @Query("windowSize") windowSize: Int? = null
    ): Single<RespFeed>

    /**
     *  피드 pin 이 있는 경우 가져오기
     */
    @GET("/feed/{feedOwnerUserId}/pin")
    fun getFeedPin(
        @Path("feedOwnerUserId") feedOwnerUserId: Int,
    ): Single<RespFeed>

    //////////////////////////////////////////////////////////////////
    //
    // region API Live Chat
    //
    //////////////////////////////////////////////////////////////////

    /**
     * 라이브 채널 탈퇴
     */
    @POST("lives/{roomId}/leave/")
    fun leaveLive(
        @Path("roomId") roomId: String,
    ): Completable

    /**
     * 라이브 채팅 메시지 전송
     */
    @POST("lives/{roomId}/chat/message/")
    fun sendChatMessage(
        @Path("roomId") roomId: String,
        @Body message: ReqMessage
    ): Completable

    /**
     * 라이브 채팅 멤버 토큰 갱신
     */
    @PUT("lives/{roomId}/members/{memberId}/refresh")
    fun refreshChatMember(
        @Path("roomId") roomId: String,
        @Path("memberId") memberId: Int,
        @Body token: ReqChatToken
    ): Completable

    /**
     * 라이브 채팅 사용자 채팅 차단
     */
    @PUT("lives/{roomId}/chat/restriction/")
    fun updateChatRestriction(
        @Path("roomId") roomId: String,
        @Body chatBan: ReqChatBan
    ): Completable

    /**
     * 라이브 채팅 전체 채팅 차단
     */
    @PUT("lives/{roomId}/chat/freeze/")
    fun freezeChat(
        @Path("roomId") roomId: String,
        @Body freeze: ReqFreeze
    ): Completable

    //////////////////////////////////////////////////////////////////
    //
    // endregion
    //
    //////////////////////////////////////////////////////////////////



    //////////////////////////////////////////////////////////////////
    //
    // region API Live Rank
    //
    //////////////////////////////////////////////////////////////////

    /**
     * 선물 랭킹 가져오기
     */
    @GET("lives/ranks")
    fun getLiveRanks(): Single<LiveResp<RespLiveRank>>

    //////////////////////////////////////////////////////////////////
    //
    // endregion
    //
    //////////////////////////////////////////////////////////////////

    companion object {
        // Wires the default client, the Gson converter and the RxJava2 call adapter; each call
        // builds a new Retrofit instance and a new proxy.
        fun create(url: String): PostApi {
            // baseUrl throws IllegalArgumentException when the URL's path does not end in '/', so
            // a bad url fails here rather than at request time.
            return Retrofit.Builder()
                .client(createDefaultClient())
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build()
                .create(PostApi::class.java)
        }
    }
}
