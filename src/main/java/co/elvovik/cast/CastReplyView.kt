/*
 * Shows a paged list of text replies for one SpoonItem and keeps SpoonReplyPoller pointed at the
 * first item in the list. init must run before any other member is used, since it sets the stream
 * type and item and creates the adapter. loadReply fetches a page by cursor on the io scheduler
 * and, when logged in, drops replies reported by the current user. It then appends them on the
 * main scheduler and records the next cursor. The scroll listener both re-targets the poller and
 * requests the next page as the end of the list nears.
 */
package co.elvovik.cast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.SpoonReplyPoller
import co.elvovik.StreamType
import co.elvovik.model.SpoonItem
import co.elvovik.model.TextReplyItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import rx.RxSchedulers
import app.api.ServerConfig2
import app.util.getDimensionSize
import app.util.unwrapListWithCursor

/**
 * 미디어 사이드 텍스트 댓글 부분
 */
class CastReplyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CastReplyViewHiltBase(context, attrs, defStyle) {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Every loadReply subscription is added here, so reload and cancelPending can stop them all at
     * once.
     */
    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var spoonType: StreamType
    private lateinit var spoonItem: SpoonItem
    /**
     * Cursor for the next page; stays null until the first page succeeds.
     */
    private var nextPage: String? = null
    /**
     * Set when the server returns a blank cursor; once true, loadReply does nothing.
     */
    private var _endReached = false
    /**
     * Blocks overlapping fetches; reset on success, on error, or by cancelPending.
     */
    private var isLoading = false
    var onUpdate: ((List<TextReplyItem>) -> Unit)? = null

    private lateinit var adapter: TextReplyAdapter

    private val recyclerManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context).apply { stackFromEnd = true }
    }

    private val recyclerReply: RecyclerView by lazy {
        RecyclerView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Handed to the adapter in init; each change here is followed by a notify call on that
     * adapter.
     */
    var replyItems: MutableList<TextReplyItem> = mutableListOf()

    private fun onScrolledFar() {
        // 리스트 맨위 아이템 갱신 있을경우 텍스트 폴러에 등록해서 댓글을 받아온다
        if (replyItems.isNotEmpty())
            SpoonReplyPoller.getInstance().setTarget(spoonType, spoonItem, replyItems[0])
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Vertical moves of 10 px or less do not re-target the poller.
            if (Math.abs(dy) > 10) {
                onScrolledFar()
            }
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.apply {
                val pos = findLastVisibleItemPosition()
                recyclerReply.adapter?.let {
                    // Fires only when exactly five items lie beyond the last visible one, e.g. 30
                    // items with position 25 visible gives 30 - 25 = 5 and loads nextPage.
                    if (it.itemCount - pos == 5) {
                        loadReply(nextPage)
                    }
                }
            }
        }
    }

    private fun setupRecycler() {
        recyclerManager.reverseLayout = true
        recyclerReply.layoutManager = recyclerManager
        recyclerReply.addOnScrollListener(scrollListener)
        recyclerReply.adapter = adapter
        val padding = recyclerReply.context.getDimensionSize(R.dimen.base_margin_small_x)
        recyclerReply.setPadding(0, padding, 0, padding)
        recyclerReply.clipToPadding = false
    }

    fun setOptionMenuListener(onSelectedOptionMenu: (Int) -> Unit) {
        adapter.setItemLongClickListener(onSelectedOptionMenu)
    }

    fun init(spoonType: StreamType, spoonItem: SpoonItem) {
        this.spoonType = spoonType
        this.spoonItem = spoonItem
        addView(recyclerReply, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter = TextReplyAdapter(replyItems, recyclerReply)
        setupRecycler()
    }

    fun isEmpty() = replyItems.isEmpty()

    private fun scrollTo(smooth: Boolean = false) {
        if (smooth) {
            recyclerReply.smoothScrollToPosition(0)
        } else {
            recyclerReply.scrollToPosition(0)
        }
    }

    private fun appendReplies(replies: List<TextReplyItem>) {
        val prevEmpty = replyItems.isEmpty()
        replyItems.addAll(replies)
        recyclerReply.adapter?.notifyDataSetChanged()
        // On the first page the list is jumped to position 0.
        if (prevEmpty) {
            scrollTo()
        }
        // Receives the whole list, not just the new page.
        onUpdate?.invoke(replyItems)
    }

    fun loadReply(cursor: String? = null) {
        // 마지막 페이지이거나 데이터를 로딩중이면 로드하지 않는다.
        if (_endReached || isLoading) return

        isLoading = true
        // A null or blank cursor means the first page, fetched by the item id; any other cursor
        // continues from it.
        val observable = if (cursor.isNullOrBlank()) {
            spoonServerRepo.media.getTextReplies(spoonItem.id)
        } else {
            spoonServerRepo.media.getTextRepliesNext(cursor)
        }
        observable
            .unwrapListWithCursor()
            .map<Pair<List<TextReplyItem>, String>> { (replies, nextCursor) ->
                if (authManager.isLoggedIn) {
                    val result = mutableListOf<TextReplyItem>()
                    val userId = authManager.userId
                    for (r in replies) {
                        if (!r.isReport(userId)) {
                            result.add(r)
                        }
                    }
                    return@map result to nextCursor
                } else {
                    return@map replies to nextCursor
                }
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { (replies, nextCursor) ->
                    appendReplies(replies)
                    nextPage = nextCursor
                    // A blank cursor ends paging.
                    _endReached = nextCursor.isBlank()
                    isLoading = false
                },
                {
                    // Only the loading flag is reset on error, so a later scroll or call can retry
                    // the same cursor.
                    isLoading = false
                }
            ).addTo(disposable)
    }

    fun onItemLongClick(item: TextReplyItem) {
        // Uses equals, so an item already in the list is not added twice.
        if (replyItems.contains(item)) return

        replyItems.add(0, item) // 맨위에 추가
        // The inserted item becomes the poller's target.
        SpoonReplyPoller.getInstance().setTarget(spoonType, spoonItem, replyItems[0])
        recyclerReply.adapter?.notifyItemInserted(0)
    }

    fun removeReply(removeItem: TextReplyItem) {
        // The position is taken before removal, because notifyItemRemoved needs it; -1 means
        // absent and nothing changes.
        replyItems.indexOf(removeItem).also { pos ->
            if (pos != -1) {
                replyItems.remove(removeItem)
                recyclerReply.adapter?.notifyItemRemoved(pos)
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getReply(position: Int) = replyItems[position]

    /** True while a page of replies is being fetched. */
    fun hasPending() = isLoading

    /** Drops the fetch in flight so the next loadReply can run; item is not used. */
    fun cancelPending(item: TextReplyItem?) {
        reload()
        // Disposed subscriptions never reach their success or error callbacks, so the flag has to
        // be cleared here or loadReply would stay blocked.
        isLoading = false
    }

    fun reload() {
        // Disposes every load subscription but keeps the container usable for later loads; it does
        // not reset isLoading on its own.
        disposable.clear()
    }
}
