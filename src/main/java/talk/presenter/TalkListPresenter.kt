/*
 * Drives a paged talk list for one TalkListType. applyFilter sets the type and loads the first
 * page, loadMore appends pages by cursor, and refresh reloads page one. All three paths share the
 * loading flag and nextCursor. nextCursor starts as an empty string, is replaced by the cursor
 * each response returns, and null means no further pages. applyFilter must run before refresh or
 * any update_refresh event, since reading the lateinit listType earlier throws.
 */
package talk.presenter

import android.util.Log
import account.manager.TalkHomeUsecase
import app.talk.feed.TalkListType
import app.talk.view.TalkFilterView
import app.talk.view.TalkListUpdateView
import app.talkhome.event.TalkHomeEventBus
import app.talkhome.event.TalkHomeEventData
import co.elvovik.domain.models.TalkItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import ui.base.EventBus
import ui.base.SpoonEventData

class TalkListPresenter(
    private val view: TalkListUpdateView,
    private val spoonBus: EventBus,
    private val talkBus: TalkHomeEventBus,
    private val talkUseCase: TalkHomeUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : TalkFilterView {
    private lateinit var listType: TalkListType
    /**
     * Stops loadList and loadMore from starting while a request is pending; refresh sets it but
     * does not check it.
     */
    private var loading: Boolean = false
    /**
     * An empty string asks for the first page; null, stored from a response, stops further paging.
     */
    private var nextCursor: String? = ""

    override fun applyFilter(type: TalkListType) {
        listType = type
        // Resetting lets a new filter load even after the previous type ran out of pages, since
        // loadList refuses a null cursor.
        nextCursor = ""
        loadList()
    }

    override fun create() {
        talkBus.getEvents()
            .subscribe { onTalkEvent(it) }
            .addTo(disposable)

        spoonBus.observable
            .subscribe { onSpoonEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun loadMore() {
        // Returns when the last response carried no next cursor.
        val cursor = nextCursor ?: return
        if (loading || isCursorEmpty()) return
        loading = true

        talkUseCase
            .getTalksNextPage(cursor)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onLoadMoreFinished() }
            .subscribe(
                { onMoreLoaded(it) },
                { onLoadMoreError(it) }
            )
            .addTo(disposable)
    }

    override fun refresh() {
        nextCursor = ""
        // Blocks loadMore and loadList until onRefreshFinished clears it; this path never calls
        // setRefreshing.
        loading = true

        talkUseCase
            .getTalksByType(listType)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onRefreshFinished() }
            .subscribe(
                { onRefreshLoaded(it) },
                { onRefreshError(it) }
            )
            .addTo(disposable)
    }

    private fun loadList() {
        if (loading || isCursorEmpty()) return
        showLoading()
        talkUseCase
            .getTalksByType(listType)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onLoadFinished() }
            .subscribe(
                { onListLoaded(it) },
                { onListError(it) }
            )
            .addTo(disposable)
    }

    private fun onSpoonEvent(event: SpoonEventData) {
        // 2 is the move-to-top event
        if (event.event == 2) {
            view.moveTop()
        }
    }

    private fun onTalkEvent(event: TalkHomeEventData) {
        // update_refresh from the home screen reloads this list from page one rather than reading
        // the broadcast TalkHome.
        when (event.event) {
            "update_refresh" -> refresh()
            "destroy_view" -> destroy()
        }
    }

    private fun onListLoaded(result: Pair<List<TalkItem>, String?>) {
        view.setItems(result.first)
        // Example: a result of (items, "abc") makes the next loadMore fetch with "abc", and
        // (items, null) makes later loadMore calls return at once.
        nextCursor = result.second
    }

    private fun onListError(e: Throwable) {
        // nextCursor keeps its previous value here, so after applyFilter it stays "" and a later
        // load can still run.
        view.setItems()
        Log.e("[KETTLE_LIVE_TALK]", "Talk List loadItem failed : ${e.message}", e)
    }

    private fun onMoreLoaded(result: Pair<List<TalkItem>, String?>) {
        view.appendItems(result.first)
        nextCursor = result.second
    }

    private fun onLoadMoreError(e: Throwable) {
        // The cursor is left unchanged, so the next loadMore retries the same page.
        Log.e("[KETTLE_LIVE_TALK]", "Talk List loadMore failed : ${e.message}", e)
    }

    private fun onRefreshLoaded(result: Pair<List<TalkItem>, String?>) {
        view.setItems(result.first)
        nextCursor = result.second
    }

    private fun onRefreshError(e: Throwable) {
        view.setItems()
        Log.e("[KETTLE_LIVE_TALK]", "Talk List refresh failed : ${e.message}", e)
    }

    private fun showLoading() {
        loading = true
        view.setRefreshing(true)
    }

    private fun hideLoading() {
        loading = false
        view.setRefreshing(false)
    }

    private fun onLoadFinished() {
        hideLoading()
    }

    private fun onLoadMoreFinished() {
        hideLoading()
    }

    private fun onRefreshFinished() {
        // Only the flag is cleared, because refresh never turned the refreshing indicator on.
        loading = false
    }

    /**
     * Only null counts as empty; an empty string still allows a load.
     */
    private fun isCursorEmpty() = nextCursor == null
}
