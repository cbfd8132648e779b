/*
 * Loads visitor counts or visitor detail for a user from PostApi. A userId of -1 returns
 * zero-valued objects immediately without any request.
 */
package app.interaction

import app.api.PostApi
import co.elvovik.core.model.profile.Visitor
import co.elvovik.core.model.profile.VisitorDetail
import io.reactivex.Single

class VisitorLoader(private val profileRepo: PostApi) {

    fun loadVisitor(userId: Int): Single<Visitor> =
        if (userId == -1) {
            Single.just(Visitor(0, 0))
        } else {
            profileRepo.getVisitors(userId)
        }

    fun loadVisitorDetail(userId: Int): Single<VisitorDetail> =
        if (userId == -1) {
            Single.just(VisitorDetail(0, 0))
        } else {
            profileRepo.getVisitorDetail(userId)
        }
}
