/*
 * Shows a paged list of lives for one Keyword read from the fragment arguments, with a sort row, a
 * filter button and a category picker in the toolbar. A lazily built LiveListPresenter does the
 * loading: the fragment passes user actions to it (setKeyword, selectKeyword, applyFilter,
 * refresh, loadMore), and it calls back through LiveListView to replace or append items, toggle
 * the skeleton and scroll to the top. Filter choices arrive through the filter sheet callback or
 * as fragment results, and both paths re-tint the filter icon and rebuild the sort titles before
 * applying the filter.
 */
package co.elvovik.home.live.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsManager
import analytics.AnalyticsProvider

import ui.base.EventBus
import ui.base.ToolTipFragment

import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.live.LiveFilterAdapter
import co.elvovik.live.LiveListFilterHolder
import co.elvovik.live.LiveStarter
import co.elvovik.live.model.Keyword
import co.elvovik.settings.SettingsPrefs

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.FragmentMainLiveListBinding

import app.dialog.ConfirmDialog4
import dialog.LiveCategoryBottomSheet
import app.dialog.LiveFilterBottomSheet

import app.livehome.event.LiveHomeEventBus

import share.findActivity as getActivity

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import home.tabs.model.LiveListAdapter
import home.tabs.model.LiveMainGroup

import live.preview.LivePreviewSheet

import rx.RxSchedulers

import adapters.EndlessScrollListener

import home.tabs.LiveListRepository

import app.util.AnimationUtils2
import app.util.SupportUtils
import app.util.submitListToAdapter as bindItems
import app.util.scrollToTop

/**
 * Shows the lives of one keyword, with filter and category controls in the toolbar.
 */
@AndroidEntryPoint
class LiveListFragment : HiltLiveDetailFragmentA(), LiveListView {
    /**
     * Set in onCreateView and cleared at the end of onDestroyView, so any access through
     * requireBinding outside that window throws.
     */
    private var binding: FragmentMainLiveListBinding? = null
    private val requireBinding: FragmentMainLiveListBinding
        get() = binding!!

    @Inject
    lateinit var livesUsecase: LiveListRepository

    @Inject
    lateinit var spoonBus: EventBus

    @Inject
    lateinit var liveBus: LiveHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var spoonSettings: SettingsPrefs

    private val presenter: LiveListPresenter2 by lazy {
        LiveListPresenter(
            view = this,
            livesUsecase = livesUsecase,
            spoonBus = spoonBus,
            liveBus = liveBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
            spoonSettings = spoonSettings
        )
    }
    /**
     * Adapter for the sort and filter row. Its callback flag is passed to showFilterDialog as
     * moveToCountry.
     */
    private val liveAdapter by lazy {
        LiveFilterAdapter { isShow ->
            showFilterDialog(isShow)
        }
    }

    /**
     * Null when the arguments are missing or hold something other than a Keyword. In that case
     * onViewCreated returns without wiring any views.
     */
    private val keyword by lazy {
        arguments?.getSerializable(ARG_LIVE_LIST_KEYWORD) as? Keyword
    }

    /**
     * Before a live starts, the clicked item is stamped with tracking data: the list location and
     * its rank. It also gets the ranking group name, but only when the presenter's current keyword
     * is RANKING; otherwise that field is null.
     */
    private val rankingAdapter by lazy {
        LiveListAdapter(
            onClick = { rank, liveItem ->
                liveItem.mainTrackLocation = MAIN_TRACK_LOCATION_LIVE_LIST
                liveItem.trackGroupRank = rank

                liveItem.trackGroupName = if (presenter.getKeyword() == Keyword.RANKING) {
                    LiveMainGroup.RANKING.groupName
                } else {
                    null
                }
                LiveStarter.subscribeToLive(context?.getActivity() as? Activity, liveItem)
            },
            onClickPreview = { liveItem ->
                LivePreviewSheet.newInstance(liveItem, MAIN_TRACK_LOCATION_LIVE_LIST).showIn(context?.getActivity() as? AppCompatActivity)
            }
        )
    }

