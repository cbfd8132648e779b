/*
 * Declares what a fan-board screen can ask of its presenter: load and page an author's feeds,
 * handle menu, edit, like and delete actions, prune local feed lists, change post visibility, and
 * cancel all running requests with unsubscribe.
 */
package fanboard

import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.models.Author

interface FanBoardPresenter {
    fun changeVisibleOption(feed: Feed?, visibleOption: String)
    fun removeFeedsByAuthor(feeds: List<Feed>, authorId: Int)
    fun removeFeedsMatching(feeds: List<Feed>, contentId: String?)
    fun unsubscribe()
    fun setProfileOwner(profileOwner: Author)
    fun showVisibleOption(feed: Feed?)
    fun loadFeeds(user: Author)
    fun loadMoreFeeds(user: Author)
    fun onFeedMenuClick(itemId: Int, feed: Feed)
    fun onClickDelete(feeds: List<Feed>, feed: Feed?)
    fun onClickEdit(feed: Feed?)
    fun onFeedContentEdited(feeds: List<Feed>, post: Post?, profileOwner: Author)
}
