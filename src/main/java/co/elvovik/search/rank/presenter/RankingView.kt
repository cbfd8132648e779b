/*
 * Lists the calls RankingPresenter makes to draw the top DJ and top fan cards, confirm unfollows,
 * report errors and open the login.
 */
package co.elvovik.search.rank.presenter

import co.elvovik.domain.models.Author
import co.elvovik.domain.models.RankUser
import co.elvovik.search.rank.RankingType

/** The top ranking screen as RankingPresenter drives it. */
interface RankingView {
    fun showTopFan(user: RankUser?, rankingType: RankingType)

    fun showTopDj(user: RankUser?, rankingType: RankingType)

    /**
     * RankingPresenter passes the server's follow status in this Int.
     */
    fun onFollowChanged(author: Author, position: Int, isTopDj: Boolean)

    fun showUnfollowConfirm(author: Author, isTopDj: Boolean)

    fun updateFollowState(position: Int, isTopDj: Boolean)

    fun showEmptyState(isEmpty: Boolean)

    fun showError()

    fun hideLoading()

    fun navigateToLogin()
}
