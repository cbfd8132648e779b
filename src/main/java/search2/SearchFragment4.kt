/*
 * Shows hashtag search results in a RecyclerView and opens a hashtag screen when a result is
 * tapped. The fragment is the presenter's HashtagListCallback. The presenter is built lazily from
 * the injected use case, schedulers and disposable, and it pushes full lists through setHashtags
 * and further pages through appendHashtags. The presenter is created with each view and destroyed
 * with it, while the adapter and scroll listener are lazy fragment fields that outlive any single
 * view.
 */
package search2

import account.manager.ExploreUsecase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentSearchAfterTagBinding
import app.util.createIntent
import app.util.scrollToTop
import co.elvovik.R
import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.hashtag.view.HashtagActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import adapters.EndlessScrollListener
import search3.HashtagListCallback
import search3.LoadingView as HashtagListPresenter
import search.presenter.SearchAfterDjPresenter
import search.ui.HashtagAdapter

@AndroidEntryPoint
class SearchFragment4 : Hilt_SearchFragment4(), HashtagListCallback {
    private var _binding: FragmentSearchAfterTagBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private val presenter: HashtagListPresenter by lazy {
        SearchAfterDjPresenter(this, searchUseCase, rxSchedulers, disposable)
    }
    private val adapter: HashtagAdapter by lazy {
        HashtagAdapter(onItemClicked = { item ->
            activity?.let {
                // A missing tag name falls back to an empty string, and the first argument is
                // passed as null.
                val hashtag = Hashtag(null, item.hashTag ?: "")
                it.startActivity(it.createIntent<HashtagActivity>("hashtag" to hashtag))
                it.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
            }
        })
    }
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        // Built with SPAN_COUNT and presenter::showLoading as its callback, so the presenter is
        // asked to load when the listener fires.
        EndlessScrollListener(SPAN_COUNT, presenter::showLoading)
    }

    companion object {
        private const val SPAN_COUNT = 8
    }

    override fun setHashtags(items: List<RespSearchedHashtag>) {
        // Passes whether the new list is empty to the binding before the adapter's items are
        // replaced.
        binding.setEnabled(items.isEmpty())
        adapter.setItems(items)
    }

    override fun appendHashtags(items: List<RespSearchedHashtag>) {
        adapter.addItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSearchAfterTagBinding.inflate(inflater, container, false)
        presenter.create()

        return binding.root
    }

    override fun onDestroyView() {
        // The listener is a lazy fragment field reused by the next view, so it is detached here
        // and is not left attached to the old list.
        binding.list.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.destroy()
        // Cleared last, since the steps above still read binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callbacks hold on to this binding instance, not the fragment's current one
        binding.run {
            list.adapter = adapter
            list.addOnScrollListener(scrollListener)
            list.run { postDelayed({ scrollToTop() }, 100L) }
            swipeRefresh.setOnRefreshListener {
                presenter.refresh()
                // The refresh spinner is cleared right after the request starts rather than when
                // results arrive.
                swipeRefresh.isRefreshing = false
            }
        }

        presenter.hideLoading()
    }
}
