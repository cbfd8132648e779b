/*
 * A fragment that shows a paged list of live items for one LiveMainGroup, opened as a slide-up
 * overlay on the host activity's back stack. The group type arrives in the arguments bundle;
 * onViewCreated hands it to the presenter and sets up the toolbar, filter chips, list and
 * pull-to-refresh. The presenter drives the view back through the LiveListView overrides: full
 * list updates, appended pages, the skeleton, scroll-to-top and the filter tooltip. Filter changes
 * come either from the bottom sheet's callback or from a fragment result. Both paths refresh the
 * chip titles and the filter icon tint, then pass the filter to presenter.applyFilter.
 */
package co.elvovik.home.live.detail

import account.manager.AuthManager
import adapters.EndlessScrollListener
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.databinding.FragmentMainLiveListBinding
import app.dialog.LiveFilterBottomSheet
import app.livehome.event.LiveHomeEventBus
import app.util.AnimationUtils2
import app.util.SupportUtils
import app.util.submitListToAdapter as bindItems
import app.util.scrollToTop
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.live.LiveFilterAdapter
import co.elvovik.live.LiveListFilterHolder
import co.elvovik.live.LiveSortType
import co.elvovik.live.LiveStarter
import co.elvovik.settings.SettingsPrefs
import home.tabs.LiveListRepository
import home.tabs.model.LiveListAdapter
import home.tabs.model.LiveMainGroup
import share.findActivity as unwrapContext
import javax.inject.Inject
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import ui.base.EventBus
import ui.base.ToolTipFragment

class LiveMainListFragment : HiltLiveDetailFragmentC(), LiveListView {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws through
     * checkNotNull outside that window, including in the fragment result listener.
     */
    private var _binding: FragmentMainLiveListBinding? = null
    @Inject lateinit var spoonBus: EventBus
    @Inject lateinit var liveBus: LiveHomeEventBus
    @Inject lateinit var livesUsecase: LiveListRepository
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: io.reactivex.disposables.CompositeDisposable
    @Inject lateinit var spoonSettings: SettingsPrefs

    /**
     * Lazy, so the injected lateinit fields are first read when onCreate calls presenter.create(),
     * not at construction time.
     */
    private val presenterLazy = lazy {
        LiveListPresenterImpl(this, spoonBus, liveBus, livesUsecase, rxSchedulers, disposable, spoonSettings)
    }
    private val listAdapterLazy = lazy {
        // The first lambda handles a tap: it stamps the item with the track location, the current
        // list type's group name and its adapter position as rank, then subscribes. The second
        // opens the preview sheet, with a hard cast that throws if the unwrapped context is not an
        // AppCompatActivity.
        LiveListAdapter(
            { pos, live ->
                live.mainTrackLocation = TRACK_LOCATION
                live.trackGroupName = presenter.listType.groupName
                live.trackGroupRank = pos
                LiveStarter.subscribeToLive(context?.unwrapContext() as? Activity, live)
            },
            { live ->
                LivePreviewSheet.newInstance(live, TRACK_LOCATION).showIn(context?.unwrapContext() as AppCompatActivity)
            }
        )
    }
    private val loadMoreAdapterLazy = lazy {
        // One listener instance is kept so that the same object added in onViewCreated can be
        // removed in onDestroyView; scrolling it triggers presenter::loadMore.
        EndlessScrollListener(8, presenter::loadMore)
    }

    private val binding
        get() = checkNotNull(_binding)
    private val listAdapter
        get() = listAdapterLazy.value
    private val scrollListener
        get() = loadMoreAdapterLazy.value
    private val presenter
        get() = presenterLazy.value

    companion object {
        private val TAG = LiveMainListFragment::class.java.simpleName

        /**
         * Pops the top entry of the activity's back stack unless the activity is finishing; a
         * context that is not an AppCompatActivity makes the cast throw.
         */
        fun popFragment(context: Context?) {
            val activity = context as AppCompatActivity
            if (SupportUtils.isActivityFinishing(activity)) return
            activity.supportFragmentManager.popBackStack()
        }

        /**
         * The keys "live_list_type" and "bundle_title" must match the ones read in onViewCreated
         * and setupToolbar.
         */
        fun newInstance(type: LiveMainGroup, title: String?) = LiveMainListFragment()
            .apply {
                arguments = Bundle().also {
                    it.putSerializable("live_list_type", type)
                    it.putString("bundle_title", title)
                }
            }

        /**
         * The fragment is added rather than replaced into R.id.fl_sub_view, so the view underneath
         * stays in place. Slide animations cover both entering and popping, and the back-stack
         * entry lets back or popFragment remove it.
         */
        fun show(context: Context, type: LiveMainGroup, title: String? = null): LiveMainListFragment {
            AnalyticsManager.trackEvent(
                "list_page",
                mapOf("Location" to "more"),
                AnalyticsProvider.AMPLITUDE
            )
            val fragment = newInstance(type, title)
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.object_slide_up,
                    R.animator.object_slide_down,
                    R.animator.object_slide_up,
                    R.animator.object_slide_down
                )
                .add(R.id.fl_sub_view, fragment, TAG)
                .addToBackStack(null)
                .commit()
            return fragment
        }

