/*
 * Shows the combined search results screen with five sections (hashtags, DJs, lives, casts and
 * talks), each with its own adapter, header and list. The presenter is built lazily from the
 * injected use cases and receives the last search keyword through showMessage. It calls back
 * through SearchAllView with progress, toasts, the full result set, or a cast or live to preview.
 * Each section's "more" control posts a paging_view event with that section's index to
 * SearchEventBus. The presenter is created in onCreateView and destroyed in onDestroyView, and the
 * view binding exists only between those two calls.
 */
package search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.databinding.FragmentSearchAfterAllBinding
import app.databinding.LottieOverlayItemBinding
import app.ui.cells.CastListAdapter
import app.util.createIntent
import account.manager.ExploreUsecase
import co.elvovik.R
import co.elvovik.cast.CastLauncher
import co.elvovik.core.model.http.RespSearchedHashtag
import co.elvovik.core.model.search.SearchUser
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.domain.models.search.SearchAllContents
import co.elvovik.hashtag.view.HashtagActivity
import co.elvovik.home.main.view.CastPreviewSheet
import co.elvovik.home.main.view.SearchFragment as SearchKeywordHolder
import co.elvovik.live.LiveStarter
import co.elvovik.talk.TalkManager
import com.airbnb.lottie.LottieDrawable
import search3.LiveListView
import search3.SearchAllView
import home.tabs.model.LiveCallPreviewAdapter
import app.talk.TalkListAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.ListenLiveUseCase
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import search.SearchEventBus
import search.SearchHomeEventData as SearchHomeEvent
import search.presenter.SearchAllPresenterImpl
import search.ui.HashtagAdapter
import search.ui.SearchUserAdapter
import toast.toastMessage
import co.elvovik.ActiveMenuFragment as BaseFragment

/**
 * The fragment instance keeps its lazy presenter and adapters when its view is destroyed and
 * recreated; only the binding is dropped with the view.
 */
class SearchFragment : Hilt_SearchFragment(), SearchAllView {

    @Inject
    lateinit var searchUseCase: ExploreUsecase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var getLives: ListenLiveUseCase

    /**
     * The presenter is built on first access, which is the create() call in onCreateView. Because
     * lazy never runs again, a recreated view calls create() on the same instance that an earlier
     * onDestroyView destroyed.
     */
    private val presenter: LiveListView by lazy {
        SearchAllPresenterImpl(
            this, searchUseCase, getLives, rxSchedulers, disposable
        )
    }
    private val hashtagAdapter: HashtagAdapter by lazy {
        // Tapping a hashtag opens HashtagActivity with a Hashtag extra under the key "hashtag".
        // When the fragment is detached, activity is null and the tap does nothing.
        HashtagAdapter(true) { hashtag ->
            activity?.let { activity ->
                activity.startActivity(
                    activity.createIntent(
                        HashtagActivity::class.java, "hashtag" to Hashtag(null, hashtag.hashTag ?: "")
                    )
                )
                // This is called right after startActivity, so the push-right animation applies to
                // the transition just started.
                activity.overridePendingTransition(
                    R.animator.slide_push_right_in, R.animator.slide_push_hold
                )
            }
        }
    }

