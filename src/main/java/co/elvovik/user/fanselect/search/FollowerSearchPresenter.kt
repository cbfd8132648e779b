/*
 * Keeps the follower picker's state: the current list with each entry's selection flag, the cursor
 * URL of the next page, and a loading flag. search replaces the list with a nickname's first page,
 * and getFollowersMore appends the page at the cursor. Taps toggle selection in place. Every
 * change pushes a fresh copy of the whole list to the view. Requests run on the io scheduler and
 * deliver on main, and isLoading blocks a second request from either method until the first
 * finishes.
 */
package co.elvovik.user.fanselect.search

import account.manager.AuthManager
import api.SpoonApi
import co.elvovik.R
import app.error.mapping.code
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import app.api.ServerConfig2 as ServerConfig
import app.util.unwrapListWithCursor

class FollowerSearchPresenter(
    private val view: FollowerSearchContract.View,
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : FollowerSearchContract.Presenter {
    /**
     * Read on every access, so each request uses whatever media service the config holds at that
     * moment.
     */
    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.media

    /**
     * An empty or blank cursor means there is no further page, and getFollowersMore then does
     * nothing.
     */
    private var nextUrl = ""
    private val followerList: MutableList<Follower> = mutableListOf()
    /**
     * Shared by search and getFollowersMore. It is set on the calling thread and cleared in
     * doFinally, which also runs if the subscription is disposed.
     */
    private var isLoading = false

    override fun search(query: String) {
        // A search submitted while logged out, with an empty query, or while any page is loading
        // is dropped rather than queued.
        if (authManager.isLoggedIn && !isLoading && query.isNotEmpty()) {
            isLoading = true
            spoonApiService.getFollowers(
                id = authManager.userId,
                nickName = query,
            )
                .unwrapListWithCursor()
                .map {
                    // Null nicknames and profile URLs become empty strings.
                    val followers =
                        it.first.map { author ->
                            Follower(
                                id = author.id,
                                nickname = author.nickname.orEmpty(),
                                isOnAir = author.isOnAir,
                                profileUrl = author.profileUrl.orEmpty()

                            )
                        }
                    followers to it.second
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { isLoading = false }
                .subscribe({
                    val (followers, cursor) = it
                    // The new cursor replaces the old one, so later paging continues this query.
                    // Clearing the list also drops selections made in earlier results.
                    nextUrl = cursor
                    followerList.clear()
                    followerList.addAll(followers)
                    view.onFollowersLoaded(followers.toList())
                }, {
                    // On failure the list and cursor stay unchanged, and the error code is shown
                    // as the toast's single format argument.
                    view.showToast(
                        R.string.result_failed_with_reason,
                        it.code().toString(),
                    )
                })
                .addTo(disposable)
        }
    }

    override fun getFollowersMore() {
        if (nextUrl.isNotBlank() && !isLoading) {
            isLoading = true
            spoonApiService.getFollowerAuthorsNext(nextUrl)
                .unwrapListWithCursor()
                .map {
                    val followers =
                        it.first.map { author ->
                            Follower(
                                id = author.id,
                                nickname = author.nickname.orEmpty(),
                                isOnAir = author.isOnAir,
                                profileUrl = author.profileUrl.orEmpty()
                            )
                        }
                    followers to it.second
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { isLoading = false }
                .subscribe({
                    val (followers, cursor) = it
                    nextUrl = cursor
                    // Appends to the accumulated list. For example, 20 loaded followers plus a
                    // 20-item page gives the view all 40.
                    followerList.addAll(followers)
                    view.onFollowersLoaded(followerList.toList())
                }, {
                    view.showToast(
                        R.string.result_failed_with_reason,
                        it.code().toString(),
                    )
                })
                .addTo(disposable)
        }
    }

    override fun onClickFollower(follower: Follower) {
        // The entry is matched by id, and its new flag is the inverse of the tapped item's flag.
        // An id not in the list, for example after the search was closed, changes nothing.
        followerList.indexOfFirst {
            follower.id == it.id
        }.takeIf { it != -1 }?.let {
            followerList[it] = follower.copy(
                isSelected = !follower.isSelected
            )
            view.onFollowersLoaded(
                followers = followerList.toList()
            )
            // OK is enabled only while at least one follower is selected.
            view.enableOkButton(
                followerList.firstOrNull { it.isSelected } != null
            )
        } ?: return
    }

    override fun onClickOk() {
        // Ids are taken in list order, and an empty selection leaves the screen open.
        val followerIds = followerList.filter {
            it.isSelected
        }.map {
            it.id
        }
        if (followerIds.isNotEmpty()) {
            view.finishWithSelectedFollowers(followerIds)
        }
    }

    /**
     * Resets to the no-results state: empty list, no cursor and OK disabled.
     */
    override fun onClickSearchClose() {
        followerList.clear()
        nextUrl = ""
        view.onFollowersLoaded(followerList.toList())
        view.enableOkButton(false)
    }

    override fun unsubscribe() {
        disposable.dispose()
    }
}
