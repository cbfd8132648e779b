/*
 * Shows the screen that appears before a search runs: popular keywords plus live, cast and talk
 * sections, each with its own adapter and a container that is hidden when its list is empty. A
 * SearchBeforePresenterImpl, built with this fragment as its callback, feeds the sections through
 * setKeywords, setLiveResults, setCastResults, setTalkResults and showNoResult. Keyword taps do
 * not start a search here; they are tracked and posted as an update_keyword event on
 * SearchEventBus. onViewCreated resets all adapters and wires the keyword grid before calling
 * presenter.clearSearch, and onDestroyView destroys the presenter before dropping the binding.
 */
package search2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import account.manager.AuthManager
import account.manager.ExploreUsecase
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.databinding.FragmentSearchBeforeBinding
import app.util.getDimensionSize
import co.elvovik.R
import co.elvovik.cast.CastLauncher
import co.elvovik.discovery.contents.DiscoveryActivity
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.live.LiveStarter
import co.elvovik.model.SpoonItem
import co.elvovik.talk.TalkManager
import search3.KeywordView
import search3.SearchResultCallback
import dagger.hilt.android.AndroidEntryPoint
import co.elvovik.view.SpaceItemDecoration
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import search.presenter.SearchBeforePresenterImpl
import rx.RxSchedulers
import search.SearchEventBus
import search.SearchHomeEventData as SearchHomeEvent
import search.ui.SpoonItemAdapter

/**
 * 검색 전 화면(검색어, 라이브, 캐스트, 톡 목록)을 담당하는 Fragment입니다.
 *
 * @property presenter 검색 전 화면의 데이터를 관리하는 Presenter 인터페이스의 구현체입니다.
 *
 * @property keywordAdapter 검색어 목록을 표시할 어댑터입니다.
 * - `SelectableKeywordAdapter` 타입의 인스턴스로, 키워드 아이템 클릭 시 검색어 업데이트 이벤트를 전달합니다.
 *
 * @property liveAdapter 라이브 아이템 목록을 표시할 어댑터입니다.
 * - `SpoonItemAdapter` 타입의 인스턴스로, 클릭 시 라이브로 이동합니다.
 *
 * @property castAdapter 캐스트 아이템 목록을 표시할 어댑터입니다.
 * - `SpoonItemAdapter` 타입의 인스턴스로, 클릭 시 캐스트 페이지로 이동합니다.
 *
 * @property talkAdapter 톡 아이템 목록을 표시할 어댑터입니다.
 * - `SpoonItemAdapter` 타입의 인스턴스로, 클릭 시 톡 상세 페이지로 이동합니다.
 */
@AndroidEntryPoint
internal class SearchHomeFragment : HiltSearchHomeFragment(), SearchResultCallback {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Set in onCreateView and cleared in onDestroyView. The lazy adapters outlive it, which is why
     * each new view starts with resetSections.
     */
    private var binding: FragmentSearchBeforeBinding? = null

    private val presenter: KeywordView by lazy {
        SearchBeforePresenterImpl(this, authManager, searchUseCase, rxSchedulers, disposable)
    }

    private val keywordAdapter: SelectableKeywordAdapter by lazy {
        // Each keyword tap records an analytics event with the keyword, then posts the keyword as
        // an update_keyword SearchHomeEvent on SearchEventBus.
        SelectableKeywordAdapter { keyword ->
            AnalyticsManager.trackStringEvent("Keyword Search", keyword)
            SearchEventBus.postEvent(SearchHomeEvent("update_keyword", keyword))
        }
    }

    private val liveAdapter: SpoonItemAdapter by lazy {
        SpoonItemAdapter { item -> startLiveRecommend(item) }
    }

    private val castAdapter: SpoonItemAdapter by lazy {
        // Items are cast to CastItem, so any other SpoonItem type here throws ClassCastException.
        // A copy tagged with eventLocation search_cast is opened, which leaves the adapter's item
        // unchanged, and nothing opens if the fragment has no activity.
        SpoonItemAdapter(isLargeHeight = true) { item ->
            val castItem = (item as CastItem).copy(eventLocation = "search_cast")
            activity?.let { CastLauncher.openCastSingle(it, castItem) }
        }
    }

