/*
 * Shows recent search keywords through RecentSearchAdapter and forwards taps. A keyword tap goes
 * to searchCallback.showTitle, delete icons and the title tap go to the presenter, and taps on the
 * root or the footer call searchCallback.onBack. The presenter sends results back through the
 * TalkListCallback methods, which update the adapter and the binding's hasResults flag.
 * searchCallback has to be set in onAttach before any tap or callback that uses it arrives, and
 * the binding is valid only between onCreateView and onDestroyView.
 */
package search2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import live.player.view.MessageView
import search3.SearchContentsView
import search3.TalkListCallback
import app.databinding.RecentKeywordBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.live.model.SearchKeyword
import search.presenter.RecentKeywordPresenter
import rx.RxSchedulers
import account.manager.ExploreUsecase

class SearchFragment2 : BaseRecentKeywordFragment(), TalkListCallback {
    companion object

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built lazily, so the injected fields it takes are read only on first use.
     */
    private val presenter: SearchContentsView by lazy {
        RecentKeywordPresenter(this, searchUseCase, rxSchedulers, disposable)
    }
    /**
     * The host when it implements MessageView, else the fragment holding this one (SearchFragment).
     */
    private lateinit var searchCallback: MessageView
    private var binding: RecentKeywordBinding? = null
    private val requireBinding get() = binding!!

    private val keywordAdapter: RecentSearchAdapter by lazy {
        RecentSearchAdapter(
            onSelected = { searchCallback.showTitle(it) },
            onRemove = { presenter.removeKeyword(it) },
            onClickEmpty = { searchCallback.onBack() }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? MessageView ?: parentFragment as? MessageView)?.let { searchCallback = it }
    }

    override fun showSearchError(keyword: String) {
        keywordAdapter.removeKeyword(keyword)
        requireBinding.apply {
            // The failed keyword is dropped, and the flag is true only when no keywords remain.
            setHasResults(keywordAdapter.isItemsEmpty())
        }
    }

    override fun hideLoading() {
        keywordAdapter.clearItems()
        requireBinding.apply {
            setHasResults(true)
        }
    }

    override fun showTalks(keywords: List<SearchKeyword>) {
        requireBinding.apply {
            // The flag is set before the list is replaced, and it is true when the list is empty.
            setHasResults(keywords.isEmpty())
            keywordAdapter.setItems(keywords)
        }
    }

    override fun showTalk(keyword: SearchKeyword) {
        keywordAdapter.addItem(keyword)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecentKeywordBinding.inflate(inflater, container, false)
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
            rootLayout.setOnClickListener { this@SearchFragment2.onSearchClick(it) }
            keywordTitle.setOnClickListener { onClearClick(it) }

            with(keywordList) {
                setAdapter(keywordAdapter)
            }
            // The keyword list is requested only after the adapter has been attached to
            // keywordList.
            presenter.showEmptyState()
        }
    }

    private fun onSearchClick(view: View?) {
        searchCallback.onBack()
    }

    private fun onClearClick(view: View) {
        presenter.removeAll()
    }

    fun refresh() {
        keywordAdapter.clearItems()
        // Empties the list first, then calls showEmptyState on the presenter again.
        presenter.showEmptyState()
    }
}
