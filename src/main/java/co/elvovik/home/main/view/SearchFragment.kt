/*
 * Hosts a search screen made of a search field, a view pager of result tabs and an overlay sheet
 * that shows either recent or suggested keywords. Typing in the field shows or hides the sheet and
 * swaps its child fragment. Submitting, or an onSearch call, hides the sheet and asks the
 * presenter to search from the current tab. onResult, from SearchResultView, stores the keyword
 * and switches tabs. Launch arguments can start a hashtag or keyword search as soon as the view is
 * built.
 */
package co.elvovik.home.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.elvovik.view.common.view.SearchEditTextView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import search.SearchTab
import search.SearchTabPagerAdapter
import live.player.view.SearchView2 as SearchResultPresenter
import live.player.view.SearchResultView
import live.player.view.MessageView
import search2.SearchFragment2 as RecentKeywordFragment
import search2.SearchHomeFragment
import search2.SearchFragment3 as SuggestKeywordFragment
import app.bottomplay.SearchPresenter
import account.manager.ExploreUsecase
import util.VisibilityAnimator

@AndroidEntryPoint
class SearchFragment : HiltMainViewFragment(), SearchResultView, MessageView {
    companion object {
        fun newInstance(): SearchFragment = SearchFragment()

        /**
         * Held in the companion object, so every instance shares one value. It starts empty, is
         * set by onResult and is cleared again when state is restored.
         */
        var lastKeyword: String? = ""
        @JvmName("lastKeywordValue")
        fun getLastKeyword(): String? = lastKeyword
    }

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Lazy, so it is built once per fragment instance on first use and reused when the view is
     * recreated.
     */
    private val pagerAdapter: SearchTabPagerAdapter by lazy {
        SearchTabPagerAdapter(childFragmentManager)
    }

    /**
     * Built on first access in onCreateView, which runs after Hilt injection, so the lateinit
     * fields are set by then. The same instance is created and destroyed each time the view is
     * rebuilt.
     */
    private val presenter: SearchResultPresenter by lazy {
        SearchPresenter(
            view = this,
            searchUseCase = searchUseCase,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    private var _binding: SearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private fun hasSearchHashTag() = arguments?.getString("search_hash_tag") != null

    private fun onBackClicked(v: View) {
        // to close
        activity?.onBackPressed()
    }

    /**
     * Looks up the sheet fragment by tag and reuses it if present. replace removes whatever else
     * is in flSheet, so only one keyword sheet sits there at a time.
     */
    private fun showRecentKeywordFragment() {
        var fragment = childFragmentManager.findFragmentByTag("RecentKeywordFragment")
        if (fragment == null) {
            fragment = RecentKeywordFragment()
            childFragmentManager.beginTransaction().replace(binding.flSheet.id, fragment, "RecentKeywordFragment").commit()
        } else {
            (fragment as RecentKeywordFragment).refresh()
        }
    }

    /**
     * When the suggest sheet already exists, it is fed the new text instead of being recreated on
     * each keystroke.
     */
    private fun showSuggestKeywordFragment(keyword: String) {
        var fragment = childFragmentManager.findFragmentByTag("SuggestKeywordFragment")
        if (fragment == null) {
            fragment = SuggestKeywordFragment.newInstance(keyword)
            childFragmentManager.beginTransaction().replace(binding.flSheet.id, fragment, "SuggestKeywordFragment").commit()
        } else {
            (fragment as SuggestKeywordFragment).search(keyword)
        }
    }

    override fun onResult(position: Int, keyword: String) {
        lastKeyword = keyword
        // The false argument jumps straight to the result tab without a page animation.
        binding.vpSearchPager.setCurrentItem(position, false)
    }

    fun hideSearchSheet() {
        binding.searchView.hideKeyboard(true)
        VisibilityAnimator.helper.animateVisibility(binding.flSheet, View.GONE)
    }

    /**
     * Hides the sheet before searching. updateKeyword decides whether the field text is replaced.
     * The search uses whichever tab is current.
     */
    override fun onSearch(keyword: String, updateKeyword: Boolean, searchType: String?) {
        hideSearchSheet()
        if (updateKeyword) {
            showKeyword(keyword)
        }
        presenter.startSearch(binding.vpSearchPager.currentItem, keyword, searchType)
    }

    fun showKeyword(keyword: String) {
        binding.searchView.setKeyword(keyword)
    }

    // The keyword sheets hand their taps to the screen holding this fragment when it is a MessageView
    // (SearchActivity); on the main screen's explore tab they hand them here, the same way.
    override fun showTitle(title: String) = showKeyword(title)

    override fun onBack() = hideSearchSheet()

    /**
     * Only a SearchHomeFragment page can scroll to the top. Any other page ignores the call.
     */
    override fun moveTop() {
        val fragment = pagerAdapter.getCurrentFragment()
        if (fragment is SearchHomeFragment) {
            fragment.moveTop()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SearchBinding.inflate(inflater, container, false)
        presenter.create()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.destroy()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written only when a non-blank keyword has been recorded.
        if (!lastKeyword.isNullOrBlank()) outState.putBoolean("keyword_exist", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the callback keeps the binding of this view
        val searchBinding = binding

        binding.ivClose.setOnClickListener {
            onBackClicked(it)
        }

        binding.vpSearchPager.adapter = pagerAdapter

        // Empty typed text means the recent list is shown. Any other text shows suggestions for
        // that text.
        binding.searchView.searchModeCallback = object : SearchEditTextView.SearchModeCallback {
            override fun onSearchModeChanged(visible: Boolean, typingMessage: String) {
                searchBinding.flSheet.visibility = if (visible) View.VISIBLE else View.GONE

                if (typingMessage.isEmpty()) {
                    showRecentKeywordFragment()
                } else {
                    showSuggestKeywordFragment(typingMessage)
                }
            }

            override fun onSearchSubmitted(keyword: String) {
                // Unlike onSearch, a submit passes no search type and does not hide the sheet
                // here.
                presenter.startSearch(searchBinding.vpSearchPager.currentItem, keyword)
            }

            override fun onSearchCleared() {
                VisibilityAnimator.helper.animateVisibility(binding.flSheet, View.GONE)
                // A screen opened for a hashtag closes entirely when the field is cleared.
                // Otherwise the pager returns to the first tab.
                if (hasSearchHashTag()) {
                    activity?.finish()
                } else {
                    searchBinding.vpSearchPager.setCurrentItem(0, false)
                }
            }

            override fun onSearchDismissed() {
                VisibilityAnimator.helper.animateVisibility(binding.flSheet, View.GONE)
            }
        }

        // #태그 검색일 경우 최근검색 페이지를 보여주지 않고 바로 해시태그 검색 페이지를 보여준다.
        val hashTag = arguments?.getString("search_hash_tag")
        // Moving the pager before startSearch means the search runs against the SEARCH_AFTER tab.
        if (!hashTag.isNullOrBlank()) {
            showKeyword(hashTag)
            binding.vpSearchPager.currentItem = SearchTab.SEARCH_AFTER.index
            presenter.startSearch(binding.vpSearchPager.currentItem, hashTag)
        }

        // A keyword argument goes through onSearch, so the sheet is hidden and the optional search
        // type is forwarded.
        arguments?.getString("KEY_SEARCH_KEYWORD")?.let { keyword ->
            onSearch(keyword, searchType = arguments?.getString("KEY_SEARCH_TYPE"))
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On any restore, the pager goes back to the first tab and the shared keyword is cleared,
        // whatever the saved flag says.
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("keyword_exist")
            binding.vpSearchPager.setCurrentItem(0, false)
            lastKeyword = ""
        }
    }
}
