/*
 * Contract for loading, paging and opening users who liked a live item.
 */
package app.livelike

import co.elvovik.domain.models.LiveItem

interface LikeUsersPresenter {
    fun loadLikeUsers(item: LiveItem?)
    fun loadMoreLikeUsers(djId: Int?)
    fun onClickProfile(userId: Int)
    fun unsubscribe()
}
