/*
 * Runs a fan-board screen. It fetches fan feeds for an author, keeps a paging cursor and a loading
 * flag between calls, and sends whole lists or appended pages to the view. Each user action (menu
 * item, like, share, edit, delete, visibility change) starts an Rx chain that works on the io
 * scheduler and delivers on the main scheduler. Every chain is added to the one
 * CompositeDisposable, so unsubscribe cancels them all. List edits build a new list for showFeeds
 * and never change the caller's list. The feed menu, liking and sharing read profileOwner and
 * ownProfile, which only setProfileOwner fills.
 */
package fanboard

import android.util.Log
import account.manager.AuthManager
import account.manager.ShareManager
import app.error.mapping.code
import app.error.mapping.msg
import app.feed2.buildContentPath
import app.interaction.FeedActions
import app.interaction.FeedLoader
import app.interaction.LikeUseCase
import app.interaction.PostLoader
import app.interaction.PostSaver
import app.util.timer3 as delay
import co.elvovik.R
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.models.Author
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

// The names this presenter uses for the loaders' members.
private fun FeedLoader.getFanFeeds(userId: Int, feedOriginType: String, feedType: String? = null, postOrigin: String? = null, offset: String? = null) =
    getFeeds(userId, feedOriginType, feedType, postOrigin, offset)
private fun FeedActions.delete(feeds: List<Feed>, feed: Feed) = deleteFeed(feeds, feed)
private fun PostLoader.get(feed: Feed) = loadFeedPost(feed)
/**
 * Passes the arguments to shareSingle unchanged: type, content id, path postfix, location.
 */
private fun ShareManager.get(type: String, contentsId: Int, postfix: String, location: String) = shareSingle(type, contentsId, postfix, location)

