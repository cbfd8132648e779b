/*
 * Drives a DJ's feed board: it loads a profile owner's feeds page by page, opens, likes, pins,
 * shares and deletes feed items, and pushes each resulting list back to the FeedView. Each request
 * here is an Rx chain subscribed on the io scheduler, observed on main, and added to the shared
 * CompositeDisposable that unsubscribe clears. Three fields carry state between calls: isLoading
 * stops page loads from overlapping, pageToken carries the cursor from one page to the next, and
 * author names the profile being shown. onAuthorClick must set author before any loading, sharing
 * or post insertion does anything. Edits copy the caller's list, change the copy and hand the
 * whole copy to view.appendFeeds.
 */
package app.feed

import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.cast.GetCasts
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.feed2.buildContentPath
import app.interaction.FeedActions
import app.interaction.FeedLoader
import app.interaction.LikeUseCase
import app.interaction.PinUseCase
import app.interaction.PostLoader
import rx.RxSchedulers
import app.userlist.sponsor.ProfileUseCase
import app.util.timer3 as timer2
import account.manager.AuthManager
import account.manager.ShareManager
import co.elvovik.R
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.core.model.live.PreviewLive
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveStarter
import co.elvovik.model.UpdateCastEvent
import co.elvovik.player.PlayServiceBinder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import live.ListenLiveUseCase
import talk.usecase.GetTalks
import java.util.Locale

/**
 * Presenter behind FeedView for one author's board. The disposable is injected and shared, so
 * clearing it in unsubscribe cancels every pending request started here.
 */
