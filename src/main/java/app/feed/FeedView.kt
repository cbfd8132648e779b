/*
 * Declares what a feed screen can be told to do by its presenter. It can show details of posts,
 * casts, talks and feeds, show or append feed lists, and update like, follow and pin state by item
 * position. It can also show menus, toasts and share dialogs, and open editors or content.
 */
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
    fun showFeedList(mutableList: List<Feed>)
    fun appendFeeds(mutableList: List<Feed>)
    fun updateLikeState(position: Int, isLiked: Boolean)
    fun showLivePreview(preListInfo: PreviewLive)
    fun showMessage(message: String)
    /**
     * Takes a string resource id plus any string format arguments.
     */
    fun showToast(stringRes: Int, vararg args: String)
    /**
     * The menus are given as any number of string resource ids.
     */
    fun showFeedOptions(feed: Feed, userId: Int, position: Int, @StringRes vararg menus: Int)
    fun showShareDialog(title: String, subject: String, url: String)
    fun updateFollowState(position: Int, newFollowing: Boolean)
    fun shareFeed(feed: Feed)

    /**
     * Both parameters have defaults, so a bare call passes null text and true.
     */
    fun showPostInputView(postInputShow: String? = null, isShow: Boolean = true)

    /*
     * Called by DjBoardPresenter.
     */
    fun showProfileHeader(profileUrl: String? = null, showLiveInfo: Boolean = true)
    fun openCastEditor(cast: CastItem)
    fun openTalkEditor(talk: TalkItem)
    fun openPostEditor(post: Post)
    /**
     * Casts and talks are opened by numeric id, while posts are opened with the whole Post.
     */
    fun openCast(castId: Int, follow: Boolean)
    fun openTalk(talkId: Int, follow: Boolean)
    fun openPost(post: Post, follow: Boolean)
    fun removeFeed(feed: Feed)
    fun refreshFeed(feed: Feed)
    fun showMenu(feed: Feed, userId: Int, position: Int, @StringRes vararg menus: Int)
    fun showPinError(feedId: String)
}