class FanBoardPresenterImpl constructor(
    private val view: FanBoardView,
    private val authManager: AuthManager,
    private val getFeeds: FeedLoader,
    private val likeFeed: LikeUseCase,
    private val getPosts: PostLoader,
    private val savePost: PostSaver,
    private val deleteFeed: FeedActions,
    private val getShareLink: ShareManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : FanBoardPresenter {

    // Null until setProfileOwner runs. While it is null, likes send a null owner id and sharing
    // returns without a request.
    private var profileOwner: Author? = null
    // Blocks overlapping loads in both loaders. It is set when a chain is subscribed and cleared
    // in doFinally, which runs on success, on error and on dispose.
    private var loading = false
    // Next-page token from the last response. loadMoreFeeds stops when it is null or blank, so a
    // page that returns no token ends paging.
    private var cursor: String? = null
    private var ownProfile: Boolean = false

    companion object {}

    // Drops every feed written by authorId and shows the rest. For example, authors 7, 9, 7 with
    // authorId 7 leave one feed, so the empty state turns off.
    override fun removeFeedsByAuthor(feeds: List<Feed>, authorId: Int) {
        val remaining = feeds.filter { it.authorId != authorId }
        view.setEmptyState(remaining.isEmpty())
        view.showFeeds(remaining)
    }

    override fun removeFeedsMatching(feeds: List<Feed>, contentId: String?) {
        val newList = feeds.toMutableList()
        // Compares contentId as text. A null argument matches no feed, and the list is shown again
        // unchanged.
        newList.removeAll { it.contentId.toString() == contentId }
        view.setEmptyState(newList.isEmpty())
        view.showFeeds(newList)
    }

    override fun setProfileOwner(profileOwner: Author) {
        this.profileOwner = profileOwner
        // Own profile means the owner's id equals the signed-in user's id. The post input is
        // hidden there. Elsewhere it is shown with the signed-in user's profile url, which may be
        // null.
        ownProfile = profileOwner.id == authManager.userId


        if (ownProfile) {
            view.showPostInputView(show = false)
        } else {
            view.showPostInputView(authManager.userItem?.profileUrl)
        }
    }

    override fun loadFeeds(user: Author) {
        // Fetches the first page of POST-type fan feeds and replaces the list. It returns at once
        // while any load is in flight.
        if (loading) return
        getFeeds.getFanFeeds(user.id, "FAN", "POST")
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe { loading = true }
            .observeOn(rxSchedulers.main())
            .doFinally { loading = false }
            .subscribe(
                { pair ->
                    val (feeds, next) = pair
                    "[spoon][FanBoardPresenter] getFeeds - $next, $feeds"
                    // Replaces the cursor, so paging starts over from this first page.
                    cursor = next
                    view.setEmptyState(feeds.isEmpty())
                    view.showFeeds(feeds)
                },
                { throwable: Throwable ->
                    view.showToast(R.string.result_failed_with_reason, throwable.code.toString())
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] getFeeds - failed: ${throwable.msg}", throwable)
                }
            ).addTo(disposable)
    }

    override fun loadMoreFeeds(user: Author) {
        // Unlike loadFeeds, this sends no feed type, only the cursor. Errors are only logged and
        // the cursor is kept, so a later call asks for the same page again.
        if (loading || cursor.isNullOrBlank()) return
        getFeeds.getFanFeeds(user.id, "FAN", null, null, cursor)
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe { loading = true }
            .observeOn(rxSchedulers.main())
            .doFinally { loading = false }
            .subscribe(
                { pair ->
                    val (feeds, next) = pair
                    "[spoon][FanBoardPresenter] getFeedsMore - $next, $feeds"
                    // The cursor moves forward before the page is appended, so the next call asks
                    // for the following page.
                    cursor = next
                    view.appendFeeds(feeds)
                },
                { throwable: Throwable ->
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] getFeedsMore - failed: ${throwable.msg}", throwable)
                }
            ).addTo(disposable)
    }

    override fun onFeedMenuClick(itemId: Int, feed: Feed) {
        // 0 opens the author's profile and 1 the options menu. 2 loads the post and 4 loads it
        // flagged as an update. 3 toggles like and 5 shares. Any other id does nothing.
        when (itemId) {
            0 -> view.openProfile(feed.authorId)
            1 -> showFeedOptions(feed)
            2 -> getPost(feed)
            3 -> onLikeClicked(feed)
            4 -> getPost(feed, true)
            5 -> shareFeed(feed)
            else -> {
            }
        }
    }

    override fun onClickDelete(feeds: List<Feed>, feed: Feed?) {
        if (feed == null) return
        // The delete action returns the remaining list, which replaces the shown one. An empty
        // result turns on the empty state.
        deleteFeed.delete(feeds, feed)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { remaining ->
                    view.setEmptyState(remaining.isNullOrEmpty())
                    view.showFeeds(remaining)
                },
                { e ->
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] onClickDelete[${feed.contentType}] ${feed.contentId} - failed: ${e.msg}", e)
                    view.showToast(R.string.result_failed_with_reason, e.code.toString())
                }
            ).addTo(disposable)
    }

    override fun onClickEdit(feed: Feed?) {
        // Only POST feeds can be edited. A null or non-POST feed returns with no view change and
        // no request.
        if (feed == null || feed.contentType != "POST") {
            StringBuilder().append("[spoon][FanBoardPresenter] onClickEdit - failed: invalid feed (").append(feed).append(')')
            return
        }

        getPosts.get(feed)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { post -> view.openPostEditor(post) },
                { e ->
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] onClickEdit[${feed.contentType}] ${feed.contentId} - failed: ${e.msg}", e)
                    view.showToast(R.string.result_failed_with_reason, e.code.toString())
                }
            ).addTo(disposable)
    }

    override fun onFeedContentEdited(feeds: List<Feed>, post: Post?, profileOwner: Author) {
        "[spoon][FanBoardPresenter] onFeedContentEdited - post: $post"
        if (post == null) return
        // The match needs both the POST type and the post's id, so a non-POST feed with the same
        // id is skipped.
        val index = feeds.indexOfFirst { it.contentType == "POST" && it.contentId == post.id }
        if (index == -1) {
            StringBuilder().append("[spoon][FanBoardPresenter] onFeedContentEdited - feed for post[").append(post.id).append("] not found")
            // The post is not in the current list yet: reload the fan feeds and put its feed on top
            delay()
                .flatMap { getFeeds.getFanFeeds(profileOwner.id, "FAN", "POST") }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(
                    { pair ->
                        val (fanFeeds, next) = pair
                        // Searches only the first page returned, matching by id alone. If the post
                        // is not there, nothing changes on screen.
                        val feed = fanFeeds.firstOrNull { it.contentId == post.id }
                        if (feed == null) {
                            StringBuilder().append("[spoon][FanBoardPresenter] onFeedContentEdited.getFanFeeds - ").append(next).append(", ").append(fanFeeds)
                        } else {
                            // Puts the feed in front of the list passed in when the call started,
                            // not of whatever the view shows when the reply arrives.
                            val newFeeds = feeds.toMutableList().apply { add(0, feed) }
                            view.setEmptyState(newFeeds.isEmpty())
                            view.showFeeds(newFeeds)
                        }
                    },
                    { throwable: Throwable ->
                        view.showToast(R.string.result_failed_with_reason, throwable.code.toString())
                        Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] getFeeds - failed: ${throwable.msg}", throwable)
                    }
                ).addTo(disposable)
        } else {
            // Copies the five post fields onto the existing feed. Every other field, such as
            // authorId or type, keeps its value.
            val newFeed = feeds[index].copy(
                visibleOption = post.visibleOption,
                likeStatus = post.likeStatus,
                commentCount = post.commentCount,
                contents = post.contents,
                likeCount = post.likeCount
            )
            // Replaces the feed at the same index, so it keeps its place in the list.
            val newFeeds = feeds.toMutableList().apply {
                removeAt(index)
                add(index, newFeed)
            }
            view.setEmptyState(newFeeds.isEmpty())
            view.showFeeds(newFeeds)
        }
    }

    override fun changeVisibleOption(feed: Feed?, visibleOption: String) {
        if (feed == null) return
        // The view gets the changed copy before the request runs. A failure logs and shows a toast
        // with the error code.
        view.openFeedEditor(feed.copy(visibleOption = visibleOption))

        savePost.changeVisibleOption(feed.contentId, visibleOption)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { "[spoon][FanBoardPresenter] changeVisibleOption[$feed] - done" },
                { throwable: Throwable ->
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] changeVisibleOption[$feed] - failed: ${throwable.msg}", throwable)
                    view.showToast(R.string.result_failed_with_reason, throwable.code.toString())
                }
            ).addTo(disposable)
    }

    override fun showVisibleOption(feed: Feed?) {
        if (feed == null) return
        // Any value other than the two listed, including an unknown one, shows the all-visible
        // label.
        val optionResId = when (feed.visibleOption) {
            "ONLYME" -> R.string.only_me
            "ONLYFAN" -> R.string.only_fan
            else -> R.string.all_visible
        }
        // The label is keyed by the feed's id, not by its contentId.
        view.showVisibleOptionLabel(feed.id, optionResId)
    }

    override fun unsubscribe() {
        // Cancels every running chain. A disposed CompositeDisposable disposes anything added to
        // it later, so requests made after this call end at once.
        disposable.dispose()
    }
    private fun showFeedOptions(feed: Feed) {
        // On one's own profile the menu offers visibility. On another profile, feeds written by
        // the signed-in user offer edit, and every other feed gets no menu. Both menus also offer
        // delete.
        val ownOption = if (ownProfile) {
            R.string.visible_option
        } else if (feed.authorId == authManager.userId) {
            R.string.common_edit
        } else {
            return
        }
        view.showFeedMenu(feed, -1, -1, ownOption, R.string.common_delete)
    }

    private fun onLikeClicked(feed: Feed) {
        if (feed.contentType != "POST") {
            return
        }
        // For example, a liked feed with 0 likes becomes unliked with 0 (−1 clamped), and an
        // unliked feed with 4 becomes liked with 5.
        val newCount = (if (feed.likeStatus) feed.likeCount - 1 else feed.likeCount + 1).let { if (it < 0) 0 else it }
        view.openFeedEditor(feed.copy(likeStatus = !feed.likeStatus, likeCount = newCount))
        // The request carries the like status from before the toggle. The view already shows the
        // toggled copy.
        likeFeed.like(feed.type, feed.contentType, feed.contentId, feed.likeStatus, profileOwner?.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { },
                { throwable: Throwable ->
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] onClickFeed.LIKE - failed: ${throwable.msg}", throwable)
                    handleFeedError(throwable, feed)
                }
            ).addTo(disposable)
    }

    // 404 and 403 each show their own toast and remove the feed from the list. Any other code
    // shows the generic failure toast with that code.
    private fun handleFeedError(throwable: Throwable, feed: Feed) {
        when (throwable.code) {
            404 -> {
                view.showToast(R.string.toast_content_not_exist)
                view.removeFeedFromList(feed)
            }
            403 -> {
                view.showToast(R.string.toast_content_view_denied)
                view.removeFeedFromList(feed)
            }
            else -> view.showToast(R.string.result_failed_with_reason, throwable.code.toString())
        }
    }

    private fun shareFeed(feed: Feed) {
        // TALK feeds are never shared. Other feeds also need a profile owner, because the share
        // path is built from the owner's id.
        if (feed.contentType == "TALK") {
            return
        }

        val ownerId = profileOwner?.id ?: return
        getShareLink.get(
            feed.contentType.lowercase(),
            feed.contentId,
            feed.buildContentPath(ownerId),
            feed.type
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { link ->
                    view.shareFeedLink(link, feed.contentType.lowercase(), feed.authorNickname)
                },
                { throwable: Throwable ->
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] onClickFeedShared - failed: ${throwable.msg}", throwable)
                }
            ).addTo(disposable)
    }

    // isUpdate reaches the view as showDialog. Errors go through handleFeedError, so a missing or
    // forbidden post drops the feed from the list.
    private fun getPost(feed: Feed, isUpdate: Boolean = false) {
        getPosts.get(feed)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { post -> view.showPostContent(post, isUpdate) },
                { throwable: Throwable ->
                    Log.e("[SPOON_FEED]", "[spoon][FanBoardPresenter] onClickFeedContents.getPost[${feed.contentId}] - failed: ${throwable.msg}", throwable)
                    handleFeedError(throwable, feed)
                }
            ).addTo(disposable)
    }

}