    /**
     * Lazy, so the instance added in onViewCreated is the same one removed in onDestroyView. It
     * calls presenter.loadMore and takes SPAN_COUNT as its first argument.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        EndlessScrollListener(SPAN_COUNT, presenter::loadMore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.create()
        setHasOptionsMenu(false)

        // The listener is tied to this fragment's lifecycle. It reacts only to results posted
        // under REQUEST_LIVE_CATEGORY_RESULT on childFragmentManager, where the category sheet is
        // shown.
        childFragmentManager.setFragmentResultListener(
            REQUEST_LIVE_CATEGORY_RESULT,
            this
        ) { requestKey, bundle ->
            when (requestKey) {
                REQUEST_LIVE_CATEGORY_RESULT -> onCategoryResult(bundle)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainLiveListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keyword = keyword ?: return

        presenter.setKeyword(keyword)
        bindToolbar(keyword)

        with(requireBinding) {
            rvSort.adapter = liveAdapter
            // Sort titles come from the shared LiveListFilterHolder state, not from anything held
            // in this fragment.
            rvSort.bindItems(LiveListFilterHolder.getFilterTitles(requireContext()))

            rvLive.adapter = rankingAdapter
            rvLive.addOnScrollListener(scrollListener)

            // Replaces the onSearchClick listener set inside bindToolbar just above. Both handlers
            // pop the back stack through closeLiveList.
            ivPreview.setOnClickListener {
                onBackClick(this, it)
            }

            swipeRefresh.setOnRefreshListener {
                onRefresh(this)
            }
        }
    }

    override fun onDestroyView() {
        // The adapter and scroll listener are released while binding is still non-null. Setting
        // binding to null must stay last, because requireBinding throws after that.
        rankingAdapter.clear()
        requireBinding.rvLive.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.destroy()
        binding = null
    }

    private fun bindToolbar(keyword: Keyword) = with(requireBinding) {
        tvSubtitle.text = keyword.getTitleWithEmoji(requireContext())

        ivPreview.setOnClickListener {
            onSearchClick(this, it)
        }

        clFilterContainer.visibility = View.VISIBLE
        ivToolbarFilter.visibility = View.VISIBLE
        ivToolbarFilter.setOnClickListener {
            onFilterClick(it)
        }
        // The icon is gray30 when every filter is at its initial value and gray80 otherwise. The
        // same rule is repeated wherever a new filter is applied.
        ivToolbarFilter.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (LiveListFilterHolder.filter.isAllInitial()) {
                    R.color.gray30
                } else {
                    R.color.gray80
                }
            )
        )

        tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_gray80),
            null
        )
        tvSubtitle.setOnClickListener {
            onCategoryClick(it)
        }

        // ivInfo always gets a listener, but updateHeader makes it visible only for RANKING.
        ivInfo.setOnClickListener {
            onRankingInfoClick(it)
        }

        updateHeader(keyword)
    }

    private fun onFilterClick(view: View) {
        showFilterDialog(false)
    }

    private fun onCategoryClick(view: View) {
        // Opens with the presenter's current keyword, which can differ from the launch keyword
        // after changeCategory.
        LiveCategoryBottomSheet.newInstance(presenter.getKeyword())
            .show(childFragmentManager, "live_category_bottom_sheet")
    }

    private fun onRankingInfoClick(view: View) {
        ConfirmDialog4(
            context = requireContext(),
            title = getString(R.string.live_ranking_criteria_title),
            comment = buildRankingCriteriaText()
        ).show()
    }

    private fun onSearchClick(binding: FragmentMainLiveListBinding, view: View) {
        closeLiveList(binding.root.context.getActivity())
    }

    private fun onCategoryResult(bundle: Bundle) {
        when {
            // A keyword result is checked first, so a bundle holding both keys changes only the
            // category and ignores the filter.
            bundle.containsKey(KEY_KEYWORD) -> {
                (bundle.get(KEY_KEYWORD) as? Keyword)?.let { keyword ->
                    changeCategory(keyword)
                }
            }
            bundle.containsKey(KEY_FILTER) -> {
                // Same steps as the filter sheet's clickAction: reread the titles from
                // LiveListFilterHolder, tint the icon from the received filter, then have the
                // presenter apply it.
                bundle.getParcelable<LiveListFilter>(KEY_FILTER)?.let { liveFilter ->
                    requireBinding.let { binding ->
                        binding.rvSort.bindItems(
                            LiveListFilterHolder.getFilterTitles(requireContext())
                        )
                        binding.ivToolbarFilter.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                if (liveFilter.isAllInitial()) {
                                    R.color.gray30
                                } else {
                                    R.color.gray80
                                }
                            )
                        )
                    }

                    presenter.applyFilter(liveFilter)
                }
            }
        }
    }

    private fun onBackClick(binding: FragmentMainLiveListBinding, view: View) {
        closeLiveList(binding.root.context.getActivity())
    }

    private fun onRefresh(binding: FragmentMainLiveListBinding) {
        presenter.refresh()
        // The refresh spinner is hidden right after the request is made, without waiting for new
        // items.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun updateHeader(keyword: Keyword) {
        when (keyword) {
            Keyword.RANKING -> {
                // RANKING shows the ranking text and the info button. Every other keyword shows
                // the category text and hides the button.
                requireBinding.tvEmpty.text = getString(R.string.live_main_group_ranking_text)
                requireBinding.ivInfo.visibility = View.VISIBLE
            }
            else -> {
                requireBinding.tvEmpty.text = getString(R.string.live_main_group_category_text)
                requireBinding.ivInfo.visibility = View.GONE
            }
        }
    }

    /**
     * isShow becomes moveToCountry. The toolbar button passes false, while the filter row passes
     * whatever its adapter reports.
     */
    private fun showFilterDialog(isShow: Boolean) {
        LiveFilterBottomSheet.newInstance(
            moveToCountry = isShow,
            clickAction = { filter ->
                requireBinding.let { binding ->
                    binding.rvSort.bindItems(
                        LiveListFilterHolder.getFilterTitles(requireContext())
                    )

                    binding.ivToolbarFilter.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (filter.isAllInitial()) {
                                R.color.gray30
                            } else {
                                R.color.gray80
                            }
                        )
                    )
                }
                presenter.applyFilter(filter)
            }
        ).also {
            it.show(childFragmentManager, "live_filter")
        }
    }

    /**
     * Only the second part is colored orange. For example, with a 10-character part1 the span runs
     * from index 11 to the end of the text, leaving part1 and the newline uncolored.
     */
    private fun buildRankingCriteriaText(): CharSequence {
        val part1 = getString(R.string.live_ranking_criteria_description)
        val part2 = getString(R.string.live_ranking_criteria_description_2)
        val delimiter = "\n"
        return SpannableStringBuilder(part1 + delimiter + part2).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.renewal_alive_orange100
                    )
                ),
                part1.length + delimiter.length,
                part1.length + delimiter.length + part2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onUpdate(items: List<LiveItem>?) {
        // setLoading receives true only for a non-empty list. Null or empty input, such as the
        // null sent by showErrorView's default onUpdate(), passes false and keeps the current
        // adapter items.
        requireBinding.setLoading(!items.isNullOrEmpty())
        if (!items.isNullOrEmpty()) {
            rankingAdapter.setItems(items)
        }
    }

    override fun addLiveItems(items: List<LiveItem>) {
        // Appends a page to the existing items instead of replacing them.
        rankingAdapter.addItems(items)
    }

    override fun showSkeleton(isShow: Boolean) {
        // Shown at once, but hidden with a 300 ms animation to INVISIBLE, so the view keeps its
        // layout space.
        if (isShow) {
            requireBinding.ivSkeleton.visibility = View.VISIBLE
        } else {
            AnimationUtils2.animateVisibility(
                view = requireBinding.ivSkeleton,
                toVisibility = View.INVISIBLE,
                duration = 300
            )
        }
    }

    override fun moveTop() {
        requireBinding.rvLive.scrollToTop()
        // Expands the app bar without animation, so the full header is visible again along with
        // the top of the list.
        requireBinding.appBar.setExpanded(true, false)
    }

    /**
     * The cast throws if the fragment has no activity or its activity is not an AppCompatActivity.
     */
    override fun showFilter() {
        (activity as AppCompatActivity).let { activity ->
            ToolTipFragment.show(activity, "filter")
        }
    }

    /**
     * Updates the title, header and presenter. The keyword property keeps the launch keyword.
     */
    fun changeCategory(keyword: Keyword) {
        // Each category change is logged to Amplitude as a list_page event with Location set to
        // change_category.
        AnalyticsManager.trackEvent(
            "list_page",
            mapOf("Location" to "change_category"),
            AnalyticsProvider.AMPLITUDE
        )
        requireBinding.tvSubtitle.text = keyword.getTitleWithEmoji(requireContext())
        updateHeader(keyword)

        // Only the presenter receives the new keyword. The listeners and filter tint set in
        // bindToolbar stay as they were.
        presenter.selectKeyword(keyword)
    }

    companion object {
        private const val ARG_LIVE_LIST_KEYWORD = "live_list_keyword"
        private const val MAIN_TRACK_LOCATION_LIVE_LIST = "list_live"
        /**
         * The same string is used as the fragment tag in showIn.
         */
        private const val REQUEST_LIVE_CATEGORY_RESULT = "LiveMainCategoryListFragment"
        private const val KEY_KEYWORD = "key_keyword"
        private const val KEY_FILTER = "key_filter"

        fun newInstance(keyword: Keyword) = LiveListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_LIVE_LIST_KEYWORD, keyword)
            }
        }

        /**
         * The context must be an AppCompatActivity with an fl_sub_view container. The transaction
         * goes onto the back stack so closeLiveList can pop it, and the slide animations cover
         * both entering and popping.
         */
        fun showIn(context: Context, keyword: Keyword): LiveListFragment {
            val fragment = newInstance(keyword)
            (context as AppCompatActivity).supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.object_slide_up,
                    R.animator.object_slide_down,
                    R.animator.object_slide_up,
                    R.animator.object_slide_down
                )
                .add(R.id.fl_sub_view, fragment, "LiveMainCategoryListFragment")
                .addToBackStack(null)
                .commit()
            return fragment
        }

        fun closeLiveList(context: Context?) {
            val activity: FragmentActivity = context as AppCompatActivity
            // Skips the pop while the activity is finishing. A null or non-AppCompat context
            // already fails at the cast above.
            if (SupportUtils.isActivityFinishing(activity)) {
                return
            }
            activity.supportFragmentManager.popBackStack()
        }

        /**
         * Passed to EndlessScrollListener as its first argument.
         */
        private const val SPAN_COUNT = 8
    }
}
