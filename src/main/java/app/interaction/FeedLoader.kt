/*
 * Loads a user's feed page from PostApi and turns each result into a UI Feed, returned together
 * with the next page token. The DJ path stamps every item with the author data the caller passes
 * in. The general path fetches author metadata for the results, refreshes it through
 * SubscriptionUpdater, and keeps only items whose author was returned. Both paths compare the
 * profile user with the signed-in user to decide whether the more button shows.
 */
package app.interaction

import account.manager.AuthManager
import app.api.PostApi
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.http.RespFeed
import co.elvovik.core.model.user.UserMeta
import io.reactivex.Single

/**
 * 유저 피드 로딩 및 UI 변환
 */
class FeedLoader(
    private val authManager: AuthManager,
    private val profileRepo: PostApi,
    private val updateSubscribeInfo: SubscriptionUpdater
) {

    fun getDjFeeds(
        userId: Int,
        nickname: String?,
        profileUrl: String?,
        isVerified: Boolean,
        type: String? = null,
        liveType: String? = null,
        pageToken: String? = null
    ): Single<Pair<List<Feed>, String?>> {
        // The more button is shown on every item only when the signed-in user views their own DJ
        // feed.
        val isDj = userId == authManager.userId
        return profileRepo.getFeed(userId, "DJ", type, liveType, pageToken)
            .map { it.toFeedList(userId, nickname, profileUrl, isVerified, isDj, it) }
    }

    fun getFeeds(
        userId: Int,
        feedOriginType: String,
        feedType: String? = null,
        postOrigin: String? = null,
        offset: String? = null
    ): Single<Pair<List<Feed>, String?>> {
        val isDj = userId == authManager.userId
        return profileRepo.getFeed(userId, feedOriginType, feedType, postOrigin, offset)
            .flatMap { it.convertFeedResp(userId, isDj, it) }
    }

    // ui 에서 사용할 Feed 변환 함수
    private fun RespFeed.toFeedList(
        userId: Int,
        nickname: String?,
        profileImg: String?,
        isVerified: Boolean,
        isDj: Boolean,
        resp: RespFeed
    ): Pair<List<Feed>, String?> {
        val feedList = resp.results.map {
            it.toFeed(
                UserMeta(
                    id = userId,
                    nickname = nickname ?: "",
                    profileUrl = profileImg ?: "",
                    isVerified = isVerified
                ),
                isVisibleMoreButton = isDj
            )
        }
        return Pair(feedList, resp.offset)
    }

    private fun RespFeed.convertFeedResp(
        profileUserId: Int,
        isPostDj: Boolean,
        resp: RespFeed
    ): Single<Pair<List<Feed>, String?>> {
        // An empty page returns at once with an empty token instead of the response's offset, and
        // no metadata request is made.
        return if (resp.results.isEmpty()) {
            Single.just(
                Pair(
                    listOf<Feed>(),
                    ""
                )
            )
        } else {
            // Author ids are joined with the default comma-and-space separator, and duplicates are
            // kept.
            val userIds = resp.results.joinToString(transform = {
                it.contentData.authorId.toString()
            })

            profileRepo.getUsersMeta(userIds).flatMap { userMetas ->
                if (userMetas.isEmpty()) {
                    // An empty metadata list skips the subscription update, which leads to an
                    // empty feed list.
                    Single.just(userMetas)
                } else {
                    updateSubscribeInfo.updateUserMetas(profileUserId, userMetas)
                }
            }.map { userMetas ->
                val userMetaIds = userMetas.map { it.id }
                // Results whose author has no metadata are dropped, so the page can be shorter
                // than resp.results; the order of the rest is kept.
                val feeds = resp.results.filter {
                    userMetaIds.contains(it.contentData.authorId)
                }.mapIndexed { _, respCommonContent ->
                    val userMeta = userMetas.find { it.id == respCommonContent.contentData.authorId }

                    // The more button shows for the profile owner, or on items the signed-in user
                    // wrote.
                    respCommonContent.toFeed(
                        userMeta,
                        isPostDj || authManager.userId == respCommonContent.contentData.authorId
                    )
                }
                Pair(feeds, resp.offset)
            }
        }
    }

}
