/*
 * Shows cast search results in a RecyclerView and acts as the view callback for a
 * SearchAfterCastPresenterImpl, which is built from this fragment and the injected event bus, use
 * case, schedulers and disposable container. The presenter pushes data in through setCasts,
 * appendCasts, setTotalCount and addCast. User actions go back to it through swipe-to-refresh,
 * scroll paging and the preview action. The presenter is created in onCreateView, told to
 * hideLoading once the list is wired in onViewCreated, and destroyed in onDestroyView before the
 * binding is cleared.
 */
package search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adapters.EndlessScrollListener
import app.databinding.SearchAfterCastBinding
import app.events.EventBus
import app.ui.cells.CastRankingAdapter
import app.util.scrollToTop
import account.manager.ExploreUsecase
import co.elvovik.cast.CastLauncher
import co.elvovik.domain.models.CastItem
import co.elvovik.home.main.view.CastPreviewSheet
import search3.CastListCallback
import search3.RefreshableView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import search.presenter.SearchAfterCastPresenterImpl
import rx.RxSchedulers

/**
 * 캐스트 검색 결과 화면을 담당하는 Fragment입니다.
 *
 * @property presenter 캐스트 검색 결과를 관리하는 Presenter 인터페이스의 구현체입니다.
 *
 * @property castAdapter 캐스트 목록을 표시할 어댑터입니다.
 * - `CastRankingAdapter` 타입의 인스턴스로, 캐스트 아이템 클릭 및 추가 클릭 동작을 정의합니다.
 *
 * @property endlessScrollListener 캐스트 목록 무한 스크롤을 처리하는 리스너입니다.
 * - `EndlessScrollListener`를 사용하며, 스크롤 시 `presenter.searchMore`를 호출합니다.
 */
@AndroidEntryPoint
internal class CastSearchFragment : HiltSearchResultFragment(), CastListCallback {

    /**
     * Hilt fills these lateinit fields before the view is created, and the lazy presenter reads
     * them on first access, so using the presenter earlier would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: SearchAfterCastBinding? = null

    private val presenter: RefreshableView by lazy {
        SearchAfterCastPresenterImpl(this, rxEventBus, searchUseCase, rxSchedulers, disposable)
    }

    private val castAdapter: CastRankingAdapter by lazy {
        // A row tap opens the cast by its id, while the preview action only hands the id to
        // presenter.setPage and opens nothing here.
        CastRankingAdapter(
            onClick = { castItem ->
                CastLauncher.showSearchCastById(requireActivity(), castItem.id)
            },
            onClickPreview = { castItem ->
                presenter.setPage(castItem.id)
            },
        )
    }

    private val endlessScrollListener: RecyclerView.OnScrollListener by lazy {
        // This single listener instance lives as long as the fragment, not the view, so
        // onDestroyView detaches it from each RecyclerView it was added to.
        EndlessScrollListener(PREFETCH_COUNT, presenter::showLoading)
    }

    /**
     * An empty list passes true to the binding's setRefreshing and a non-empty one passes false,
     * and then the items replace the adapter's contents.
     */
    override fun setCasts(items: List<CastItem>) {
        getBinding().setRefreshing(items.isEmpty())
        castAdapter.setItems(items)
    }

    override fun appendCasts(items: List<CastItem>) {
        castAdapter.addItems(items)
    }

    override fun setTotalCount(totalCount: Int) {
        castAdapter.removeItemById(totalCount)
    }

    /**
     * Does nothing when the host activity is missing or is not an AppCompatActivity.
     */
    override fun addCast(cast: CastItem) {
        (activity as? AppCompatActivity)?.let { activity ->
            CastPreviewSheet.newInstance(cast = cast).showSheet(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchAfterCastBinding.inflate(inflater, container, false)
        presenter.create()
        return getBinding().root
    }

    override fun onDestroyView() {
        // The listener is detached first because getBinding would throw once binding is set to
        // null below.
        getBinding().recyclerView.removeOnScrollListener(endlessScrollListener)
        super.onDestroyView()
        presenter.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().apply {
            recyclerView.adapter = castAdapter
            recyclerView.addOnScrollListener(endlessScrollListener)
            // Scrolls to the top 100 ms later, after the adapter and listener have been attached.
            recyclerView.postDelayed({ recyclerView.scrollToTop() }, 100)
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner is cleared right after refresh is requested, so it does not wait for
                // new data to arrive.
                presenter.refresh()
                swipeRefreshLayout.isRefreshing = false
            }
        }

        presenter.hideLoading()
    }

    private fun getBinding(): SearchAfterCastBinding = checkNotNull(binding)

    companion object {

        // Passed to EndlessScrollListener together with presenter::showLoading.
        private const val PREFETCH_COUNT = 8
    }
}
