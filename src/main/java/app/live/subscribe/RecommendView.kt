/*
 * Declares what a recommendation list screen must offer: building and clearing the list, empty,
 * retry, progress and more-button states, author and DJ info, follow results, toasts and login
 * prompts. Every member is abstract, so each implementer supplies all of them, including the
 * isLoading property.
 */
package app.live.subscribe

import co.elvovik.core.model.live.DjLiveInfo
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason

interface RecommendView {
    /**
     * Returns Unit?, so callers may get null back; both the list and the location may be null.
     */
    fun buildRecommendList(items: MutableList<LiveItem?>?, liveLocation: String?): Unit?

    fun finish()

    fun setRefreshing(show: Boolean)

    fun showFollowResult(author: Author?, followResult: Int)

    fun refreshList()

    /**
     * enabled defaults to true, so a bare call turns the listener on.
     */
    fun initRecommendListener(enabled: Boolean = true)

    fun showDjInfo(liveIndex: Int, djInfo: DjLiveInfo?)

    fun setLiveMode(serverStatus: LiveEndReason)

    fun scrollToTop()

    fun showMoreButton()

    fun setButtonsState(showDetailButton: Boolean, showListMoreButton: Boolean)

    fun hideMoreButton()

    fun showEmptyList()

    fun showEmptyMessage()

    fun hideRetryButton()

    fun hideEmptyList()

    fun hideEmptyMessage()

    fun showRetryButton()

    fun showProgress(show: Boolean = true)

    fun setListVisible(visible: Boolean)

    fun showLoginPopup()

    /**
     * Accepts null, which passes no listener at all.
     */
    fun setItemClickListener(listener: ((String?) -> Unit)?)

    fun updateLiveMode(liveMode: LiveEndReason)

    fun showAuthor(author: Author?)

    fun showAuthorDialog(author: Author?)

    /**
     * args defaults to an empty array, so a string id with no format arguments needs nothing more.
     */
    fun showToast(stringId: Int, vararg args: String = emptyArray())

    fun showMessage(message: String?)

    val isLoading: Boolean

    fun showRecommendTab()

    fun hideRecommendTab()

    fun clearList()
}
