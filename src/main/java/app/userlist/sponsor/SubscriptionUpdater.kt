/*
 * Adds subscription flags to several kinds of user lists. It sends their ids to
 * SubscriptionApiService against one author id (a DJ, profile owner, board owner or
 * authManager.userId), then marks every user whose id appears as an applicantId in the response.
 * On any error, each public method returns its input unchanged. Sponsors, Author lists and fan
 * comments are flagged in place on their existing objects. User metas, live-like users and members
 * are replaced with values built by copy or CUMember.withSubscriber.
 */
package app.userlist.sponsor

import account.manager.AuthManager
import app.api.ServerConfig2
import co.elvovik.core.model.http.RespPassiveEffectBetween
import co.elvovik.core.model.user.LiveLikeUser
import co.elvovik.core.model.user.UserMeta
import co.elvovik.domain.models.Author
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.model.FanComment
import co.elvovik.model.Sponsor
import io.reactivex.Single
import net.api.SubscriptionApiService

class SubscriptionUpdater(
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig2
) {

    /**
     * This is a getter, so getStatus() is called again on every access rather than once at
     * construction.
     */
    private val storeApiService: SubscriptionApiService
        get() = spoonServerRepo.getStatus()

    /**
     * 주어진 유저들을 API를 활용해 구독 정보를 입히고 반환
     *
     */
    fun updateSponsors(djId: Int?, sponsors: List<Sponsor>): Single<List<Sponsor>> {
        val ids = sponsors.joinToString(separator = ",") { t ->
            t.user?.id?.toString() ?: ""
        }

        // When djId is null or -1, no request is made and the sponsors come back unflagged.
        if (djId == null || djId == -1) {
            return Single.just(sponsors)
        }

        // djId is sent as the author and the joined ids as targets; for example, users 3 and 7 are
        // sent as "3,7". Any error yields the original list.
        return storeApiService.getEffectBetweenUsersList(djId, targetId = ids)
            .map { sponsors.applySubscriptionToSponsors(updater = this, subInfos = it) }
            .onErrorReturn { sponsors.sponsorsOnError(it) }
    }

    fun updateUserMetas(profileOwnerId: Int, userMetaList: List<UserMeta>): Single<List<UserMeta>> {
        return storeApiService.getEffectBetweenUsersList(
            authorId = profileOwnerId,
            targetId = userMetaList.map { it.id }.joinToString()
        )
            .map { userMetaList.applySubscriptionToUserMetas(updater = this, subInfos = it) }
            .onErrorReturn { userMetaList.userMetasOnError(it) }
    }

    /**
     * There is no djId guard here. The Author objects themselves are flagged, so the returned list
     * holds the same instances.
     */
    fun <T : Author> updateUsers(djId: Int, users: List<T>): Single<List<T>> {
        val ids = users.joinToString(",") { it.id.toString() }
        return storeApiService.getEffectBetweenUsersList(djId, targetId = ids)
            .map { users.applySubscriptionToUsers(updater = this, subInfos = it) }
            .onErrorReturn { users.usersOnError(it) }
    }

    /**
     * The author here is authManager.userId, and the member's id, already a String, is sent as the
     * only target.
     */
    fun updateMember(user: CUMember): Single<CUMember> {
        return storeApiService.getEffectBetweenUsersList(authManager.userId, targetId = user.id)
            .map { user.applySubscriptionToMember(updater = this, it) }
            .onErrorReturn { user.memberOnError(it) }
    }

    fun updateMembers(users: List<CUMember>): Single<List<CUMember>> {
        val ids = users.joinToString(",") { it.id }
        return storeApiService.getEffectBetweenUsersList(authManager.userId, targetId = ids)
            .map { users.applySubscriptionToMembers(updater = this, subInfos = it) }
            .onErrorReturn { users.membersOnError(it) }
    }

    /**
     * Marks the authors of [comments] who subscribe to the board owner [boardUserId]
     * (author.isSubscribed). An empty list makes no request; on failure the comments come back
     * unchanged.
     */
    fun updateFanComment(boardUserId: Int, comments: List<FanComment>): Single<List<FanComment>> {
        if (comments.isEmpty()) return Single.just(comments)
        val ids = comments.joinToString(",") { it.userId.toString() }
        return storeApiService.getEffectBetweenUsersList(boardUserId, targetId = ids)
            .map { subInfos -> comments.onEach { it.author?.isSubscribed = isSubscribed(subInfos, it.author?.id) } }
            .onErrorReturn { comments }
    }

    fun updateLiveLikeUsers(djId: Int?, users: List<LiveLikeUser>): Single<List<LiveLikeUser>> {
        val ids = users.joinToString(",") { it.id.toString() }
        // As in updateSponsors, a null or -1 djId returns the users unflagged without a request.
        if (djId == null || djId == -1) {
            return Single.just(users)
        }

        return storeApiService.getEffectBetweenUsersList(djId, targetId = ids)
            .map { users.applySubscriptionToLiveLikeUsers(updater = this, subInfos = it) }
            .onErrorReturn { users.liveLikeUsersOnError(it) }
    }

    private fun List<Sponsor>.applySubscriptionToSponsors(updater: SubscriptionUpdater, subInfos: List<RespPassiveEffectBetween>): List<Sponsor> {
        return map {
            // Sets the flag on the sponsor's existing user object, so anything holding the same
            // Sponsor sees it; a sponsor without a user is skipped.
            it.user?.isSubscriptionUser = updater.isSubscribed(subInfos, it.user?.id)
            it
        }
    }

    /**
     * The error is dropped, and the sponsors keep whatever flags they already had.
     */
    private fun List<Sponsor>.sponsorsOnError(error: Throwable): List<Sponsor> {
        return this
    }

    // 구독 정보를 갱신한 UserMeta 로 변환
    private fun List<UserMeta>.applySubscriptionToUserMetas(
        updater: SubscriptionUpdater,
        subInfos: List<RespPassiveEffectBetween>
    ): List<UserMeta> {
        // Builds each entry through copy rather than by setting a field on the existing UserMeta.
        return map { userMeta ->
            userMeta.copy(isSubscribed = updater.isSubscribed(subInfos, userMeta.id))
        }
    }

    private fun List<UserMeta>.userMetasOnError(error: Throwable): List<UserMeta> {
        return this
    }

    /**
     * 주어진 목록(users)에 updater를 이용해 구독 정보를 업데이트 하고 이를 반환
     * isSubscribed(subInfos, userId)에서 구독 유무를 결정해 subscriptionUser 변경
     * 로딩이 실패할 경우, 구독 정보 없이 목록 반환
     */
    private fun <T : Author> List<T>.applySubscriptionToUsers(updater: SubscriptionUpdater, subInfos: List<RespPassiveEffectBetween>): List<T> {
        return map {
            // apply changes each Author and hands back the same instance, so the list keeps type T
            // without a cast.
            it.apply {
                isSubscriptionUser = updater.isSubscribed(subInfos, it.id)
            }
        }
    }

    private fun <T : Author> List<T>.usersOnError(error: Throwable): List<T> {
        return this
    }

    private fun CUMember.applySubscriptionToMember(updater: SubscriptionUpdater, subInfos: List<RespPassiveEffectBetween>): CUMember {
        // CUMember ids are Strings. toInt() throws on a non-numeric id, and because this runs
        // inside map, the error reaches onErrorReturn, which returns the member unchanged.
        return CUMember.withSubscriber(this, updater.isSubscribed(subInfos, id.toInt()))
    }

    private fun CUMember.memberOnError(error: Throwable): CUMember {
        return this
    }

    private fun List<CUMember>.applySubscriptionToMembers(updater: SubscriptionUpdater, subInfos: List<RespPassiveEffectBetween>): List<CUMember> {
        return map {
            // A single non-numeric id fails the whole mapping, so the entire list comes back
            // unflagged.
            val subscriptionUser = updater.isSubscribed(subInfos, it.id.toInt())
            CUMember.withSubscriber(it, subscriptionUser)
        }
    }

    private fun List<CUMember>.membersOnError(error: Throwable): List<CUMember> {
        return this
    }

    private fun List<LiveLikeUser>.applySubscriptionToLiveLikeUsers(
        updater: SubscriptionUpdater,
        subInfos: List<RespPassiveEffectBetween>
    ): List<LiveLikeUser> {
        return map {
            it.copy(isSubscriptionUser = updater.isSubscribed(subInfos, it.id))
        }
    }

    private fun List<LiveLikeUser>.liveLikeUsersOnError(error: Throwable): List<LiveLikeUser> {
        return this
    }

    // 구독 여부 판단 (구독 정보 목록의 applicantId = userId)
    private fun isSubscribed(subInfos: List<RespPassiveEffectBetween>, userId: Int?): Boolean {
        // Scans the whole list for each user, so a null userId or an empty subInfos always gives
        // false. Example: with applicantIds [5, 9], userId 9 gives true and userId 4 gives false.
        return subInfos.any { userId != null && userId == it.applicantId }
    }
}

/** The subscription badges between [authorId] and the users of [targetId] (their ids, comma-separated). */
private fun SubscriptionApiService.getEffectBetweenUsersList(authorId: Int, targetId: String): Single<List<RespPassiveEffectBetween>> =
    getEffectBetweenUsersList(userId = authorId, applicant = targetId)
