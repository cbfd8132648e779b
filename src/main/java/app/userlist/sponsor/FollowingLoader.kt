/*
 * Builds what a user follows from three sources: followed users from PostApi, followed hashtags
 * from HashtagRepository and uploaded casts from SponsorApi. Every path that returns followed
 * authors passes them through UserList.authorToUserList first. loadFollowingWithHashtags runs both
 * follow requests together and combines them. loadFollowingItem wraps the users alone with an
 * empty hashtag list.
 */
package app.userlist.sponsor

import app.api.HashtagRepository
import app.api.PostApi
import app.api.SponsorApi
import co.elvovik.core.model.cast.DjUploadedCast
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.Author
import co.elvovik.user.userlist.FollowingItem
import co.elvovik.user.userlist.UserList
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class FollowingLoader(
    private val profileRepo: PostApi,
    private val hashtagRepo: HashtagRepository,
    private val userRepo: SponsorApi
) {

    fun loadFollowing(userId: Int, filter: String?): Single<Pair<List<UserList>, String>> {
        return profileRepo.getFollowings(userId, filter).map(::mapFollowingUsers)
    }

    suspend fun loadUploadedCasts(days: Int): ResultWrapper<List<DjUploadedCast>> {
        return userRepo.getUploadedCasts(days)
    }

    fun loadFollowingWithHashtags(userId: Int): Single<FollowingItem> {
        // Singles.zip emits once both requests succeed, and an error from either one fails the
        // whole FollowingItem.
        return Singles.zip(
            hashtagRepo.getFollowings(userId),
            profileRepo.getFollowings(userId).map(::mapHashtagUsers)
        ) { hashtags, (users, nextDataUrl) ->
            FollowingItem(hashtags, users, nextDataUrl)
        }
    }

    fun loadFollowingItem(userId: Int): Single<FollowingItem> {
        return profileRepo.getFollowings(userId)
            .map(::mapUserListUsers)
            .flatMap(::toFollowingItem)
    }

    private fun mapFollowingUsers(pair: Pair<List<Author>, String>): Pair<List<UserList>, String> {
        return UserList.authorToUserList(pair)
    }

    private fun mapUserListUsers(pair: Pair<List<Author>, String>): Pair<List<UserList>, String> {
        return UserList.authorToUserList(pair)
    }

    private fun mapHashtagUsers(pair: Pair<List<Author>, String>): Pair<List<UserList>, String> {
        return UserList.authorToUserList(pair)
    }

    /**
     * Wraps users that are already mapped in a Single so the method fits flatMap; the hashtag list
     * stays empty because this path never requests hashtags.
     */
    private fun toFollowingItem(pair: Pair<List<UserList>, String>): Single<FollowingItem> {
        val (users, nextDataUrl) = pair
        return Single.just(FollowingItem(emptyList(), users, nextDataUrl))
    }
}
