/*
 * Shows a refreshable, endlessly scrolling list of subscription users for one status. The activity
 * is the SubscriptionListSink that a SubsDetailPresenter pushes results and loading states into.
 * Rows passed in the intent appear at once. Scrolling calls presenter.fetch, pull-to-refresh calls
 * presenter.refresh, and a deletion confirmed in DeletableSubsAdapter goes to
 * presenter.removeItem. The presenter and adapter are lazy and read the injected lateinit fields,
 * so injection must be done before onCreate first touches them. onDestroy detaches scrolling and
 * disposes the presenter.
 */
package co.elvovik.subscribe.view

import adapters.EndlessScrollListener
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.api.ServerConfig2
import co.elvovik.R
import co.elvovik.core.model.http.RespSubscriptionUser
import app.databinding.ActivityRefreshableListBinding
import javax.inject.Inject
import subscription.presenter.SubsDetailPresenter
import rx.RxSchedulers
import app.subscription.list.SubscriptionStatusView as SubscriptionListPresenter
import app.subscription.list.SubscriptionListSink
import app.util.AnimationUtils2

class SubsDetailActivity : SubsDetailBaseActivity(), SubscriptionListSink {

    private fun closeActivity(v: View) = finish()

    /**
     * The spinner is cleared right after the refresh is requested, so it does not wait for the
     * presenter's results.
     */
    private fun onRefreshRequested(binding: ActivityRefreshableListBinding) {
        presenter.refresh()
        binding.swipeRefresh.isRefreshing = false
    }

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable

    /**
     * SubscriptionListPresenter is an import alias of SubscriptionStatusView. The concrete
     * SubsDetailPresenter gets this activity as its sink, along with the injected repo, schedulers
     * and disposable.
     */
    private val presenter: SubscriptionListPresenter by lazy {
        SubsDetailPresenter(this, spoonServerRepo, rxSchedulers, disposable)
    }

    private val itemAdapter by lazy {
        DeletableSubsAdapter(this) { presenter.removeItem(it) }
    }
    private val scrollListener by lazy {
        EndlessScrollListener(8, presenter::fetch)
    }

    private lateinit var binding: ActivityRefreshableListBinding

    /**
     * This is re-read from the intent on every access. A missing intent or extra yields an empty
     * list.
     */
    private val subsItemsFromIntent: List<RespSubscriptionUser>
        get() = intent?.getParcelableArrayListExtra<RespSubscriptionUser>("subs_items") ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityRefreshableListBinding>(this, R.layout.activity_sub_detail)
        // The status is a string resource id, and it falls back to common_subscribed when the
        // intent or extra is missing.
        val subsStatus = intent?.getIntExtra("subs_status", R.string.common_subscribed) ?: R.string.common_subscribed
        val subsNext = intent?.getStringExtra("subs_next") ?: ""

        binding.run {
            firstImage.setOnClickListener(::closeActivity)
            secondText.setText(subsStatus)
            recyclerView.adapter = itemAdapter
            // Intent items are appended after the adapter is attached. appendSubscribers also sets
            // the loading flag from whether the list is still empty.
            appendSubscribers(subsItemsFromIntent)
            recyclerView.addOnScrollListener(scrollListener)
            swipeRefresh.setOnRefreshListener { onRefreshRequested(this@run) }
        }

        // The presenter receives the same status id that is shown in secondText.
        presenter.updateStatus(subsStatus, subsNext)
    }

    override fun onDestroy() {
        // The listener is removed before dispose so that a late scroll cannot ask a disposed
        // presenter to fetch.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        presenter.dispose()
        super.onDestroy()
    }

    override fun appendSubscribers(results: List<RespSubscriptionUser>) {
        itemAdapter.addItems(results)
        // Loading stays set while the adapter is empty, for example when the intent carried no
        // items and the first page was empty.
        binding.setLoading(itemAdapter.isEmpty())
    }

    override fun setSubscribers(results: List<RespSubscriptionUser>) {
        itemAdapter.addItems(results)
    }

    override fun showError() {
        // On error the list is emptied.
        itemAdapter.clearItems()
    }

    override fun showEmpty() {
        binding.setLoading(itemAdapter.isEmpty())
    }

    override fun showLoading() {
        AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
    }

    override fun hideLoading() {
        AnimationUtils2.fadeInImmediate(binding.progressBar)
    }
}
