/*
 * Shows the user's gift code history as a paged list with pull-to-refresh inside a dialog
 * fragment, and the presenter fills it through the GiftCodeListView callbacks. onViewCreated
 * connects the RecyclerView and the refresh layout, then calls presenter.onPause(), which is the
 * same callback the scroll listener is given. A swipe calls presenter.onResume() instead. The
 * presenter answers with showGiftCodes, which replaces the list, appendGiftCodes, which adds to
 * it, or showEmpty, and the fragment unsubscribes it in onDestroyView.
 */
package co.elvovik.giftcode.view

import adapters.EndlessScrollListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerConfig2
import app.databinding.FragmentGiftcodeRecordBinding
import app.giftcode.GiftCodeListView
import app.giftcode.ViewLifecycle
import co.elvovik.R
import co.elvovik.core.model.RespGiftCodeRecord
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import presenter.SpoonItemsPresenter as GiftCodeHistoryPresenter
import rx.RxSchedulers

class GiftCodeHistoryFragment : GiftCodeBaseDialogFragment(), GiftCodeListView {
    @Inject
    lateinit var spoonServerRepo: ServerConfig2
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable

    private lateinit var binding: FragmentGiftcodeRecordBinding

    /**
     * Created on first access, which happens when initView builds scrollListener from the bound
     * reference presenter::onPause, so the injected fields must be set before onViewCreated runs;
     * the instance outlives a destroyed view.
     */
    private val presenter: ViewLifecycle by lazy {
        GiftCodeHistoryPresenter(this, spoonServerRepo, rxSchedulers, disposable)
    }
    private val adapter: GiftCodeRecordAdapter by lazy {
        GiftCodeRecordAdapter()
    }
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        EndlessScrollListener(PAGE_SIZE, presenter::onPause)
    }

    /**
     * Hides the refresh spinner as soon as presenter.onResume() returns, not when new items arrive
     * through showGiftCodes.
     */
    private val refreshHistory: () -> Unit = {
        presenter.onResume()
        binding.swipeRefresh.isRefreshing = false
    }

    private fun initView() {
        binding.recyclerView.also {
            it.adapter = adapter
            // When the drawable resolves to null, no decoration is added and the list shows
            // without separators.
            ContextCompat.getDrawable(it.context, R.drawable.divider_giftcode_record)?.let { divider ->
                val dividerItemDecoration = DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(divider)
                it.addItemDecoration(dividerItemDecoration)
            }
        }
        binding.recyclerView.addOnScrollListener(this.scrollListener)
        binding.swipeRefresh.setOnRefreshListener(this.refreshHistory)
    }

    override fun showGiftCodes(giftCodes: List<RespGiftCodeRecord>) {
        // loading follows whether this batch is empty. New items replace the adapter's
        // existing contents.
        binding.setLoading(giftCodes.isEmpty())
        adapter.clearItems()
        adapter.addItems(giftCodes)
    }

    /**
     * Keeps the current items and adds the batch after them, unlike showGiftCodes.
     */
    override fun appendGiftCodes(giftCodes: List<RespGiftCodeRecord>) {
        adapter.addItems(giftCodes)
    }

    /**
     * Empties the list without changing the loading flag.
     */
    override fun showEmpty() {
        adapter.clearItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGiftcodeRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(this.scrollListener)
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        presenter.onPause()
    }

    override fun hideProgress() {
        binding.setLoading(false)
    }

    companion object {
        /**
         * Handed to EndlessScrollListener together with the presenter callback.
         */
        const val PAGE_SIZE = 8

        fun newInstance(): GiftCodeHistoryFragment {
            return GiftCodeHistoryFragment()
        }
    }
}
