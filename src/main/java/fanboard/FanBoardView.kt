/*
 * Lists what the fan-board presenter can ask of its screen: replace or append feed lists, toggle
 * the empty state and post input, open editors and profiles, show menus, labels and resource-based
 * toasts, and share a link.
 */
package fanboard

import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post

interface FanBoardView {
    fun showFeedMenu(feed: Feed, x: Int, y: Int, vararg menuIds: Int)
    fun appendFeeds(feeds: List<Feed>)
    fun openFeedEditor(feed: Feed)
    fun openPostEditor(post: Post)
    fun removeFeedFromList(feed: Feed)
    fun showPostContent(post: Post, showDialog: Boolean)
    fun showPostInputView(profileUrl: String? = null, show: Boolean = true)
    fun shareFeedLink(link: String, contentType: String, authorNickname: String?)
    fun showToast(stringRes: Int, vararg args: String)
    fun setEmptyState(show: Boolean)
    fun showVisibleOptionLabel(feedId: String, optionResId: Int)
    fun showFeeds(feeds: List<Feed>)
    fun openProfile(userId: Int)
}
