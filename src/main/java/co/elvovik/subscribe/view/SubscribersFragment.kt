/*
 * Shows a paged, pull-to-refresh list of subscribers under a total-count title.
 * SubscribersPresenter is built lazily from the injected dependencies, loads the data and reports
 * back through the SubscriptionListView callbacks. initList replaces the list, showSubscriberPage
 * and showSubscribers append to it, and showError clears it. An EndlessScrollListener on the
 * RecyclerView calls presenter::stop as the user scrolls, swipe-to-refresh calls presenter.start,
 * and onViewCreated calls presenter.resume once the view is wired.
 */
package co.elvovik.subscribe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.core.model.http.RespSubscriptionUser
import app.subscription.list.SubscriptionLifecycle
import app.subscription.list.SubscriptionListView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentMySubscribersBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import adapters.EndlessScrollListener
import subscription.presenter.SubscribersPresenter
import app.api.ServerConfig2
import rx.RxSchedulers
import app.util.AnimationUtils2

/**
 * 구독자
 */
@AndroidEntryPoint
class SubscribersFragment : SubscriptionBaseFragment(), SubscriptionListView {

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private var _binding: FragmentMySubscribersBinding? = null
    /**
     * Lazy so that construction waits until Hilt has set the injected fields; the scroll listener
     * also reaches the presenter through this property.
     */
    private val presenter: SubscriptionLifecycle by lazy {
        SubscribersPresenter(this, spoonServerRepo, rxSchedulers, disposable)
    }
    private val adapter: SimpleSubsAdapter by lazy { SimpleSubsAdapter(requireActivity()) }
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        // SPAN_COUNT goes to the listener together with presenter::stop as its callback.
        EndlessScrollListener(SPAN_COUNT, presenter::stop)
    }

    private val binding: FragmentMySubscribersBinding get() = _binding!!

    companion object {

        private const val SPAN_COUNT = 8

        fun newInstance() = SubscribersFragment()
    }

    private fun initView() {
        binding.run {
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(scrollListener)
            swipeRefresh.setOnRefreshListener {
                presenter.start()
                // The refresh spinner is cleared as soon as start is called, not when the new data
                // arrives.
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun hideLoading() {
        AnimationUtils2.fadeOut(binding.progressBar)
    }

    override fun showLoading() {
        AnimationUtils2.fadeInThenShow(binding.progressBar, View.INVISIBLE)
    }

    override fun showSubscribers(list: List<RespSubscriptionUser>) {
        adapter.addItems(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMySubscribersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed through the binding before _binding is cleared on the last line,
        // because the getter throws once _binding is null.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        // The presenter is disposed before the base class tears down the view.
        presenter.dispose()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        presenter.resume()
    }

    override fun showError() {
        // A failure empties the list rather than keeping the rows already shown.
        adapter.clearItems()
    }

    /** Replaces the list with [list], e.g. an empty one after a failed first load. */
    override fun initList(list: List<RespSubscriptionUser>, isItemRangeInserted: Int) {
        // refreshing is set to true exactly when the new list is empty.
        binding.setRefreshing(list.isEmpty())
        adapter.setItems(list)
    }

    override fun showSubscriberPage(list: List<RespSubscriptionUser>, count: Int) {
        binding.run {
            setRefreshing(list.isEmpty())
            // count sets the title independently of list.size; for example, a page of 20 users
            // with count 135 shows 135.
            titleText.text = getString(R.string.common_total_participants, count)
            adapter.addItems(list)
        }
    }

}
