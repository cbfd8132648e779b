/*
 * Creates or edits a post on a user's profile, optionally uploading a local image first. After a
 * successful save it sends a "post_create" analytics event. createPost chooses the permission
 * path: save directly, follow and then save, or check following first. Each path ends in
 * savePostInternal, which decides whether an upload is needed. savePost then creates the post when
 * post is null and edits it otherwise.
 */
package app.interaction

import android.content.ContentResolver
import android.net.Uri
import app.api.FileUploadRepository
import app.api.PostApi
import app.util.ToastUtil
import account.manager.AuthManager
import account.manager.FollowUsecase
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.core.model.feed.Media
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.http.ReqCreateModifyPost
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.usecases.profile.exception.NotFollowingException
import co.elvovik.user.TrackLocation
import io.reactivex.Completable
import io.reactivex.Single
import java.io.InputStream

class SavePostUseCase(
    private val authManager: AuthManager,
    private val contentResolver: ContentResolver,
    private val contentsUrlRepo: FileUploadRepository,
    private val profileRepo: PostApi,
    private val followUsecase: FollowUsecase
) : PostSaver {

    override fun save(
        post: Post?,
        targetUserId: Int,
        contents: String,
        imgUri: Uri?,
        visibleOption: String,
        type: String,
        becomeFan: Boolean,
        deleteImg: Boolean
    ): Single<Post> = createPost(post, targetUserId, contents, imgUri, visibleOption, type, becomeFan, deleteImg)

    override fun changeVisibleOption(postId: Int, visibleOption: String): Completable =
        updateVisibility(postId, visibleOption)

    fun createPost(
        post: Post?,
        targetUserId: Int,
        contents: String,
        imgUri: Uri? = null,
        visibleOption: String,
        type: String,
        becomeFan: Boolean = false,
        deleteImg: Boolean = false
    ): Single<Post> {
        // DJs and staff post directly; everyone else has to follow the profile owner
        val save = if (type == "DJ" || authManager.getUserItem()?.isStaff == true) {
            // Only this path passes deleteImg through; the follower paths always pass false.
            savePostInternal(post, imgUri, targetUserId, contents, visibleOption, type, deleteImg)
        } else if (becomeFan) {
            // Follows the target and then saves. The followed profile's nickname, or "" when null,
            // is copied onto the returned Post.
            followUsecase.followProfile(
                userId = targetUserId,
                location = co.elvovik.user.TrackLocation.PROFILE
            ).flatMap { profileOwner ->
                savePostInternal(post, imgUri, targetUserId, contents, visibleOption, type, false)
                    .map { it.copy(profileOwnerNickname = profileOwner.nickname ?: "") }
            }
        } else {
            followUsecase.isFollowing(targetUserId).flatMap { isFollow ->
                if (isFollow) {
                    savePostInternal(post, imgUri, targetUserId, contents, visibleOption, type, false)
                } else {
                    // Nothing is saved for a non-follower; the Single fails with
                    // NotFollowingException.
                    Single.error(NotFollowingException("Not following: $targetUserId"))
                }
            }
        }
        // Runs for new and edited posts alike, once the save succeeds. The values are lowercased,
        // so type "DJ" is logged as "dj".
        return save.doOnSuccess {
            AnalyticsManager.trackEvent(
                "post_create",
                mapOf(
                    "location" to type.lowercase(),
                    "profile_owner_id" to targetUserId.toString(),
                    "type" to visibleOption.lowercase(),
                    "post_id" to it.id.toString()
                ),
                AnalyticsProvider.AMPLITUDE
            )
        }
    }

    /**
     * The edit request sets only visibleOption.
     */
    fun updateVisibility(postId: Int, visibleOption: String): Completable =
        profileRepo.editPost(
            postId = postId,
            reqCreateModifyPost = ReqCreateModifyPost(
                visibleOption = visibleOption
            )
        )

    /**
     * Uploads only when imgFile is non-null, its path is not blank and ToastUtil.isRemoteUri
     * returns false.
     */
    private fun savePostInternal(
        post: Post?,
        imgFile: Uri?,
        userId: Int,
        contents: String,
        visibleOption: String,
        type: String,
        deleteImg: Boolean
    ): Single<Post> =
        if (imgFile != null && imgFile.path.isNullOrBlank().not() && ToastUtil.isRemoteUri(imgFile).not()) {
            // The stream is opened before upload URLs are requested. It is closed if getUploadUrls
            // fails or returns no urlItem.
            val inputStream = openInputStream(imgFile)
            contentsUrlRepo.getUploadUrls("post").doOnError { inputStream?.close() }.flatMap { (_, urlItem) ->
                if (urlItem == null) {
                    inputStream?.close()
                    Single.error(SpoonException(message = "img urlItem is null"))
                } else {
                    if (inputStream == null) {
                        // ContentResolver.openInputStream can return null, and the save then fails
                        // with SpoonException.
                        Single.error(SpoonException(message = "inputStream is null"))
                    } else {
                        // save is only assembled here. It runs after uploadStream completes, with
                        // the uploaded key as its single Media.
                        val save = savePost(
                            post = post,
                            postReq = ReqCreateModifyPost(
                                targetUserId = userId,
                                contents = contents,
                                media = listOf(Media(key = urlItem.key)),
                                visibleOption = visibleOption,
                                type = type
                            )
                        )
                        // If the upload fails, the Single fails and the post is never saved.
                        contentsUrlRepo.uploadStream(
                            signedUrl = urlItem.url,
                            contentType = urlItem.contentType,
                            stream = inputStream
                        ).andThen(save)
                    }
                }
            }
        } else {
            // With nothing to upload, media is an empty list for a DJ post with deleteImg set and
            // null in every other case.
            savePost(
                post = post,
                postReq = ReqCreateModifyPost(
                    targetUserId = userId,
                    contents = contents,
                    media = if (type == "DJ" && deleteImg) emptyList() else null,
                    visibleOption = visibleOption,
                    type = type
                )
            )
        }

    private fun openInputStream(imgFile: Uri): InputStream? =
        contentResolver.openInputStream(imgFile)?.buffered()

    private fun savePost(post: Post?, postReq: ReqCreateModifyPost): Single<Post> =
        if (post == null) {
            // A new post takes its author fields from the signed-in user, using "" when absent.
            profileRepo.savePost(postReq).map {
                val author = authManager.getUserItem()
                it.toPost(author?.nickname ?: "", author?.profileUrl ?: "")
            }
        } else {
            // An edit returns no body, so the original post is copied instead. Null contents
            // becomes "", null media keeps the old media, and null visibleOption becomes "ALL".
            profileRepo.editPost(
                postId = post.id,
                reqCreateModifyPost = postReq
            ).toSingle { post.copy(
                contents = postReq.contents ?: "",
                media = postReq.media ?: post.media,
                visibleOption = postReq.visibleOption ?: "ALL"
            ) }
        }
}
