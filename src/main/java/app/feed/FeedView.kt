package app.feed

import androidx.annotation.StringRes
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.live.PreviewLive
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem

interface FeedView {
    fun showPostDetail(post: Post)
    fun showCast(cast: CastItem)
    fun showFeedDetail(feed: Feed)
    fun updatePinState(post: Post, isPin: Boolean)
    fun showTalk(talk: TalkItem)
    fun setRefreshing(isRefreshing: Boolean)
    fun showEmptyState(type: Int)
    fun showFeedList(mutableList: MutableList<Feed>)
    fun appendFeeds(mutableList: MutableList<Feed>)
    fun updateLikeState(position: Int, isLiked: Boolean)
    fun showLivePreview(preListInfo: PreviewLive)
    fun showMessage(message: String)
    fun showToast(stringRes: Int, vararg args: String)
    /**
     * menus are string resource ids, one per option offered.
     */
    fun showFeedOptions(feed: Feed, userId: Int, position: Int, @StringRes vararg menus: Int)
    fun showShareDialog(title: String, subject: String, url: String)
    fun updateFollowState(position: Int, newFollowing: Boolean)
    fun shareFeed(feed: Feed)

    /**
     * Both parameters have defaults, so a bare call uses isShow true and postInputShow null.
     */
    fun showPostInputView(postInputShow: String? = null, isShow: Boolean = true)
}
