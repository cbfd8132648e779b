/*
 * Keeps a view's list of fixed managers and the follower search results shown below them.
 * managerMap holds the assigned managers keyed by user id. The managers list is what the view
 * displays: current managers first, then search results appended page by page. A search resets
 * paging, fetches followers for a query and then later pages by cursor, and drops users who are
 * already managers. Register and delete call the API first and then move the user within the
 * display list and the map. Rx work runs on io and results arrive on the main thread; each
 * subscription is added to the shared composite disposable, which destroy clears.
 */
package co.elvovik.live.manager

import android.util.Log
import api.SpoonApi
import net.api.SubscriptionApiService
import account.manager.AuthManager
import co.elvovik.core.model.http.ReqFixedManager
import co.elvovik.core.model.http.RespPassiveEffectBetween
import co.elvovik.domain.models.Author
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.api.ServerConfig2
import rx.RxSchedulers
import app.userlist.sponsor.SubscriptionUpdater
import app.util.onErrorThrowCompletable
import app.util.unwrapListWithCursor

class AddManagerPresenter(
    private val view: ManagerView,
    private val apiService: ServerConfig2,
    private val updateSubscribeInfo: SubscriptionUpdater,
    private val authManager: AuthManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ManagerPresenter {

    /**
     * Display list; the index passed to registerManager and deleteManager is a position in this
     * list.
     */
    private val managers: ArrayList<Author> = ArrayList()
    /**
     * Assigned managers by user id, so a duplicate id keeps one entry; its size drives the shown
     * count and isFull.
     */
    private val managerMap: HashMap<Int, Author> = HashMap()
    /**
     * Set while a search request is pending, so a second search or loadNext is ignored.
     */
    private var isLoading = false
    private var isLastPage = false
    /**
     * Cursor for the next results page; while it is null, the next search needs a non-blank query.
     */
    private var searchCursor: String? = null
    private var maxManagers = 0
    private var hasSubscriptionLimit = false
    private var searchDisposable: Disposable? = null

    companion object {
        private const val TAG = "[ladle][AddManagerPresenter]"
    }

    private fun getSpoonApi(): SpoonApi {
        return apiService.getMedia()
    }

    private fun getStoreApi(): SubscriptionApiService {
        return apiService.getStatus()
    }

    override fun getManagers(): List<Author> {
        return managerMap.values.toList()
    }

    override fun search(query: String) {
        // Removing from the composite disposes the pending search so its page is not appended
        // after the reset. isLoading is cleared by hand because doAfterTerminate does not run on
        // dispose.
        searchDisposable?.let { disposable.remove(it) }
        isLoading = false
        resetSearch()
        searchFollowers(query) {
            applySearchResults(it)
        }
    }

    override fun getManagerCount(): Int {
        return maxManagers
    }

    override fun updateCountState(hasLimit: Boolean, count: Int) {
        // With a limit, one extra slot is allowed: a count of 2 gives maxManagers 3.
        maxManagers = if (hasLimit) count + 1 else count
        hasSubscriptionLimit = hasLimit
    }

    override fun destroy() {
        disposable.clear()
    }

    override fun deleteManager(user: Author, index: Int) {
        getSpoonApi().removeManager(ReqFixedManager(user.id))
            .onErrorThrowCompletable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                {
                    restoreManager(index, user)
                },
                {
                    logDeleteError(it)
                }
            )
            .addTo(disposable)
    }

    override fun isFull(): Boolean {
        return if (hasSubscriptionLimit) {
            // With maxManagers 3, the list is full at three managers; without a limit, a single
            // manager fills it.
            managerMap.size >= maxManagers
        } else {
            managerMap.size >= 1
        }
    }

    override fun reset() {
        resetSearch()
        showEmptyState()
        view.showUsers(managers)
    }

    override fun isManager(userId: Int): Boolean {
        return managerMap.containsKey(userId)
    }

    override fun setManagers(items: ArrayList<Author>) {
        view.showProgress(true)
        items.forEach {
            putManager(it)
        }
        view.showManagerCount(managerMap.size)

        // Applicant ids are joined with commas, so ids 7 and 9 become "7,9". On failure, the items
        // are still listed, just without subscription badges.
        getStoreApi().getEffectBetweenUsersList(authManager.userId, applicant = items.joinToString(",") { it.id.toString() })
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .doAfterTerminate { hideLoading() }
            .subscribe(
                {
                    applyBadgeEffects(items, it)
                },
                {
                    Log.e(TAG, "setManagers() Error : ${it.message}", it)
                    managers += items
                    view.showUsers(managers)
                }
            )
            .addTo(disposable)
    }

    override fun registerManager(user: Author, index: Int) {
        getSpoonApi().addManager(ReqFixedManager(user.id))
            .onErrorThrowCompletable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                {
                    applyAssignment(index, user)
                },
                {
                    logAssignError(it)
                }
            )
            .addTo(disposable)
    }

    override fun loadNext() {
        if (!isLastPage) {
            searchFollowers {
                applySearchResults(it)
            }
        }
    }

    private fun restoreManager(index: Int, user: Author) {
        managers.removeAt(index)
        // Reinserts the user at the index saved when it was assigned, capped at the list size so
        // add cannot throw after the list shrank. For example, a saved index of 5 with 3 entries
        // puts the user at position 3, the end.
        managers.add(minOf(user.managerPrevIndex, managers.size), user)
        removeManager(user.id)
        view.showManagerCount(managerMap.size)
        view.showUsers(managers)
        showEmptyState()
    }

    private fun logDeleteError(e: Throwable) {
        Log.e(TAG, "deleteManager() Error : ${e.message}", e)
    }

    private fun filterNewAuthors(list: List<Author>): List<Author> {
        return list.filterNot {
            isManager(it.id)
        }
    }

    private fun hideLoading() {
        view.showProgress(false)
    }

    /**
     * For each effect, every item whose id matches its applicantId is marked, both in items and in
     * the map entry for that id.
     */
    private fun applyBadgeEffects(items: ArrayList<Author>, list: List<RespPassiveEffectBetween>) {
        list.forEach { effect ->
            items.forEachIndexed { index, author ->
                if (author.id == effect.applicantId) {
                    items[index].isSubscriptionUser = true
                    managerMap[author.id]?.isSubscriptionUser = true
                }
            }
        }
        managers += items
        view.showUsers(managers)
    }

    private fun putManager(user: Author) {
        managerMap[user.id] = user
    }

    private fun removeManager(userId: Int) {
        managerMap.remove(userId)
    }

    private fun resetSearch() {
        searchCursor = null
        isLastPage = false
        managers.clear()
        // Reseeds the display with the current managers, in map order.
        managers += getManagers()
    }

    private fun searchFollowers(query: String = "", action: (List<Author>) -> Unit) {
        // Returns without a request if logged out, already loading, or past the last page.
        if (!authManager.isLoggedIn() || isLoading || isLastPage) return
        view.showProgress(true)
        isLoading = true
        // A stored cursor fetches the next page and ignores the query; without one, the query
        // starts a new follower search.
        val searchRequest = searchCursor?.let {
            getSpoonApi().getFanAuthorsNext(it)
        } ?: run {
            if (query.isBlank()) {
                // No request is made here, so the loading state is undone directly.
                isLoading = false
                view.showProgress(false)
                return
            }
            getSpoonApi().getFollowers(authManager.userId, query)
        }
        searchDisposable = searchRequest.unwrapListWithCursor()
            .flatMap { (list, nextCursor) ->
                if (nextCursor.isBlank()) {
                    searchCursor = null
                    isLastPage = true
                } else {
                    searchCursor = nextCursor
                    isLastPage = false
                }
                // The list emitted by the updater is the one the action receives.
                updateSubscribeInfo.updateUsers(authManager.userId, list)
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .doAfterTerminate {
                isLoading = false
                view.showProgress(false)
            }
            .subscribe(
                {
                    action.invoke(it)
                },
                {
                    logSearchError(it)
                }
            )
            .addTo(disposable)
    }

    private fun logSearchError(e: Throwable) {
        Log.e(TAG, "searchMyFollowers() Error : ${e.message}", e)
    }

    private fun applySearchResults(list: List<Author>) {
        filterNewAuthors(list).apply {
            // If every result on the page is already a manager, the view shows the empty-search
            // state and the list is left as it is.
            if (isEmpty()) {
                view.showSearchEmpty(true)
            } else {
                managers += this
                view.showUsers(managers)
                view.showSearchEmpty(false)
            }
        }
    }

    private fun applyAssignment(index: Int, user: Author) {
        // Moves the user to the front and remembers its old index for restoreManager.
        managers.removeAt(index)
        managers.add(0, user)
        user.managerPrevIndex = index
        putManager(user)
        view.showManagerCount(managerMap.size)
        view.showUsers(managers)
    }

    private fun logAssignError(e: Throwable) {
        Log.e(TAG, "assignManager() Error : ${e.message}", e)
    }

    private fun showEmptyState() {
        // The empty state is shown only when there are no managers and no results at all.
        if (managerMap.isEmpty() && managers.isEmpty()) {
            view.showEmptyFixedManager()
        }
    }
}
