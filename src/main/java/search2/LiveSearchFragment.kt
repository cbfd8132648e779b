/*
 * Shows live items in a list with endless scrolling and pull-to-refresh, driven by a presenter
 * that calls back into showLive, setLives, appendLives and showToast. The presenter and the list's
 * adapter and scroll listener are built lazily from the injected fields and kept for the
 * fragment's lifetime. Each view, however, is set up and torn down on its own. The presenter is
 * created in onCreateView and destroyed in onDestroyView. The binding is valid only between those
 * two calls.
 */
package search2

import account.manager.ExploreUsecase
import adapters.EndlessScrollListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchAfterLiveBinding
import app.util.scrollToTop
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveStarter
import home.tabs.model.LiveListAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.ListenLiveUseCase
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import search3.LiveListCallback
import search3.LiveRefreshView as SearchLivePresenter
import search.presenter.SearchLivePresenterImpl
import toast.toast

class LiveSearchFragment : HiltLiveSearchFragment(), LiveListCallback {

    private var _binding: SearchAfterLiveBinding? = null

    /**
     * Reading this outside the view lifecycle throws, because _binding is null there.
     */
    private val binding: SearchAfterLiveBinding
        get() = _binding!!

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var getLives: ListenLiveUseCase

    /**
     * The presenter is built on first use, which is in onCreateView, so the injected fields must
     * be set by then.
     */
    private val presenter: SearchLivePresenter by lazy {
        SearchLivePresenterImpl(this, searchUseCase, getLives, rxSchedulers, disposable)
    }

    private val liveAdapter by lazy {
        // Tapping a live subscribes to it by id with the source "search_live"; the second callback
        // hands an item to the presenter.
        LiveListAdapter({ _, live -> LiveStarter.subscribeToLiveById(activity, live.id, "search_live") }, { item -> presenter.addLiveItem(item) })
    }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        // The listener is given SPAN_COUNT and the presenter's showLoading as its load-more
        // action.
        EndlessScrollListener(SPAN_COUNT, presenter::showLoading)
    }

    override fun showLive(live: LiveItem) {
        LivePreviewSheet.newInstance(live, "search")
            .showIn(activity as AppCompatActivity)
    }

    // LiveListCallback.setLives
    override fun setLives(items: List<LiveItem>) {
        // The loading state is set only when the new list is empty.
        binding.setLoading(items.isEmpty())
        liveAdapter.setItems(items)
    }

    // LiveListCallback.appendLives
    override fun appendLives(items: List<LiveItem>) {
        liveAdapter.addItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SearchAfterLiveBinding.inflate(inflater, container, false)
        presenter.create()
        return binding.root
    }

    override fun onDestroyView() {
        // The listener outlives the view and is added again to each new list in onViewCreated, so
        // it is removed here while the binding still exists.
        binding.rvList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.destroy()
        // The binding is cleared last, after everything that needs the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            rvList.adapter = liveAdapter
            rvList.addOnScrollListener(scrollListener)
            // The jump to the top is posted 100 ms later rather than run at once.
            rvList.postDelayed({
                rvList.scrollToTop()
            }, 100)
            srlRefresh.setOnRefreshListener {
                presenter.refresh()
                // The refresh spinner is turned off right after the request, without waiting for
                // the new results.
                srlRefresh.isRefreshing = false
            }
        }
        presenter.hideLoading()
    }

    override fun showToast(res: Int) {
        toast(res)
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