    private val talkAdapter: SpoonItemAdapter by lazy {
        // The tapped item must be a TalkItem, and activity is passed on as is, even when it is
        // null.
        SpoonItemAdapter(showDuration = true) { item ->
            TalkManager.startTalkSingleActivity(activity, item as TalkItem)
        }
    }

    /**
     * Each of these setters hides its section container when the list is empty and shows it
     * otherwise, then replaces that adapter's items.
     */
    override fun setKeywords(keywords: List<String>) {
        getBinding().clPopular.isVisible = keywords.isNotEmpty()
        keywordAdapter.setItems(keywords)
    }

    override fun setLiveResults(items: List<LiveItem>) {
        getBinding().clTasteLive.isVisible = items.isNotEmpty()
        liveAdapter.setItems(items)
    }

    override fun setCastResults(items: List<CastItem>) {
        getBinding().clTasteCast.isVisible = items.isNotEmpty()
        castAdapter.setItems(items)
    }

    override fun setTalkResults(items: List<TalkItem>) {
        getBinding().clTasteTalk.isVisible = items.isNotEmpty()
        talkAdapter.setItems(items)
    }

    override fun showNoResult() {
        // Empties every adapter, hides the live, cast and talk sections and plays the empty-state
        // animation. In this file, this is the only place those three adapters are attached to
        // recyclerViewThird, recyclerViewSecond and recyclerViewFourth.
        resetSections()
        getBinding().apply {
            clTasteLive.isVisible = false
            recyclerViewThird.adapter = liveAdapter
            lottieView.playAnimation()

            clTasteCast.isVisible = false
            recyclerViewSecond.adapter = castAdapter

            clTasteTalk.isVisible = false
            recyclerViewFourth.adapter = talkAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBeforeBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView while binding is still set, and only then is the binding
        // released.
        presenter.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView so the keyword list and refresh handling are in place before the
        // presenter starts.
        presenter.clearSearch()
    }

    private fun resetSections() {
        keywordAdapter.clear()
        liveAdapter.clearItems()
        castAdapter.clearItems()
        talkAdapter.clearItems()
    }

    private fun startLiveRecommend(item: SpoonItem) {
        val liveItem = item as LiveItem
        // Unlike the cast path, the LiveItem is changed in place, so the adapter's item keeps
        // mainTrackLocation search_live afterwards.
        liveItem.mainTrackLocation = "search_live"
        LiveStarter.subscribeToLive(activity, liveItem)
    }

    private fun initView() {
        resetSections()

        getBinding().apply {
            // The spinner is turned off as soon as refresh is requested, without waiting for
            // results.
            swipeRefresh.setOnRefreshListener {
                presenter.refresh()
                swipeRefresh.isRefreshing = false
            }

            // Tapping the empty-state view logs a discovery event to Amplitude and opens
            // DiscoveryActivity.
            includedEmpty.root.setOnClickListener {
                AnalyticsManager.trackEvent("discovery", null, AnalyticsProvider.AMPLITUDE)
                val intent = Intent(requireActivity(), DiscoveryActivity::class.java)
                startActivity(intent)
            }

            // A span count of 2 with horizontal orientation lays the keywords out in two rows that
            // scroll sideways.
            recyclerViewFirst.layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.HORIZONTAL,
            )
            // The spacing comes from the home_main_contents_category_space dimension, resolved
            // against the list's context.
            recyclerViewFirst.addItemDecoration(
                SpaceItemDecoration(space = getDimensionSize(recyclerViewFirst.context, R.dimen.home_main_contents_category_space)),
            )
            recyclerViewFirst.adapter = keywordAdapter
        }
    }

    private fun getBinding(): FragmentSearchBeforeBinding = checkNotNull(binding)

    companion object
}

// The binding's generated names for the section containers (popular keywords, cast, live, talk).
private val FragmentSearchBeforeBinding.clPopular get() = layoutFirst
/**
 * These aliases name each section container by its role. The numbering of containers and lists
 * differs: for example, the cast container is layoutThird while the cast list is
 * recyclerViewSecond.
 */
private val FragmentSearchBeforeBinding.clTasteCast get() = layoutThird
private val FragmentSearchBeforeBinding.clTasteLive get() = layoutFourth
private val FragmentSearchBeforeBinding.clTasteTalk get() = layoutFifth
