/*
 * Builds user profile, follower and subscription data from three services taken from the server
 * config, running independent requests in parallel with RxJava Single.zip and merging the results.
 * Profile methods branch on whether the requested user is the signed-in user or the DJ, and attach
 * a subscription flag, a spoon balance or a following count. Followers are fetched page by page by
 * following a next-page cursor, then sorted once at the end. Subscription checks turn any error
 * into false, so callers always get a value.
 */
package account.manager

import app.api.ServerConfig2
import app.api.SponsorApi
import app.util.unwrapList
import app.util.unwrapListWithCursor
import app.util.unwrapResponse
import co.elvovik.core.model.http.RespInventoryItemCount
import co.elvovik.core.model.subscription.MySubscription
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.UserItem
import co.elvovik.store.StoreManager
import co.elvovik.user.Profile
import co.elvovik.user.userlist.UserList
import io.reactivex.Single

class UserRelationRepository(
    private val userRepo: SponsorApi,
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig2
) {

    /**
     * These are getters, not stored fields, so every access asks spoonServerRepo for the service
     * again instead of keeping one instance from construction.
     */
    private val subscriptionService get() = spoonServerRepo.getTimeouts()
    private val spoonApiService get() = spoonServerRepo.media
    private val storeApiService get() = spoonServerRepo.getStatus()

    /**
     * The Completable is mapped to a Boolean: completion emits true and any error becomes false,
     * so a network failure reads the same as not subscribed.
     */
    private fun isValidSubscriber(userId: Int): Single<Boolean> {
        return storeApiService.validateSubscription(userId)
            .toSingle { true }
            .onErrorReturn { false }
    }

    /**
     * Same completion-to-true, error-to-false mapping, with the target user passed first and the
     * checking user second.
     */
    private fun isSubscribedTo(targetUserId: Int, userId: Int): Single<Boolean> {
        return storeApiService.isSubscribedToUser(targetUserId, userId)
            .toSingle { true }
            .onErrorReturn { false }
    }

    fun getUserItem(djId: Int, userId: Int): Single<UserItem> {
        return spoonApiService.run {
            // Staff viewers get the full profile endpoint and everyone else gets the mini profile;
            // the signed-in user is read again below to pick the subscription check.
            if (authManager.getUserItem()?.isStaff == true) getUserProfile(userId) else getMiniProfile(
                userId
            )
        }
            .unwrapResponse()
            .let {
                val myId = authManager.getUserItem()?.id
                val isMyDj = djId == userId
                // Branches are tried in order, so when the viewer is the shown user the first
                // branch wins even if that user is also the DJ. A null myId never matches, because
                // null == true is false.
                when {
                    // Example: myId=5, userId=5, djId=9 sets isSubscribedToDj from
                    // isSubscribedTo(9, 5); with djId=5 the item is returned with no extra
                    // request.
                    myId?.let { it == userId } == true -> {
                        if (isMyDj.not())
                            it.zipWith(isSubscribedTo(djId, userId)) { item, isSubscribed ->
                                item.isSubscribedToDj = isSubscribed
                                item
                            }
                        else
                            it
                    }

                    // The shown user is the DJ but not the viewer, so the flag set is isSubscribed
                    // from isValidSubscriber, not isSubscribedToDj; any other case falls through
                    // to the DJ check below.
                    isMyDj -> it.zipWith(isValidSubscriber(userId)) { item, isSubscribed ->
                        item.isSubscribed = isSubscribed
                        item
                    }

                    else -> it.zipWith(isSubscribedTo(djId, userId)) { item, isSubscribed ->
                        item.isSubscribedToDj = isSubscribed
                        item
                    }
                }
            }
    }

    /** The profile that the mini profile dialog shows. */
    fun getUserMiniProfile(djId: Int, userId: Int): Single<UserItem> = getUserItem(djId, userId)

    /**
     * Sorting happens only after every page is gathered, so the nickname order covers all pages,
     * not just the first.
     */
    fun getFollowers(userId: Int): Single<List<Author>> {
        return spoonApiService.getFollowers(userId)
            .unwrapListWithCursor()
            .flatMap { (fans, nextUrl) ->
                collectFollowers(fans.toMutableList(), nextUrl)
            }
            .map { fans ->
                fans.sortedBy { it.nickname }
            }
    }

    // Follows the next-page cursor until it is exhausted, accumulating every page into allFans.
    private fun collectFollowers(
        allFans: MutableList<Author>,
        nextUrl: String?
    ): Single<List<Author>> {
        // A null or empty cursor ends the recursion. The same list instance is filled in place and
        // then emitted.
        return if (nextUrl.isNullOrEmpty()) {
            Single.just(allFans)
        } else {
            spoonApiService.getFanAuthorsNext(nextUrl)
                .unwrapListWithCursor()
                .flatMap { (first, second) ->
                    allFans.addAll(first)
                    // Each further page adds one nested flatMap, and an error on any page fails
                    // the whole result.
                    collectFollowers(allFans, second)
                }
        }
    }

    /**
     * Any failure yields a count of 0 instead of an error.
     */
    fun getItemCount(): Single<RespInventoryItemCount> {
        return storeApiService.getInventoryItemCount()
            .onErrorReturnItem(RespInventoryItemCount(0))
    }

    /**
     * Both list requests fall back to an empty SpoonResp on error, but getFollowingCount has no
     * fallback, so its failure fails the whole zip.
     */
    fun getSubscriptions(): Single<MySubscription> {
        return Single.zip(
            storeApiService.getSubscribedList(expired = false).onErrorReturn { SpoonResp() },
            storeApiService.getSubscribedList(expired = true).onErrorReturn { SpoonResp() },
            storeApiService.getFollowingCount()
        ) { freeFollowing, paidFollowing, followingCount ->
            MySubscription(
                freeFollowing.results to freeFollowing.next,
                paidFollowing.results to paidFollowing.next,
                followingCount.total
            )
        }
    }

    fun getProfile(userId: Int): Single<Profile> {
        val userProfileSingle = spoonApiService.getUserProfile(userId).unwrapResponse()
        val userNoticesSingle = spoonApiService.getUserNotice(userId).unwrapList()
        val voiceProfileSingle = spoonApiService.getVoiceProfile(userId).unwrapResponse()
        // Only the SNS request has a fallback (an empty list); a failure in the profile, notice or
        // voice profile request fails the result.
        val snsItemsSingle = spoonApiService.getSnsItem(userId)
            .unwrapList()
            .onErrorReturnItem(emptyList())
        // For the signed-in user the spoon balance is fetched too and written to StoreManager
        // inside the zipper, so it is stored only when all five requests succeed.
        return if (userId == authManager.getUserId()) {
            Single.zip(
                userProfileSingle,
                userNoticesSingle,
                voiceProfileSingle,
                snsItemsSingle,
                subscriptionService.getSpoonBalance(userId)
            ) { userProfile, userNotices, voiceProfile, snsItems, spoonBalance ->
                StoreManager.setSpoonBalance(spoonBalance)

                Profile(
                    user = userProfile,
                    notice = userNotices.firstOrNull(),
                    voiceProfile = voiceProfile,
                    snsInfo = snsItems
                )
            }
        } else {
            Single.zip(
                userProfileSingle,
                userNoticesSingle,
                voiceProfileSingle,
                snsItemsSingle
            ) { userProfile, userNotices, voiceProfile, snsItems ->
                Profile(
                    user = userProfile,
                    notice = userNotices.firstOrNull(),
                    voiceProfile = voiceProfile,
                    snsInfo = snsItems
                )
            }
        }
    }

    fun getProfileWithSubscription(userId: Int): Single<Profile> {
        val userProfileSingle = spoonApiService.getUserProfile(userId).unwrapResponse()
        val userNoticesSingle = spoonApiService.getUserNotice(userId).unwrapList()
        val voiceProfileSingle = spoonApiService.getVoiceProfile(userId).unwrapResponse()
        val snsItemsSingle = spoonApiService.getSnsItem(userId)
            .unwrapList()
            .onErrorReturnItem(emptyList())
        // The own profile takes its subscribersCount from the following count total; other users
        // get isSubscribed from isValidSubscriber instead.
        return if (userId == authManager.getUserId()) {
            Single.zip(
                userProfileSingle,
                userNoticesSingle,
                voiceProfileSingle,
                snsItemsSingle,
                storeApiService.getFollowingCount()
            ) { userProfile, userNotices, voiceProfile, snsItems, subscriptionCount ->
                Profile(
                    user = userProfile,
                    notice = userNotices.firstOrNull(),
                    voiceProfile = voiceProfile,
                    snsInfo = snsItems,
                    subscribersCount = subscriptionCount.total
                )
            }
        } else {
            Single.zip(
                userProfileSingle,
                userNoticesSingle,
                voiceProfileSingle,
                snsItemsSingle,
                isValidSubscriber(userId)
            ) { userProfile, userNotices, voiceProfile, snsItems, isSubscribed ->
                Profile(
                    user = userProfile,
                    notice = userNotices.firstOrNull(),
                    voiceProfile = voiceProfile,
                    snsInfo = snsItems,
                    isSubscribed = isSubscribed
                )
            }
        }
    }

    /**
     * Loads a single page at the given cursor URL; the returned cursor can be passed back in to
     * get the next page.
     */
    fun getUserLists(nextUrl: String): Single<Pair<List<UserList>, String?>> =
        spoonApiService.getFanAuthorsNext(nextUrl)
            .unwrapListWithCursor()
            .map(UserList.authorToUserList)
}
