/*
 * Loads fan sponsor rankings through PostApi, by user id or by a next-page URL, and converts each
 * emitted result with UserList.sponsorToUserList.
 */
package app.userlist.sponsor

import app.api.PostApi
import co.elvovik.user.userlist.UserList

class FanRankingUseCase(
    private val profileRepo: PostApi
) {

    fun getFanRanking(userId: Int) = profileRepo.getFanSponsors(userId)
        .map(UserList.sponsorToUserList)

    fun getFansRankingMore(nextUrl: String) = profileRepo.getFanSponsorsNext(nextUrl)
        .map(UserList.sponsorToUserList)
}
