/*
 * Shows keyword suggestions and matching users for a query, with the results arriving from the
 * presenter through setSearchResults. The keyword list's selected keyword is set before each
 * query, so rows bound afterwards color the matching text. A tap on a keyword sends it to the
 * host's showTitle. A tap on the blank row or on the background calls the host's onBack. The first
 * search runs in onViewCreated with the keyword stored by newInstance.
 */
package search2

import account.manager.ExploreUsecase
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.databinding.FragmentRelationKeywordBinding
import co.elvovik.core.model.search.SearchUser
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.player.view.MessageView
import rx.RxSchedulers
import search3.QueryView as SearchKeywordPresenter
import search3.SearchUsersCallback
import search.presenter.RelationKeywordPresenter
import search.ui.SearchUserAdapter

class SearchFragment3 : HiltBaseFragmentE(), SearchUsersCallback {

    private var _binding: FragmentRelationKeywordBinding? = null

    private val binding: FragmentRelationKeywordBinding
        get() = _binding!!

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * The host when it implements MessageView, else the fragment holding this one (SearchFragment).
     */
    private lateinit var searchCallback: MessageView

    /**
     * The presenter is built on first use, in onViewCreated, after injection.
     */
    private val presenter: SearchKeywordPresenter by lazy {
        RelationKeywordPresenter(this, searchUseCase, rxSchedulers, disposable)
    }

    private val keywordAdapter by lazy {
        KeywordAdapter(
            onSelected = { searchCallback.showTitle(it) },
            onClickEmpty = { searchCallback.onBack() }
        )
    }

    private val userAdapter by lazy {
        SearchUserAdapter(false)
    }

    /**
     * The highlight is set before the query, so any keyword rows bound afterwards use the new
     * keyword.
     */
    fun search(keyword: String) {
        keywordAdapter.setSelectedKeyword(keyword)
        presenter.showQuery(keyword)
    }

    // SearchUsersCallback.setSearchResults
    override fun setSearchResults(keywords: List<String>, users: List<SearchUser>) {
        keywordAdapter.updateItems(keywords)
        userAdapter.setItems(users)
        // The divider is shown only when there is at least one user.
        binding.vDivider.isVisible = users.isNotEmpty()
    }

    /**
     * The host activity is preferred over the parent fragment; if neither implements MessageView,
     * searchCallback stays unset and the tap handlers would throw on use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? MessageView ?: parentFragment as? MessageView)?.let { searchCallback = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRelationKeywordBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        // The presenter is destroyed with each view because it is created again in onViewCreated.
        super.onDestroyView()
        presenter.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.create()
        // A missing argument is searched as an empty string.
        search(arguments?.getString("key_keyword_initial").orEmpty())
        with (binding) {
            // The background is the binding's root, so a tap outside the lists goes back.
            vBackground.setOnClickListener(::onSearchClick)
            keywordRecyclerView.adapter = keywordAdapter
            relationRecyclerView.adapter = userAdapter
        }
    }

    private fun onSearchClick(it: View) {
        searchCallback.onBack()
    }

    companion object {
        /**
         * The keyword is stored under the same key that onViewCreated reads.
         */
        fun newInstance(keyword: String): SearchFragment3 {
            return SearchFragment3().apply {
                arguments = bundleOf("key_keyword_initial" to keyword)
            }
        }
    }
}

// The binding's generated names: the root closes the suggestions, emptyView divides keywords from users.
private val FragmentRelationKeywordBinding.vBackground get() = root
private val FragmentRelationKeywordBinding.vDivider get() = emptyView
