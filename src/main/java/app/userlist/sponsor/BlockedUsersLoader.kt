/*
 * Loads blocked users from LiveRepository as a Single and turns any error into an empty list, so
 * subscribers never receive an error.
 */
package app.userlist.sponsor

import app.api.LiveRepository
import co.elvovik.domain.models.ShortUserProfile
import io.reactivex.Single

class BlockedUsersLoader(
    private val liveRepo: LiveRepository
) {

    fun loadBlockedUsers(): Single<List<ShortUserProfile>> {
        return liveRepo.getBlockedUsers().onErrorReturn(::emptyListOnError)
    }

    private fun emptyListOnError(throwable: Throwable): List<ShortUserProfile> {
        return listOf()
    }
}
