/*
 * Shows user search results in a paged list and serves as the callback for a SearchUserPresenter,
 * which is built from this fragment and the injected use case, schedulers and disposable
 * container. The presenter delivers the first page through setUsers and later pages through
 * appendUsers. The scroll listener is given presenter.showLiveEnd, and swipe-to-refresh calls
 * presenter.refresh. The presenter is created in onCreateView, asked to hideLiveLoading after the
 * list is wired, and destroyed before super.onDestroyView.
 */
package search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account.manager.ExploreUsecase
import adapters.EndlessScrollListener
import app.databinding.SearchAfterDjBinding
import app.util.scrollToTop
import co.elvovik.core.model.search.SearchUser
import search3.LiveEndView
import search3.SearchUserListCallback
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import search.presenter.SearchUserPresenter
import rx.RxSchedulers
import search.ui.SearchUserAdapter

/**
 * 유저 검색 결과 화면을 담당하는 Fragment입니다.
 *
 * @property presenter 유저 검색 결과를 관리하는 Presenter 인터페이스의 구현체입니다.
 *
 * @property userAdapter 유저 목록을 표시할 어댑터입니다.
 * - `SearchUserAdapter` 타입의 인스턴스입니다.
 *
 * @property endlessScrollListener 유저 목록 무한 스크롤을 처리하는 리스너입니다.
 * - `EndlessScrollListener`를 사용하며, 스크롤 시 `presenter.searchDjMore`를 호출합니다.
 */
@AndroidEntryPoint
internal class SearchUserFragment : HiltSearchMenuFragment(), SearchUserListCallback {

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Valid only between onCreateView and onDestroyView, and getBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: SearchAfterDjBinding? = null

    private val presenter: LiveEndView by lazy {
        SearchUserPresenter(this, searchUseCase, rxSchedulers, disposable)
    }

    private val userAdapter: SearchUserAdapter by lazy {
        SearchUserAdapter()
    }

    private val endlessScrollListener: RecyclerView.OnScrollListener by lazy {
        EndlessScrollListener(PREFETCH_COUNT, presenter::showLiveEnd)
    }

    override fun setUsers(items: List<SearchUser>) {
        // An empty result passes true to the binding's setRefreshing and a non-empty one passes
        // false, before the adapter's items are replaced.
        getBinding().setRefreshing(items.isEmpty())
        userAdapter.setItems(newItems = items)
    }

    override fun appendUsers(items: List<SearchUser>) {
        userAdapter.addItems(newItems = items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchAfterDjBinding.inflate(inflater, container, false)
        presenter.create()
        return getBinding().root
    }

    override fun onDestroyView() {
        // Removed while the binding still exists, because the lazily created listener is reused by
        // the next view.
        getBinding().listView.removeOnScrollListener(endlessScrollListener)
        presenter.destroy()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().apply {
            listView.adapter = userAdapter
            listView.addOnScrollListener(endlessScrollListener)
            // The scroll reset runs 100 ms later, after the adapter has been attached.
            listView.postDelayed({ listView.scrollToTop() }, 100)
            refreshLayout.setOnRefreshListener {
                presenter.refresh()
                refreshLayout.isRefreshing = false
            }
        }

        presenter.hideLiveLoading()
    }

    private fun getBinding(): SearchAfterDjBinding = checkNotNull(binding)

    companion object {

        // Handed to EndlessScrollListener together with presenter::showLiveEnd.
        private const val PREFETCH_COUNT = 8
    }
}
