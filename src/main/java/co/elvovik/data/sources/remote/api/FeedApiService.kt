/*
 * Declares the Retrofit endpoints for feeds, pinned feeds, posts, likes, comments and comment
 * replies. Its Factory uses the no-retry client from OkHttpClientProvider rather than the standard
 * one. Reads return a Single of the decoded response. Calls that need no body back return a
 * Completable, which completes on a 2xx status and errors on any other. Every path starts with a
 * slash, so Retrofit resolves it from the host root and drops any path segments in the base url.
 */
package co.elvovik.data.sources.remote.api

import co.elvovik.data.sources.remote.api.http.OkHttpClientProvider
import co.elvovik.data.sources.remote.api.models.FeedResponse
import co.elvovik.data.sources.remote.api.models.feed.CreateModifyPostCommentReq
import co.elvovik.data.sources.remote.api.models.feed.CreateModifyPostReq
import co.elvovik.data.sources.remote.api.models.feed.PostComment
import co.elvovik.data.sources.remote.api.models.feed.PostCommentResp
import co.elvovik.data.sources.remote.api.models.feed.PostResp
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedApiService {

    companion object Factory {
        /**
         * Builds a new Retrofit per call. The url must still end with a slash, even though the
         * absolute paths ignore its path part.
         */
        fun createService(url: String): FeedApiService {
            val retrofit = Retrofit.Builder()
                .client(OkHttpClientProvider.getSpoonNoRetryHttpClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            return retrofit.create(FeedApiService::class.java)
        }
    }

    /**
     * Null query arguments are left out of the URL, so getFeeds(5, type) sends only the path
     * /feed/5/ followed by type. offset is a String here, while the comment endpoints take an Int.
     */
    @GET("/feed/{user_id}/{feed_type}")
    fun getFeeds(@Path("user_id") userId: Int,
                 @Path("feed_type") feedType: String,
                 @Query("contentType") contentType: String? = null,
                 @Query("contentSource") contentSource: String? = null,
                 @Query("offset") offset: String? = null,
                 @Query("windowSize") windowSize: Int? = null): Single<FeedResponse>

    @GET("/feed/{feedOwnerUserId}/pin")
    fun getPinnedFeed(@Path("feedOwnerUserId") userId: Int): Single<FeedResponse>

    @POST("/feed/{pin_type}/{feed_id}")
    fun pinFeed(@Path("pin_type") type: String, @Path("feed_id") feedId: String): Completable

    @GET("/posts/{postId}/")
    fun getPost(@Path("postId") postId: Int): Single<PostResp>

    @POST("/posts/")
    fun createPost(@Body request: CreateModifyPostReq): Single<PostResp>

    /**
     * Edits use PATCH with the same request model as createPost, and no body is read back.
     */
    @PATCH("/posts/{postId}/")
    fun modifyPost(@Path("postId") postId: Int, @Body request: CreateModifyPostReq): Completable

    @DELETE("/posts/{postId}/")
    fun deletePost(@Path("postId") postId: Int): Completable

    /**
     * Liking and cancelling a like share the path and differ only by POST versus DELETE.
     */
    @POST("/posts/{postId}/like")
    fun likePost(@Path("postId") postId: Int): Completable

    @DELETE("/posts/{postId}/like")
    fun cancelLikePost(@Path("postId") postId: Int): Completable

    /**
     * windowSize defaults to 5 and is always sent, while a null offset is omitted, so
     * getPostComment(7) requests /posts/7/comments/?windowSize=5.
     */
    @GET("/posts/{postId}/comments/")
    fun getPostComment(@Path("postId") postId: Int,
                       @Query("offset") offset: Int? = null,
                       @Query("windowSize") windowSize: Int = 5): Single<PostCommentResp>

    /**
     * Unlike getPostComment, windowSize here defaults to null, so neither paging parameter is sent
     * unless the caller gives it.
     */
    @GET("/posts/{postId}/comments/{commentId}/replies")
    fun getPostCommentReply(@Path("postId") postId: Int,
                            @Path("commentId") commentId: Int,
                            @Query("offset") offset: Int? = null,
                            @Query("windowSize") windowSize: Int? = null): Single<PostCommentResp>

    @POST("/posts/{postId}/comments/")
    fun createPostComment(@Path("postId") postId: Int,
                          @Body request: CreateModifyPostCommentReq): Single<PostComment>

    @POST("/posts/{postId}/comments/{commentId}/replies")
    fun createPostCommentReply(@Path("postId") postId: Int,
                               @Path("commentId") commentId: Int,
                               @Body request: CreateModifyPostCommentReq): Single<PostComment>

    /**
     * Comments are edited with PUT, not the PATCH used for posts.
     */
    @PUT("/posts/{postId}/comments/{commentId}/")
    fun modifyPostComment(@Path("postId") postId: Int,
                          @Path("commentId") commentId: Int,
                          @Body request: CreateModifyPostCommentReq): Completable

    @PUT("/posts/{postId}/comments/{commentId}/replies/{replyId}")
    fun modifyPostCommentReply(@Path("postId") postId: Int,
                               @Path("commentId") commentId: Int,
                               @Path("replyId") replyId: Int,
                               @Body request: CreateModifyPostCommentReq): Completable

    @DELETE("/posts/{postId}/comments/{commentId}")
    fun deletePostComment(@Path("postId") postId: Int,
                          @Path("commentId") commentId: Int): Completable

    /**
     * Deleting a reply needs all three ids, while deletePostComment takes only the post and
     * comment ids.
     */
    @DELETE("/posts/{postId}/comments/{commentId}/replies/{replyId}")
    fun deletePostCommentReply(@Path("postId") postId: Int,
                               @Path("commentId") commentId: Int,
                               @Path("replyId") replyId: Int): Completable
}