class DjBoardPresenter(
    private val view: FeedView,
    private val authManager: AuthManager,
    private val getUsers: ProfileUseCase,
    private val getLives: ListenLiveUseCase,
    private val getFeeds: FeedLoader,
    private val likeFeed: LikeUseCase,
    private val pinFeed: PinUseCase,
    private val getCasts: GetCasts,
    private val getTalks: GetTalks,
    private val getPosts: PostLoader,
    private val deleteFeed: FeedActions,
    private val getShareLink: ShareManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val rxEventBus: EventBus,
) : FeedPresenter {

    /**
     * True from the moment a first-page or next-page request is subscribed until it terminates.
     * Both getFeeds and reloadFeeds return early while it is set, so at most one page request runs
     * at a time.
     */
    private var isLoading = false
    /**
     * Cursor for the next page. getFeeds resets it to null and each successful page response
     * replaces it. reloadFeeds does nothing while it is null or blank, so paging stops once a
     * response carries no token.
     */
    private var pageToken: String? = null
    /**
     * Profile whose feeds are requested. onAuthorClick sets it, and setCurrentUser replaces it
     * once the full user is fetched.
     */
    private var author: Author? = null

    private fun startLoading() {
        isLoading = true
    }

    private fun stopLoading() {
        isLoading = false
    }

    private fun logFeedsError(e: Throwable) {
        Log.e("[SPOON_FEED]", "[spoon][DjBoardPresenter] getFeeds - failed: ${e.toLogMessage()}", e)
    }

    /**
     * Applies a first-page response: it stores the returned token and passes the feeds to
     * appendFeeds. setRefreshing receives true only when the page came back empty.
     */
    private fun handleFeedsResult(result: Pair<List<Feed>, String?>) {
        val (feeds, nextPageToken) = result

        pageToken = nextPageToken

        // 피드가 없을 경우 빈화면 표시
        view.setRefreshing(feeds.isEmpty())
        view.appendFeeds(feeds)
    }

    private fun stopLoadingMore() {
        isLoading = false
    }

    /**
     * Applies a next-page response. Unlike the first page, it goes to showFeedList and leaves the
     * refreshing state alone.
     */
    private fun handleFeedsMoreResult(result: Pair<List<Feed>, String?>) {
        val (feeds, nextPageToken) = result

        pageToken = nextPageToken

        view.showFeedList(feeds)
    }

    private fun logFeedsMoreError(e: Throwable) {
        Log.e("[SPOON_FEED]", "[spoon][DjBoardPresenter] getFeedsMore - failed: ${e.toLogMessage()}", e)
    }

    private fun startLoadingMore() {
        isLoading = true
    }

    private fun setCurrentUser(user: UserItem) {
        author = user
    }

    /**
     * Runs after a non-owner profile is fetched. author was already replaced in doOnSuccess, so
     * getFeeds requests that user's feeds while the live preview loads alongside.
     */
    private fun onUserLoaded(user: UserItem) {
        getFeeds()

        loadOnAirLive(user.liveId)
    }

    private fun logUserError(e: Throwable) {
        Log.e("[SPOON_FEED]", "[spoon] init.getUser - failed: ${e.toLogMessage()}", e)
    }

    /**
     * A liveId of -1 returns before any request, so no live preview is shown for that user.
     */
    private fun loadOnAirLive(liveId: Int) {
        if (liveId == -1) {
            return
        }

        getLives.getPreviewLive(liveId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ live ->
                showOnAirLive(live)
            }, { e ->
                logOnAirLiveError(e)
            })
            .addTo(disposable)
    }

    private fun showOnAirLive(live: PreviewLive) {
        view.showLivePreview(live)
    }

    private fun logOnAirLiveError(e: Throwable) {
        Log.e("[SPOON_FEED]", "[spoon] getOnAirLive - failed: ${e.toLogMessage()}", e)
    }

    /**
     * Loads the first page from scratch. source becomes liveType only when contentType is CAST;
     * for example, "TALK" with source "X" sends liveType null.
     */
    override fun getFeeds(contentType: String?, source: String?) {
        if (isLoading) {
            return
        }

        // Without a known author there is nothing to request, so the call is dropped silently.
        val author = author ?: return
        pageToken = null

        val liveType = if (contentType == CONTENT_CAST) {
            source
        } else {
            null
        }

        getFeeds.getDjFeeds(
            userId = author.id,
            nickname = author.nickname,
            profileUrl = author.profileUrl,
            isVerified = author.isVerified,
            type = contentType,
            liveType = liveType,
        )
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe {
                // This sits below subscribeOn, so it runs on the calling thread during subscribe,
                // and an immediate second call already sees isLoading set.
                startLoading()
            }
            .observeOn(rxSchedulers.main())
            .doFinally {
                // doFinally clears the flag after success, error or disposal, so a failed or
                // cancelled load does not block later loads.
                stopLoading()
            }
            .subscribe({ result ->
                handleFeedsResult(result)
            }, { e ->
                logFeedsError(e)
            })
            .addTo(disposable)
    }

    /**
     * Fetches the next page with the stored cursor, using the same contentType/source mapping as
     * getFeeds. It needs an earlier getFeeds response that returned a non-blank token.
     */
    override fun reloadFeeds(contentType: String?, source: String?) {
        if (isLoading) {
            return
        }
        if (pageToken.isNullOrBlank()) {
            return
        }
        val author = author ?: return

        val liveType = if (contentType == CONTENT_CAST) {
            source
        } else {
            null
        }

        getFeeds.getDjFeeds(
            userId = author.id,
            nickname = author.nickname,
            profileUrl = author.profileUrl,
            isVerified = author.isVerified,
            type = contentType,
            liveType = liveType,
            pageToken = pageToken,
        )
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe {
                startLoadingMore()
            }
            .observeOn(rxSchedulers.main())
            .doFinally {
                stopLoadingMore()
            }
            .subscribe({ result ->
                handleFeedsMoreResult(result)
            }, { e ->
                logFeedsMoreError(e)
            })
            .addTo(disposable)
    }

    /**
     * Predicate that matches feeds whose contentId, as a string, equals feedId.
     * contentId.toString() is a non-null String, so a null feedId matches nothing.
     */
    private class FeedIdMatcher(val feedId: String?) : (Feed) -> Boolean {
        override fun invoke(feed: Feed): Boolean {
            return feed.contentId.toString() == feedId
        }
    }

    /**
     * Shows a caller-supplied list minus the matching items. For example, feedId "42" drops every
     * feed with contentId 42, and if that empties the list, setRefreshing receives true.
     */
    override fun showFeeds(feeds: List<Feed>, feedId: String?) {
        val newList = feeds.toMutableList()
        newList.removeAll(FeedIdMatcher(feedId))

        view.setRefreshing(newList.isEmpty())
        view.appendFeeds(newList)
    }

    override
    /**
     * Opens the editor for a feed. Cast and talk items are blocked with a toast while a live is
     * already joined; other types are not.
     */
    fun onFeedClick(feed: Feed?) {
        feed ?: return

        if (LiveStarter.isAlreadyInLive() && (feed.contentType == CONTENT_CAST || feed.contentType == CONTENT_TALK)) {
            view.showToast(R.string.profile_contents_add_block_on_air)
            return
        }

        // Each branch yields a Single of a different Parcelable. Widening to Single<out
        // Parcelable> lets one subscription serve all three, and openContent picks the editor by
        // runtime type.
        val observable: Single<out Parcelable> = when (feed.contentType) {
            CONTENT_CAST -> {
                getCasts.observeCast(feed.contentId)
            }
            CONTENT_TALK -> {
                getTalks.getTalkItem(feed.contentId)
            }
            else -> {
                getPosts.loadFeedPost(feed)
            }
        }

        observable.subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ parcelable ->
                openContent(parcelable)
            }, { e ->
                logEditError(feed, e)
            })
            .addTo(disposable)
    }

    /**
     * A value that is none of CastItem, TalkItem or Post falls through with no action.
     */
    private fun openContent(parcelable: Parcelable) {
        when (parcelable) {
            is CastItem -> view.openCastEditor(parcelable)
            is TalkItem -> view.openTalkEditor(parcelable)
            is Post -> view.openPostEditor(parcelable)
        }
    }

    private fun logEditError(feed: Feed, e: Throwable) {
        Log.e(
            "[SPOON_FEED]",
            "[spoon][DjBoardPresenter] onClickEdit[${feed.contentType}] ${feed.contentId} - failed: ${e.toLogMessage()}",
            e
        )
        // The failure toast shows the error's code as text.
        view.showToast(R.string.result_failed_with_reason, e.code.toString())
    }

    /**
     * Asks deleteFeed to remove feed from feeds. On success, onFeedDeleted shows the returned list
     * and posts an update event.
     */
    override fun replaceFeed(feeds: List<Feed>, feed: Feed?) {
        feed ?: return

        deleteFeed.deleteFeed(feeds, feed)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ newList ->
                onFeedDeleted(feed, newList)
            }, { e ->
                logDeleteError(feed, e)
            })
            .addTo(disposable)
    }

    private fun logDeleteError(feed: Feed, e: Throwable) {
        Log.e(
            "[SPOON_FEED]",
            "[spoon][DjBoardPresenter] onClickDelete[${feed.contentType}] ${feed.contentId} - failed: ${e.toLogMessage()}",
            e
        )
        view.showToast(R.string.result_failed_with_reason, e.code.toString())
    }

    /**
     * A missing current user counts as not on air.
     */
    private fun isOnAir(): Boolean {
        return authManager.getUserItem()?.isOnAir ?: false
    }

    /**
     * Joins the live with liveId, tagged as coming from the board banner, unless the current user
     * is on air. If a live is already joined and the player's item id equals liveId, nothing
     * happens. A missing player service gives a null id that never equals liveId, so the live is
     * joined.
     */
    override fun openTab(activity: FragmentActivity, liveId: Int) {
        when {
            isOnAir() -> {
                // 내 방송 중인 경우 상태에 따라 노출 안됨.
                view.showToast(R.string.profile_contents_play_block_on_air)
            }
            LiveStarter.isAlreadyInLive() -> {
                // 다른 사람 방송을 청취중이었던 경우
                val peekPlayer = PlayServiceBinder.getService()
                val existingPlayItem = peekPlayer?.playItem
                val inSameLive = existingPlayItem?.playItemId == liveId

                if (!inSameLive) {
                    LiveStarter.subscribeToLiveById(activity, liveId, ID_DJ_BOARD_BANNER_LIVE)
                }
            }
            else -> {
                LiveStarter.subscribeToLiveById(activity, liveId, ID_DJ_BOARD_BANNER_LIVE)
            }
        }
    }

    /**
     * Shows the list returned by the delete, then posts an UpdateCastEvent built from the deleted
     * feed's contentId on the event bus. This happens for every content type, not only casts.
     */
    private fun onFeedDeleted(feed: Feed, newList: List<Feed>) {
        view.setRefreshing(newList.isEmpty())
        view.appendFeeds(newList)

        val castItem = CastItem(feed.contentId)
        val cast = UpdateCastEvent(2, null, castItem)
        rxEventBus.post(Event(7, cast))
    }

    /**
     * Switches the board to a new profile owner. For the signed-in user's own id, it shows the
     * header with their picture and loads feeds at once from profileOwner. For anyone else, it
     * hides live info and first fetches the full user, who then replaces author.
     */
    override fun onAuthorClick(profileOwner: Author) {
        author = profileOwner

        val myId = authManager.getUserId()
        // 나의 타임라인인 경우
        if (profileOwner.id == myId) {
            // 나의 타임라인에 프로필 헤더 보여주기
            view.showProfileHeader(profileUrl = authManager.getUserItem()?.profileUrl)
            getFeeds()
        } else {
            view.showProfileHeader(showLiveInfo = false)
            getUsers.getUserItem(profileOwner.id)
                .doOnSuccess {
                    setCurrentUser(it)
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({
                    onUserLoaded(it)
                }, { e ->
                    logUserError(e)
                })
                .addTo(disposable)
        }
    }

    /**
     * Dispatches a feed-item action by index: 0 shows the empty state for the feed's author, 1 the
     * menu, 2 opens the content, 3 toggles the like, 4 opens the content with follow set, and 5
     * shares. Any other index does nothing.
     */
    override fun updateFeed(index: Int, feed: Feed) {
        when (index) {
            0 -> {
                view.showEmptyState(feed.authorId)
            }
            1 -> {
                showFeedMenu(feed)
            }
            2 -> {
                openFeedContents(feed)
            }
            3 -> {
                toggleLike(feed)
            }
            4 -> {
                openFeedContents(feed, follow = true)
            }
            5 -> {
                shareFeed(feed)
            }
        }
    }

    /**
     * Casts and talks open by contentId through the view, guarded by runIfNotInLive. Any other
     * type is loaded as a Post first, and a load failure goes to onLoadPostFailed.
     */
    private fun openFeedContents(feed: Feed, follow: Boolean = false) {
        when (feed.contentType) {
            CONTENT_CAST -> {
                runIfNotInLive {
                    view.openCast(feed.contentId, follow)
                }
            }
            CONTENT_TALK -> {
                runIfNotInLive {
                    view.openTalk(feed.contentId, follow)
                }
            }
            else -> {
                getPosts.loadFeedPost(feed)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.main())
                    .subscribe({ post ->
                        view.openPost(post, follow)
                    }, { e ->
                        onLoadPostFailed(feed, e)
                    })
                    .addTo(disposable)
            }
        }
    }

    private fun onLoadPostFailed(feed: Feed, e: Throwable) {
        Log.e(
            "[SPOON_FEED]",
            "[spoon][DjBoardPresenter] onClickFeedContents.getPost[${feed.contentId}] - failed: ${e.toLogMessage()}",
            e
        )
        // Codes 403 and 404 each show a specific toast and remove the feed from the view. Any
        // other code shows the generic failure toast with the code.
        when (e.code) {
            403 -> {
                view.showToast(R.string.toast_content_view_denied)
                view.removeFeed(feed)
            }
            404 -> {
                view.showToast(R.string.toast_content_not_exist)
                view.removeFeed(feed)
            }
            else -> {
                view.showToast(R.string.result_failed_with_reason, e.code.toString())
            }
        }
    }

    /**
     * Flips the like in the view before the request is sent. A liked item with likeCount 5 shows
     * unliked with 4, and an unliked item with 0 shows liked with 1. A liked item with count 0 is
     * clamped to 0, not -1.
     */
    private fun toggleLike(feed: Feed) {
        if (feed.contentType == CONTENT_TALK) {
            return
        }

        val count = if (feed.likeStatus) {
            feed.likeCount - 1
        } else {
            feed.likeCount + 1
        }
        val likeCount = if (count < 0) 0 else count

        view.refreshFeed(feed.copy(likeStatus = !feed.likeStatus, likeCount = likeCount))

        // feed still holds the state from before the toggle, so the pre-toggle likeStatus is sent
        // along with the author's id, which may be null.
        likeFeed.like(feed.type, feed.contentType, feed.contentId, feed.likeStatus, author?.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
            }, { e ->
                onLikeFailed(feed, e)
            })
            .addTo(disposable)
    }

    /**
     * A 404 removes the feed from the view. Any other error re-shows the untouched original feed,
     * undoing the optimistic flip.
     */
    private fun onLikeFailed(feed: Feed, e: Throwable) {
        Log.e("[SPOON_FEED]", "[spoon][DjBoardPresenter] onClickFeed.LIKE - failed: ${e.toLogMessage()}", e)
        if (e.code == 404) {
            view.showToast(R.string.toast_content_not_exist)
            view.removeFeed(feed)
        } else {
            view.showToast(R.string.result_failed_with_reason, e.code.toString())
            // 실패 시 원래 상태로 되돌림
            view.refreshFeed(feed)
        }
    }

    /**
     * Builds the item menu with a pin label that reflects the current state. A cast whose
     * contentSource is "FROMLIVE" gets only pin and delete; everything else also gets edit.
     */
    private fun showFeedMenu(feed: Feed) {
        val pinMenu = if (feed.isPin) {
            R.string.remove_pin
        } else {
            R.string.add_pin
        }

        if (feed.contentType == CONTENT_CAST && feed.contentSource == "FROMLIVE") {
            view.showMenu(feed, -1, -1, pinMenu, R.string.common_delete)
        } else {
            view.showMenu(feed, -1, -1, pinMenu, R.string.common_edit, R.string.common_delete)
        }
    }

    /**
     * Talk feeds are not shared here, and nothing happens without an author. Otherwise a link is
     * requested with the lowercased content type and a path built for the author's id, then shown
     * in the share dialog.
     */
    private fun shareFeed(feed: Feed) {
        if (feed.contentType == CONTENT_TALK) {
            return
        }

        val author = author ?: return
        val userId = author.id

        getShareLink.shareSingle(
            feed.contentType.lowercase(Locale.ROOT),
            feed.contentId,
            feed.buildContentPath(userId),
            feed.type
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ linkUrl ->
                view.showShareDialog(linkUrl, feed.contentType.lowercase(Locale.ROOT), feed.authorNickname)
            }, { e ->
                Log.e("[SPOON_FEED]", "[spoon] onClickFeedShared - failed: ${e.toLogMessage()}", e)
            })
            .addTo(disposable)
    }

    /**
     * Sends "pin" when isPin is true and "unpin" otherwise, then updates the list once the server
     * accepts. A feedId absent from feeds aborts before any request.
     */
    override fun onClickPin(feeds: List<Feed>, feedId: String, isPin: Boolean, unscheduled: Boolean) {
        val index = feeds.indexOfFirst { it.id == feedId }
        if (index == -1) {
            return
        }

        val isAdded = isPin
        val type = if (isAdded) "pin" else "unpin"

        pinFeed.pin(type, feedId, unscheduled)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                applyPinResult(feeds, isAdded, index, unscheduled, feedId)
            }, { e ->
                logPinError(type, feedId, e)
            })
            .addTo(disposable)
    }

    /**
     * Rebuilds the list after a pin change without reloading. index was found in feeds before the
     * request, so it points at the same item in this copy.
     */
    private fun applyPinResult(
        feeds: List<Feed>,
        isAdded: Boolean,
        index: Int,
        unscheduled: Boolean,
        feedId: String,
    ) {
        val newList = feeds.toMutableList()
        val pinnedFeed = feeds[index].copy(isPin = isAdded)

        // Removes the target, clears the pin on any other pinned feed and moves it to the end,
        // sorts the rest newest first by created, then puts the target on top. For example,
        // pinning A in [A, B(pinned), C] gives [C, B'] before sorting, and A leads the result.
        if (unscheduled) {
            newList.removeAt(index)

            // 기존에 고정된 피드는 고정 해제
            val oldPinIndex = newList.indexOfFirst { it.isPin && it.id != feedId }
            if (oldPinIndex != -1) {
                val unpinnedFeed = newList[oldPinIndex].copy(isPin = false)
                newList.removeAt(oldPinIndex)
                newList.add(unpinnedFeed)
            }
            if (newList.size > 1) {
                newList.sortWith { o1, o2 -> compareValues(o2.created, o1.created) }
            }
            newList.add(0, pinnedFeed)
        } else if (isAdded) {
            newList.removeAt(index)
            newList.add(0, pinnedFeed)
        } else {
            newList.removeAt(0)
            newList.add(pinnedFeed)
            if (newList.size > 1) {
                newList.sortWith { o1, o2 -> compareValues(o2.created, o1.created) }
            }
        }

        val message = if (isAdded) R.string.add_pin_toast_message else R.string.remove_pin_toast_message
        view.showToast(message)
        view.setRefreshing(newList.isEmpty())
        view.appendFeeds(newList)
    }

    private fun logPinError(type: String, feedId: String, e: Throwable) {
        Log.e("[SPOON_FEED]", "[spoon][DjBoardPresenter] onClickPin[$type] - failed: ${e.toLogMessage()}", e)
        // Error code 20000 goes to showPinError with the feed id. Other codes get the generic
        // failure toast.
        if (e.code == 20000) {
            view.showPinError(feedId)
        } else {
            view.showToast(R.string.result_failed_with_reason, e.code.toString())
        }
    }

    /**
     * Copies an edited CastItem's title and image into the matching cast feed, with media reduced
     * to that single image. Casts not in the list are ignored.
     */
    override fun addCastItem(feeds: List<Feed>, cast: CastItem?) {
        cast ?: return

        val index = feeds.indexOfFirst { it.contentType == CONTENT_CAST && it.contentId == cast.id }
        if (index == -1) {
            return
        }

        val oldFeed = feeds[index]
        val newFeed = oldFeed.copy(
            contentTitle = cast.title,
            media = listOf(cast.imageUrl.toString())
        )

        replaceFeedAt(feeds, index, newFeed)
    }

    /**
     * Only the title of the matching talk feed changes; talks not in the list are ignored.
     */
    override fun addTalkItem(feeds: List<Feed>, talk: TalkItem?) {
        talk ?: return

        val index = feeds.indexOfFirst { it.contentType == CONTENT_TALK && it.contentId == talk.id }
        if (index == -1) {
            return
        }

        val oldFeed = feeds[index]
        val newFeed = oldFeed.copy(
            contentTitle = talk.title
        )

        replaceFeedAt(feeds, index, newFeed)
    }

    /**
     * Applies an edited or new post; cast and talk types are skipped. A post already in the list
     * has its visibility, like, comment, content and media fields replaced in place. An unknown
     * post triggers a fresh fetch of the author's POST feeds to find it.
     */
    override fun addPost(feeds: List<Feed>, post: Post?, contentType: String?) {
        post ?: return
        if (contentType == CONTENT_CAST || contentType == CONTENT_TALK) {
            return
        }

        val author = author ?: return

        val index = feeds.indexOfFirst { it.contentType == CONTENT_POST && it.contentId == post.id }
        if (index == -1) {
            // After timer2 emits, createPostFeed requests the author's posts; the emitted value
            // does not shape the request.
            timer2()
                .flatMap {
                    createPostFeed(author, it)
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ result ->
                    applyEditedPost(post, feeds, result)
                }, { e ->
                    logEditedPostError(e)
                })
                .addTo(disposable)
        } else {
            val oldFeed = feeds[index]
            val newFeed = oldFeed.copy(
                visibleOption = post.visibleOption,
                likeStatus = post.likeStatus,
                contents = post.contents,
                commentCount = post.commentCount,
                media = post.media.map { it.key },
                likeCount = post.likeCount
            )

            replaceFeedAt(feeds, index, newFeed)
        }
    }

    /**
     * Runs block only when no live is joined; otherwise it shows the on-air toast.
     */
    private fun runIfNotInLive(block: () -> Unit) {
        if (LiveStarter.isAlreadyInLive()) {
            view.showToast(R.string.profile_contents_play_block_on_air)
        } else {
            block()
        }
    }

    /**
     * Swaps one item while keeping its position, then pushes the whole copy to the view.
     */
    private fun replaceFeedAt(feeds: List<Feed>, index: Int, newFeed: Feed) {
        val newList = feeds.toMutableList()
        newList.removeAt(index)
        newList.add(index, newFeed)

        view.setRefreshing(newList.isEmpty())
        view.appendFeeds(newList)
    }

    /**
     * Requests the first page of the author's POST feeds, with no page token.
     */
    private fun createPostFeed(author: Author, it: Long): Single<Pair<List<Feed>, String?>> {
        return getFeeds.getDjFeeds(
            userId = author.id,
            nickname = author.nickname,
            profileUrl = author.profileUrl,
            isVerified = author.isVerified,
            type = CONTENT_POST,
        )
    }

    /**
     * Finds the post in the fetched page by contentId and gives it the edited post's media keys.
     * It then inserts the post at the top, or just below a pinned first item. If the page lacks
     * the post, nothing changes, and the page's token is discarded, leaving pageToken as it was.
     */
    private fun applyEditedPost(
        post: Post,
        feeds: List<Feed>,
        result: Pair<List<Feed>, String?>,
    ) {
        val (newList, _) = result

        val newFeed = newList.firstOrNull { it.contentId == post.id }
            ?.copy(
                media = post.media.map { it.key }
            )
            ?: return

        val oldList = feeds.toMutableList()
            .apply {
                // 고정된 피드가 있으면 그 다음에 추가
                val indexToInsert = if (feeds.isNotEmpty() && feeds[0].isPin) 1 else 0
                add(indexToInsert, newFeed)
            }

        view.setRefreshing(oldList.isEmpty())
        view.appendFeeds(oldList)
    }

    private fun logEditedPostError(e: Throwable) {
        Log.e(
            "[SPOON_FEED]",
            "[spoon][DjBoardPresenter] onFeedContentEdited.getFeeds - failed: ${e.toLogMessage()}",
            e
        )
    }

    /**
     * clear rather than dispose keeps the CompositeDisposable usable, so later calls can still add
     * subscriptions.
     */
    override fun unsubscribe() {
        disposable.clear()
    }

    /**
     * Content-type strings are compared with Feed.contentType and sent as request types; the
     * banner id tags lives joined from openTab.
     */
    companion object {
        private const val CONTENT_CAST = "CAST"
        private const val CONTENT_TALK = "TALK"
        private const val CONTENT_POST = "POST"
        private const val ID_DJ_BOARD_BANNER_LIVE = "dj_board_banner_live"
    }
}