        private const val TRACK_LOCATION = "list_live"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.create()
        setHasOptionsMenu(false)
        // Result delivered by the filter bottom sheet
        childFragmentManager.setFragmentResultListener("LiveListFilterBottomSheet", this) { requestKey, b ->
            when (requestKey) {
                "LiveListFilterBottomSheet" -> {
                    // A result without a filter is ignored; otherwise this mirrors the callback
                    // given to the sheet in showFilterSheet.
                    val filter = b.getParcelable<LiveListFilter>("key_filter")
                    if (filter != null) {
                        binding.rvSort.bindItems(LiveListFilterHolder.getFilterTitles(requireContext()))
                        // When every filter is at its initial value the icon is tinted gray30; any
                        // changed filter tints it gray80.
                        binding.ivFilter.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                if (filter.isAllInitial()) R.color.gray30 else R.color.gray80
                            )
                        )
                        presenter.applyFilter(filter)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainLiveListBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adapter clearing and listener removal run while the binding is still valid; the binding is
     * nulled last, after the presenter is destroyed.
     */
    override fun onDestroyView() {
        listAdapter.clear()
        binding.rvLive.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a LiveMainGroup in the arguments, setup stops here, leaving the list without an
        // adapter, scroll listener or refresh handler.
        val type = arguments?.getSerializable("live_list_type") as? LiveMainGroup ?: return
        presenter.setListType(type)

        binding.setupToolbar(type)

        with(binding) {
            // Chips exist only for filterable types; each chip opens the sheet with its own
            // showInitial flag.
            if (type.filter) {
                rvSort.adapter =
                    LiveFilterAdapter { showInitial ->
                        showFilterSheet(type.sort, showInitial)
                    }.apply {
                        addItems(LiveListFilterHolder.getFilterTitles(requireContext()))
                    }
            }
            rvLive.adapter = listAdapter
            rvLive.addOnScrollListener(scrollListener)
            swipeRefresh.setOnRefreshListener {
                presenter.refresh()
                // The spinner is cleared at once instead of waiting for the refresh to finish.
                swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun FragmentMainLiveListBinding.setupToolbar(type: LiveMainGroup) {
        with(tvSubtitle) {
            // HASHTAG and EVENT show the caller-supplied title, which may be null; other types use
            // their title resource.
            text = when (type) {
                LiveMainGroup.HASHTAG,
                LiveMainGroup.EVENT -> arguments?.getString("bundle_title")
                else -> getString(type.titleRes)
            }
        }
        ivPreview.setOnClickListener { popFragment(root.context.unwrapContext()) }

        val descriptionRes = type.descriptionRes
        if (descriptionRes != null) {
            tvToolbarDescription.visibility = View.VISIBLE
            tvToolbarDescription.setText(descriptionRes)
        } else {
            tvToolbarDescription.visibility = View.GONE
        }

        clFilterContainer.visibility = if (type.filter) View.VISIBLE else View.GONE
        if (type.filter) {
            ivFilter.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    if (LiveListFilterHolder.filter.isAllInitial()) R.color.gray30 else R.color.gray80
                )
            )
            ivFilter.setOnClickListener {
                showFilterSheet(type.sort)
            }
        }
        // RECOMMEND_VOICE overrides the subtitle set above and also shows the signed-in user's
        // nickname.
        if (type == LiveMainGroup.RECOMMEND_VOICE) {
            toolbarNickname.visibility = View.VISIBLE
            toolbarNickname.text = authManager.userItem?.nickname
            tvSubtitle.text = getString(R.string.live_main_group_voice_recommendation)
        }
    }

    private fun showFilterSheet(
        sort: LiveSortType,
        showInitial: Boolean = false
    ) {
        // Opened from the toolbar icon with showInitial false, or from a chip with the chip's
        // value; the sort order comes from the list type.
        LiveFilterBottomSheet
            .newInstance(showInitial, sort) { filter ->
                binding.rvSort.bindItems(LiveListFilterHolder.getFilterTitles(requireContext()))
                binding.ivFilter.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        if (filter.isAllInitial()) R.color.gray30 else R.color.gray80
                    )
                )
                presenter.applyFilter(filter)
            }
            .show(childFragmentManager, "live_filter")
    }

    override fun onUpdate(lives: List<LiveItem>?) {
        // setLoading receives true exactly when the list has items; a null or empty list leaves
        // the adapter's current contents untouched.
        binding.setLoading(!lives.isNullOrEmpty())
        if (!lives.isNullOrEmpty()) {
            listAdapter.setItems(lives)
        }
    }

    override fun addLiveItems(lives: List<LiveItem>) {
        // Appends a further page, as opposed to onUpdate, which replaces the items.
        listAdapter.addItems(lives)
    }

    override fun showSkeleton(show: Boolean) {
        if (show) {
            binding.ivSkeleton.visibility = View.VISIBLE
        } else {
            // Hiding fades over 300 ms to INVISIBLE, not GONE, so the skeleton keeps its layout
            // space.
            AnimationUtils2.fadeOut(binding.ivSkeleton, View.INVISIBLE, 300L)
        }
    }

    override fun moveTop() {
        binding.rvLive.scrollToTop()
        // Expands the app bar without animation so the toolbar is visible together with the first
        // item.
        binding.appBar.setExpanded(true, false)
    }

    override fun showFilter() {
        // The tooltip is keyed "filter"; the activity cast throws if the fragment is detached.
        ToolTipFragment.show(activity as AppCompatActivity, "filter")
    }
}
