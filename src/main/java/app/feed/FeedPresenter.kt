/*
 * Declares what a feed screen's presenter can do: add posts, talks and casts to a feed list, load
 * and reload feeds, pin entries, handle clicks, replace or update entries, open a tab and release
 * work through unsubscribe.
 */
package app.feed

import androidx.fragment.app.FragmentActivity
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem

interface FeedPresenter {
    fun addPost(feeds: List<Feed>, post: Post?, contentType: String?)
    fun addTalkItem(feeds: List<Feed>, talk: TalkItem?)
    fun addCastItem(feeds: List<Feed>, cast: CastItem?)
    /**
     * Both arguments default to null, so callers may request feeds with no arguments.
     */
    fun getFeeds(updateString: String? = null, back: String? = null)
    /**
     * Defaults make a plain call pin a scheduled entry.
     */
    fun onClickPin(feeds: List<Feed>, feedId: String, isPin: Boolean = true, unscheduled: Boolean = false)
    fun onFeedClick(feed: Feed?)
    fun onAuthorClick(author: Author)
    fun replaceFeed(feeds: List<Feed>, feed: Feed?)
    fun updateFeed(position: Int, feed: Feed)
    fun showFeeds(feeds: List<Feed>, feedId: String?)
    fun reloadFeeds(contentType: String?, source: String?)
    fun openTab(fragment: FragmentActivity, position: Int)
    fun unsubscribe()
}
