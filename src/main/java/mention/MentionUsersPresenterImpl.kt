/*
 * Loads the first page of followers or followings, then later pages by cursor, and passes results
 * to the view on the UI scheduler. One loading flag, shared by both kinds of request, keeps a
 * second request from starting while one runs, and doFinally clears it on success, error or
 * disposal. Each success stores the returned cursor for the next page. Every subscription goes
 * into the shared CompositeDisposable that unsubscribe disposes.
 */
package mention

import account.manager.AuthManager
import account.manager.UserRelationRepository
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.userlist.sponsor.FollowersLoader
import app.userlist.sponsor.FollowingLoader
import co.elvovik.R
import co.elvovik.user.userlist.UserList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class MentionUsersPresenterImpl (
    private val view: MentionUsersView,
    private val authManager: AuthManager,
    private val getFollowers: FollowersLoader,
    private val getFollowings: FollowingLoader,
    private val userUsecase: UserRelationRepository,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : MentionUsersPresenter {

    /**
     * Null or blank means no further page, so getUsersMore returns at once, including before the
     * first load finishes.
     */
    private var lastCursor: String? = null
    private var loading = false

    private fun clearLoading() {
        loading = false
    }

    private fun clearLoadingMore() {
        loading = false
    }

    private fun handleUsersLoaded(result: Pair<List<UserList>, String?>) {
        val (data, cursor) = result
        lastCursor = cursor
        view.showUsers(data)
    }

    private fun handleUsersError(throwable: Throwable) {
        "[orbit][MentionUsersPresenter] getUsers - failed: ${throwable.toLogMessage()}"
        // The error code becomes the single format argument of the failure message.
        view.showToast(
            R.string.result_failed_with_reason,
            throwable.code().toString()
        )
    }

    private fun handleUsersMoreLoaded(result: Pair<List<UserList>, String?>) {
        val (data, cursor) = result
        lastCursor = cursor
        view.appendUsers(data)
    }

    private fun handleUsersMoreError(throwable: Throwable) {
        "[orbit][MentionUsersPresenter] getUsersMore - failed: ${throwable.toLogMessage()}"
        view.showToast(
            R.string.result_failed_with_reason,
            throwable.code().toString()
        )
    }

    override fun getUsersMore() {
        if ((lastCursor ?: "").isBlank()) return

        if (loading) return
        loading = true
        userUsecase.getUserLists(lastCursor ?: "")
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally { clearLoadingMore() }
            .subscribe(
                ::handleUsersMoreLoaded,
                ::handleUsersMoreError
            )
            .addTo(disposable)
    }

    override fun loadUsers (usersType: String?) {
        usersType ?: return
        if (loading) return
        loading = true
        // Only the exact string "fan" picks followers; every other non-null type, including an
        // empty one, loads followings, both with the "active" argument.
        val request = if (usersType == "fan") {
                getFollowers.loadFollowers(authManager.getUserId(), "active")
            } else {
                getFollowings.loadFollowing(authManager.getUserId(), "active")
            }
            request
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally { clearLoading() }
            .subscribe(
                ::handleUsersLoaded,
                ::handleUsersError
            )
            .addTo(disposable)
    }

    override fun unsubscribe() {
        // Cancels every pending request, so the view gets no further callbacks from them.
        disposable.dispose()
    }
}
