package app.feed

import androidx.fragment.app.FragmentActivity
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem

/**
 * List-changing calls take the feed list to act on as an argument.
 */
interface FeedPresenter {
    fun addPost(feedList: MutableList<Feed>, post: Post, updateString: String)
    fun addTalkItem(mutableList: MutableList<Feed>, talk: TalkItem)
    fun addCastItem(mutableList: MutableList<Feed>, cast: CastItem)
    /**
     * Both arguments may be left out and default to null.
     */
    fun getFeeds(updateString: String? = null, back: String? = null)
    fun onClickPin(mutableList: MutableList<Feed>, pin: String, isPin: Boolean = true, userId: Boolean = false)
    fun onFeedClick(feed: Feed)
    fun onAuthorClick(author: Author)
    fun replaceFeed(mutableList: MutableList<Feed>, feed: Feed)
    fun updateFeed(position: Int, feed: Feed)
    fun showFeeds(mutableList: MutableList<Feed>, type: String)
    fun reloadFeeds(type: String, image: String)
    fun openTab(fragment: FragmentActivity, position: Int)
    fun unsubscribe()
}
