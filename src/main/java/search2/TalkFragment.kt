/*
 * Shows a paged list of talk search results. The lazily built presenter calls back through
 * TalkPagingCallback to replace, append or remove talks in the adapter. An endless scroll listener
 * calls presenter.searchMore, and pull to refresh calls presenter.refresh. The presenter is
 * created in onCreateView and destroyed in onDestroyView. The scroll listener is added in
 * onViewCreated and removed in onDestroyView, before the binding is cleared.
 */
package search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account.manager.ExploreUsecase
import adapters.EndlessScrollListener
import app.databinding.SearchAfterTalkBinding
import app.events.EventBus
import app.talk.TalkAdapter
import app.util.scrollToTop
import co.elvovik.domain.models.TalkItem
import co.elvovik.talk.TalkManager
import search3.ReloadableView
import search3.TalkPagingCallback
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import search.presenter.SearchAfterTalkPresenter

class TalkFragment : HiltTalkFragment(), TalkPagingCallback {

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built once per fragment instance, so a recreated view calls create() again on the same
     * presenter.
     */
    private val presenter: ReloadableView by lazy {
        SearchAfterTalkPresenter(
            this, searchUseCase, rxEventBus, rxSchedulers, disposable
        )
    }
    private val talkAdapter: TalkAdapter by lazy {
        TalkAdapter { talk -> TalkManager.loadTalkDetail(activity, talk.id) }
    }

    /**
     * Built lazily so the exact instance added in onViewCreated is the one removed in
     * onDestroyView. It is given 16 and presenter::searchMore.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        EndlessScrollListener(16, presenter::searchMore)
    }

    private var binding: SearchAfterTalkBinding? = null

    private val binder get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SearchAfterTalkBinding.inflate(inflater, container, false)
        presenter.create()
        return binder.root
    }

    override fun onDestroyView() {
        // Removed first, while binder is still non-null.
        binder.resultList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.run {
            resultList.adapter = talkAdapter
            resultList.addOnScrollListener(scrollListener)
            resultList.run {
                // The scroll back to the top runs 100 ms later on the list's queue.
                postDelayed({
                    scrollToTop()
                }, 100)
            }
            refreshLayout.setOnRefreshListener { onRefresh(this) }
        }

        // Called only after the list, the scroll listener and the refresh listener are wired.
        presenter.hideLoadingState()
    }

    override fun setTalks(items: List<TalkItem>) {
        // The binding's search-enabled flag is true only when the new list has no talks.
        binder.setSearchEnabled(items.isEmpty())
        talkAdapter.replaceItems(items)
    }

    override fun setTalkCount(count: Int) {
        // The received value is passed to the adapter as an item id to remove.
        talkAdapter.removeItemById(count)
    }

    override fun appendTalks(items: List<TalkItem>) {
        talkAdapter.addTalks(items)
    }

    private fun onRefresh(binding: SearchAfterTalkBinding) {
        // The refresh spinner is reset right after the request is sent, without waiting for the
        // new results.
        presenter.refresh()
        binding.refreshLayout.run { isRefreshing = false }
    }

    companion object
}
