/*
 * Hosts a tabbed pager of search-result pages and a keyword list whose taps post an update_keyword
 * event on SearchEventBus. The view binding exists only between onCreateView and onDestroyView,
 * and the presenter is created and destroyed at those same two points. Through PagedCountView, the
 * presenter can refresh the pager adapter or make it jump to a given page.
 */
package search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import search3.PagedCountView
import search3.SearchBaseView
import app.databinding.FragmentSearchAfterBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.local.CountryManager
import search.presenter.SearchEventPresenterImpl
import search.SearchAfterPagerFactory
import search.SearchEventBus
import search.SearchHomeEventData as SearchHomeEvent

class SearchAfterFragment : BaseSearchFragment(), PagedCountView {

    private var binding: FragmentSearchAfterBinding? = null
    /**
     * Throws if read while no view exists, for example before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    @Inject
    lateinit var disposable: CompositeDisposable

    private val presenter: SearchBaseView by lazy {
        SearchEventPresenterImpl(this, disposable)
    }
    private val keywordAdapter: KeywordTextAdapter by lazy {
        KeywordTextAdapter {
            SearchEventBus.postEvent(SearchHomeEvent("update_keyword", it))
        }
    }

    override fun refresh() {
        val adapter = requireBinding.pager.adapter
        adapter?.notifyDataSetChanged()
    }

    override fun setCount(count: Int) {
        lifecycleScope.launch {
            // wait briefly before switching the page
            delay(100L)
            // The coroutine runs in the fragment's lifecycle scope, so it can resume after the
            // view is gone. The binding read then throws, and this catch swallows that error along
            // with any error from paging.
            try {
                requireBinding.pager.setCurrentItem(count, false)
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchAfterBinding.inflate(inflater, container ,false)

        presenter.create()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding) {
            pager.setAdapter(
                SearchAfterPagerFactory.createPagerAdapter(childFragmentManager)
            )
            // When this flag is set, swiping between pages is turned off.
            val disable = CountryManager.instance.isSaudiOnly
            pager.nonSwipeable = disable
            pager.setOffscreenPageLimit(1)

            resultList.setAdapter(keywordAdapter)

            tabs.setupWithViewPager(pager)
        }

        // The page index comes from the host activity's intent. A missing activity gives null and
        // a missing extra gives 0, and both leave the pager where it is.
        val seq = this.activity?.intent?.getIntExtra("start_sequence", 0)
        if (seq != null && seq != 0) {
            requireBinding.pager.setCurrentItem(seq, false)
        }
    }
}
