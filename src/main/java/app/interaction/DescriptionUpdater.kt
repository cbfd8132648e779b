/*
 * Forwards a description string unchanged to PostApi.updateDescription as a Completable.
 */
package app.interaction

import app.api.PostApi
import io.reactivex.Completable

class DescriptionUpdater(private val profileRepo: PostApi) {
    fun updateDescription(desc: String): Completable =
        profileRepo.updateDescription(desc)
}
