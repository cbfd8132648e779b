/*
 * Loads a user's followers from PostApi, with an optional filter, and maps each (authors, String)
 * pair to UserList entries through UserList.authorToUserList.
 */
package app.userlist.sponsor

import app.api.PostApi
import co.elvovik.domain.models.Author
import co.elvovik.user.userlist.UserList
import io.reactivex.Single

class FollowersLoader(
    private val profileRepo: PostApi
) {

    fun loadFollowers(userId: Int, filter: String? = null): Single<Pair<List<UserList>, String>> {
        return profileRepo.getFollowers(userId, filter).map(::mapToUserList)
    }

    private fun mapToUserList(pair: Pair<List<Author>, String>): Pair<List<UserList>, String> {
        return UserList.authorToUserList(pair)
    }
}