    private val userAdapter: SearchUserAdapter by lazy {
        SearchUserAdapter()
    }
    /**
     * Preview taps go to presenter.addLive, and item taps start the live by its id with the source
     * label "search_live". Its "more" item posts index 3, the same index as the live header's more
     * control.
     */
    private val liveAdapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            showMoreCount = 12,
            onClickMore = {
                SearchEventBus.postEvent(SearchHomeEvent("paging_view", 3))
            },
            onClickPreview = { presenter.addLive(it) },
            onClickItem = { _, live -> LiveStarter.subscribeToLiveById(activity, live.id, "search_live") }
        )
    }
    /**
     * A preview tap passes the cast id to presenter.setLiveCount, and a tap on the cast opens it
     * by id. Its "more" item posts index 4.
     */
    private val castAdapter: CastListAdapter by lazy {
        CastListAdapter(
            showMoreCount = 12,
            onClickMore = { SearchEventBus.postEvent(SearchHomeEvent("paging_view", 4)) },
            onCastClick = { cast, _ -> CastLauncher.showSearchCastById(activity, cast.id) },
            onClickPreview = { cast -> presenter.setLiveCount(cast.id) },
        )
    }
    /**
     * A talk tap loads the talk's details by id. Its "more" item posts index 5.
     */
    private val talkAdapter: TalkListAdapter by lazy {
        TalkListAdapter(
            showMoreCount = 12,
            onClickMore = { SearchEventBus.postEvent(SearchHomeEvent("paging_view", 5)) },
            onTalkClick = { talk ->
                TalkManager.loadTalkDetail(activity, talk.id)
            }
        )
    }

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentSearchAfterAllBinding? = null
    /**
     * Reading this outside that window throws a NullPointerException, including from presenter
     * callbacks that arrive after onDestroyView.
     */
    private val binder get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchAfterAllBinding.inflate(inflater, container, false)
        // Paired with destroy() in onDestroyView, so each view lifetime gets exactly one create
        // and one destroy.
        presenter.create()
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is shut down before the binding is cleared, while the views it updates
        // still exist.
        presenter.destroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters are attached before the keyword request, so results land in lists that are
        // already wired.
        setupRecyclerViews()
        // A null last keyword is sent to the presenter as an empty string.
        presenter.showMessage(SearchKeywordHolder.lastKeyword.orEmpty())
    }

    override fun showProgress() {
        binder.progLoading.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        // Only the progress indicator is hidden; the current section contents are left as they
        // are.
        binder.progLoading.visibility = View.GONE
    }

    override fun showToast(messageId: Int) {
        toastMessage(this, messageId)
    }

    override fun showAllContents(search: SearchAllContents) {
        // An empty result clears every adapter and sets the loading flag. Otherwise each update
        // method decides its own section's visibility from its list, so sections with no items are
        // hidden individually.
        if (search.isEmpty) {
            clearAdapters()
        } else {
            updateHashtags(search.searchTag)
            updateDjs(search.searchDj)
            updateLives(search.searchLive)
            updateCasts(search.searchCast)
            updateTalks(search.searchTalk)
        }
    }

    /**
     * The preview is skipped when the host is not an AppCompatActivity or the fragment is
     * detached.
     */
    override fun showCast(cast: CastItem) {
        (activity as? AppCompatActivity)?.let { activity ->
            CastPreviewSheet.newInstance(cast).showSheet(activity)
        }
    }

    override fun showLive(live: LiveItem) {
        // Opens the live preview sheet with the source label "search".
        LivePreviewSheet.newInstance(live, "search").showIn(activity as AppCompatActivity)
    }

    /**
     * Empties all five adapters and sets the binding's loading flag to true. Section visibility is
     * left unchanged.
     */
    fun clearAdapters() {
        userAdapter.clearItems()
        hashtagAdapter.clearItems()
        liveAdapter.clear()
        castAdapter.clearItems()
        talkAdapter.clearItems()
        binder.setLoading(true)
    }

    /**
     * Sends the same request as onViewCreated, then resets the swipe spinner at once rather than
     * when results arrive.
     */
    private fun onRefresh(binding: FragmentSearchAfterAllBinding) {
        presenter.showMessage(SearchKeywordHolder.lastKeyword.orEmpty())
        binding.swipeRefresh.run { isRefreshing = false }
    }

    /**
     * Lists and adapters are paired as follows: hashtags go to rvLives, users to rvUsers, lives to
     * rvTags, casts to rvAll and talks to rvSpoons. The update methods use the same pairs.
     */
    private fun setupRecyclerViews() {
        binder.run {
            rvLives.adapter = hashtagAdapter
            rvUsers.adapter = userAdapter
            rvTags.adapter = liveAdapter
            rvAll.adapter = castAdapter
            rvSpoons.adapter = talkAdapter
            swipeRefresh.setOnRefreshListener { onRefresh(this) }
        }
    }

    /**
     * The cast section uses layoutHeader as its container and itemUsers for its title and more
     * control. An empty list only hides the container; the adapter keeps its previous items.
     */
    private fun updateCasts(list: List<CastItem>) {
        if (list.isEmpty()) {
            binder.layoutHeader.visibility = View.GONE
        } else {
            binder.run {
                layoutHeader.visibility = View.VISIBLE
                itemUsers.tvTitle.text = getString(R.string.common_cast)
                itemUsers.tvMore.setOnClickListener { openCastMore(it) }
                castAdapter.setItems(list)
                // The scroll to the first item is queued on the list to run 100 ms later, after
                // setItems has returned. It uses the binding captured here.
                rvAll.postDelayed({
                    scrollCastsToTop(this)
                }, 100)
            }
        }
    }

    /**
     * Posts index 4, the same event as the cast adapter's "more" item.
     */
    private fun openCastMore(it: View?) {
        SearchEventBus.postEvent(SearchHomeEvent("paging_view", 4))
    }

    private fun scrollCastsToTop(binding: FragmentSearchAfterAllBinding) {
        binding.rvAll.run {
            // Animates the list back to its first position instead of jumping there.
            smoothScrollToPosition(0)
        }
    }

    /**
     * The DJ section uses layoutFilter as its container and itemTags for its header. Unlike the
     * casts, lives and talks, its list is not scrolled back to the top.
     */
    private fun updateDjs(list: List<SearchUser>) {
        if (list.isEmpty()) {
            binder.layoutFilter.visibility = View.GONE
        } else {
            binder.run {
                layoutFilter.visibility = View.VISIBLE
                itemTags.tvTitle.text = getString(R.string.common_bj_en)
                itemTags.tvMore.setOnClickListener { openDjMore(it) }
                userAdapter.setItems(list)
            }
        }
    }

    /**
     * Posts index 1 for the DJ section.
     */
    private fun openDjMore(it: View?) {
        SearchEventBus.postEvent(SearchHomeEvent("paging_view", 1))
    }

    /**
     * The live section uses layoutTabs as its container and itemLive for its header. Every
     * non-empty result makes the icon visible and restarts the onair_2.json Lottie animation.
     */
    private fun updateLives(list: List<LiveItem>) {
        if (list.isEmpty()) {
            binder.layoutTabs.visibility = View.GONE
        } else {
            binder.run {
                layoutTabs.visibility = View.VISIBLE
                itemLive.tvTitle.text = getString(R.string.common_live)
                itemLive.ivIcon.visibility = View.VISIBLE
                itemLive.ivIcon.run {
                    setAnimation("onair_2.json")
                    // INFINITE keeps the on-air animation looping until it is stopped elsewhere.
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
                itemLive.tvMore.setOnClickListener { openLiveMore(it) }
                liveAdapter.setItems(list)
                // Queued 100 ms later, the same way as the cast list scroll.
                rvTags.postDelayed({
                    scrollLivesToTop(this)
                }, 100)
            }
        }
    }

    /**
     * Posts index 3, the same event as the live adapter's "more" item.
     */
    private fun openLiveMore(it: View?) {
        SearchEventBus.postEvent(SearchHomeEvent("paging_view", 3))
    }

    private fun scrollLivesToTop(binding: FragmentSearchAfterAllBinding) {
        binding.rvTags.run {
            smoothScrollToPosition(0)
        }
    }

    /**
     * The hashtag section uses layoutContent as its container and itemLives for its header. Its
     * list is not scrolled back to the top.
     */
    private fun updateHashtags(list: List<RespSearchedHashtag>) {
        if (list.isEmpty()) {
            binder.layoutContent.visibility = View.GONE
        } else {
            binder.run {
                layoutContent.visibility = View.VISIBLE
                itemLives.tvTitle.text = getString(R.string.common_tag_input_title)
                itemLives.tvMore.setOnClickListener { openHashtagMore(it) }
                hashtagAdapter.setItems(list)
            }
        }
    }

    /**
     * Posts index 2 for the hashtag section.
     */
    private fun openHashtagMore(it: View?) {
        SearchEventBus.postEvent(SearchHomeEvent("paging_view", 2))
    }

    /**
     * The talk section uses layoutBottom as its container, itemSpoons for its header and rvSpoons
     * for its list.
     */
    private fun updateTalks(list: List<TalkItem>) {
        if (list.isEmpty()) {
            binder.layoutBottom.visibility = View.GONE
        } else {
            binder.run {
                layoutBottom.visibility = View.VISIBLE
                itemSpoons.tvTitle.text = getString(R.string.common_talk)
                itemSpoons.tvMore.setOnClickListener { openTalkMore(it) }
                talkAdapter.setItems(list)
                // Queued 100 ms later, the same way as the other section scrolls.
                rvSpoons.postDelayed({
                    scrollTalksToTop(this)
                }, 100)
            }
        }
    }

    /**
     * Posts index 5, the same event as the talk adapter's "more" item.
     */
    private fun openTalkMore(it: View?) {
        SearchEventBus.postEvent(SearchHomeEvent("paging_view", 5))
    }

    private fun scrollTalksToTop(binding: FragmentSearchAfterAllBinding) {
        binding.rvSpoons.run {
            smoothScrollToPosition(0)
        }
    }

    companion object
}

// The binding's generated names for the section headers: the label, the "more" arrow and the on-air
// animation; the live section is the one bound as itemTalks.
private val LottieOverlayItemBinding.tvTitle get() = labelText
private val LottieOverlayItemBinding.tvMore get() = iconImage
/**
 * updateLives calls setAnimation and playAnimation on this view.
 */
private val LottieOverlayItemBinding.ivIcon get() = lottieView
private val FragmentSearchAfterAllBinding.itemLive get() = itemTalks
