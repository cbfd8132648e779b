/*
 * Bottom sheet for choosing how a live list is filtered: sort, order, gender and, when enabled,
 * country. It works on a private copy of the filter held in LiveListFilterHolder. Each of the four
 * adapters marks one row as selected, taken from its position in that copy or from a default when
 * the position is null. A tap writes the new position into the copy and redraws the old and new
 * rows. Apply fills every null position with its default, tracks the filter, stores it in the
 * holder, passes it to clickAction and dismisses; reset clears it, then stores, passes and
 * dismisses without defaults or tracking.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsManager
import app.ui.dialog.BaseBindingDialogFragment
import co.elvovik.R
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.live.LiveBjType
import co.elvovik.live.LiveListFilterHolder
import co.elvovik.live.LiveOrder
import co.elvovik.live.LiveSortType
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.ContainerTextBinding
import app.databinding.FrameTextBinding
import app.databinding.ScreenContentBinding
import app.local.CountryManager
import app.local.Region
import ui.base.BindingAdapter
import ui.base.BindingViewHolder
import app.util.submitListToAdapter
import app.util.scheduleAction
import app.util.setViewHeight

class LiveFilterBottomSheet(private val clickAction: (LiveListFilter) -> Unit) : BaseBindingDialogFragment<ScreenContentBinding>() {

    companion object {

        private const val KEY_MOVE_TO_COUNTRY = "key_move_to_country"

        private const val KEY_SORT = "key_sort"

        /**
         * moveToCountry and sort go into the arguments bundle, read later by onViewCreated and
         * sortValue; clickAction is held by the instance instead.
         */
        fun newInstance(
            moveToCountry: Boolean,
            sort: LiveSortType = LiveSortType.REALTIME_HOT,
            clickAction: (LiveListFilter) -> Unit
        ) = LiveFilterBottomSheet(clickAction).apply {
            arguments = bundleOf(KEY_MOVE_TO_COUNTRY to moveToCountry, KEY_SORT to sort)
        }
    }

    /**
     * Set from the arguments in onViewCreated before initView runs, because setupCountryList reads
     * it.
     */
    private var moveToCountry = false

    /**
     * Read from the arguments on every access, and REALTIME_HOT when there are no arguments or no
     * KEY_SORT entry. Its position is the sort default wherever filter.sortPosition is null.
     */
    private val sortValue
        get() = (arguments?.getSerializable(KEY_SORT) ?: LiveSortType.REALTIME_HOT) as LiveSortType

    /**
     * A new LiveListFilter built from the holder's four positions when the sheet is constructed,
     * so taps change only this copy until apply or reset stores it.
     */
    private val filter = LiveListFilterHolder.filter.let {
        LiveListFilter(
            sortPosition = it.sortPosition,
            orderPosition = it.orderPosition,
            genderPosition = it.genderPosition,
            countryPosition = it.countryPosition
        )
    }

    /**
     * Computed once on first use; true shows the country section and makes the container taller.
     */
    private val flexEnabled by lazy {
        CountryManager.instance.isSaudi
    }

    /**
     * Each adapter indexes the list it was built with by position, and the same list goes to
     * submitListToAdapter, so positions line up; sheet gives access to the shared filter copy.
     */
    private class SortAdapter(
        private val sorts: List<LiveSortType>,
        private val recyclerView: RecyclerView,
        private val sheet: LiveFilterBottomSheet
    ) : BindingAdapter<LiveSortType, FrameTextBinding>(R.layout.contents_live_filter) {

        override fun onBindViewHolder(holder: BindingViewHolder<FrameTextBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.binding.run {
                val item = sorts[position]
                titleText.text = item.getTitleWithEmoji(recyclerView.context)
                // Unlike the other lists, the null default here is sortValue.position, not 0; with
                // sortPosition null and sortValue.position 2, row 2 is selected.
                titleText.isSelected = when (val currentPos = sheet.filter.sortPosition) {
                    null -> (position == sheet.sortValue.position)
                    else -> (position == currentPos)
                }
                frameLayout.setOnClickListener {
                    // The previous row is notified so it loses its highlight, and pre uses the
                    // same default as the bind above. Example: sortPosition null,
                    // sortValue.position 2, tap on row 4, so rows 2 and 4 are notified and
                    // sortPosition becomes 4.
                    val pre = sheet.filter.sortPosition ?: sheet.sortValue.position
                    notifyItemChanged(pre)
                    sheet.filter.sortPosition = position
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Same pattern as SortAdapter for LiveOrder values, with row 0 as the default when
     * orderPosition is null.
     */
    private class OrderAdapter(
        private val orders: List<LiveOrder>,
        private val recyclerView: RecyclerView,
        private val sheet: LiveFilterBottomSheet
    ) : BindingAdapter<LiveSortType, FrameTextBinding>(R.layout.contents_live_filter) {

        override fun onBindViewHolder(holder: BindingViewHolder<FrameTextBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.binding.run {
                val item = orders[position]
                titleText.text = item.getTitleWithEmoji(recyclerView.context)
                titleText.isSelected = when (val currentPos = sheet.filter.orderPosition) {
                    null -> (position == 0)
                    else -> (position == currentPos)
                }
                frameLayout.setOnClickListener {
                    val pre = sheet.filter.orderPosition
                        ?: 0  // no pre selection. Reselect to default value.
                    notifyItemChanged(pre)
                    sheet.filter.orderPosition = position
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Same pattern for LiveBjType values, with row 0 as the default when genderPosition is null.
     */
    private class GenderAdapter(
        private val genders: List<LiveBjType>,
        private val recyclerView: RecyclerView,
        private val sheet: LiveFilterBottomSheet
    ) : BindingAdapter<LiveSortType, FrameTextBinding>(R.layout.contents_live_filter) {

        override fun onBindViewHolder(holder: BindingViewHolder<FrameTextBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.binding.run {
                val item = genders[position]
                titleText.text = item.getTitleWithEmoji(recyclerView.context)
                titleText.isSelected = when (val currentPos = sheet.filter.genderPosition) {
                    null -> (position == 0)
                    else -> (position == currentPos)
                }
                frameLayout.setOnClickListener {
                    val pre = sheet.filter.genderPosition
                        ?: 0  // no pre selection. Reselect to default value.

                    notifyItemChanged(pre)
                    sheet.filter.genderPosition = position
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Same pattern for country options in their own container layout, with row 0 as the default
     * when countryPosition is null.
     */
    private class CountryAdapter(
        private val countries: List<Region.CountryOption>,
        private val recyclerView: RecyclerView,
        private val sheet: LiveFilterBottomSheet
    ) : BindingAdapter<Region.CountryOption, ContainerTextBinding>(
        R.layout.contents_live_country
    ) {

        override fun onBindViewHolder(
            holder: BindingViewHolder<ContainerTextBinding>,
            position: Int
        ) {
            super.onBindViewHolder(holder, position)
            holder.binding.run {
                val item = countries[position]
                titleText.text = item.getTitleWithEmoji(recyclerView.context)
                titleText.isSelected = when(val selection = sheet.filter.countryPosition) {
                    null -> (position == 0)     // default sheet.filter.countryPosition
                    else -> (position == selection)
                }
                container.setOnClickListener {
                    val pre = sheet.filter.countryPosition
                        ?: 0  // no pre selection. Reselect to default value.

                    notifyItemChanged(pre)
                    sheet.filter.countryPosition = position
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * The defaults filled here match what the adapters show for a null position, so the stored
     * filter is the one the user saw. The filter is complete before it reaches analytics, the
     * holder and clickAction.
     */
    private fun onApplyClicked(v: View) {
        if (filter.sortPosition == null) {
            filter.sortPosition = sortValue.position
        }
        if (filter.orderPosition == null) {
            filter.orderPosition = 0
        }
        if (filter.genderPosition == null) {
            filter.genderPosition = 0
        }
        if (filter.countryPosition == null) {
            filter.countryPosition = 0
        }
        AnalyticsManager.trackLiveFilter(filter)
        LiveListFilterHolder.filter = filter
        clickAction(filter)
        dismiss()
    }

    private fun onResetClicked(v: View) {
        resetFilter()
    }

    /**
     * Does nothing unless flexEnabled is true. Otherwise it shows the divider, title and country
     * list, and fills the list with every Region.CountryOption in a flexbox layout.
     */
    private fun setupCountryList() {
        if (!isFlexEnabled()) return
        binding.run {
            vDivider.isVisible = true
            tvCountrySelectTitle.isVisible = true
            rvCountrySelector.isVisible = true
            rvCountrySelector.run {
                val flexBoxLayoutManager = FlexboxLayoutManager(activity).apply {
                    flexDirection = 0
                    flexWrap = 1
                    justifyContent = 0
                    alignItems = 0
                }
                layoutManager = flexBoxLayoutManager
                val list: List<Region.CountryOption> = Region.CountryOption.values().toList()
                adapter = CountryAdapter(list, this, this@LiveFilterBottomSheet)
                submitListToAdapter(list)
            }
            // Only a sheet opened with moveToCountry true schedules a scroll of nsContainer, 500
            // ms after setup.
            if (moveToCountry) {
                scheduleAction(500L) { binding.nsContainer.fullScroll(130) }
            }
        }
    }

    private fun setupOrderList() {
        binding.thirdList.run {
            val list: List<LiveOrder> = LiveOrder.values().toList()
            adapter = OrderAdapter(list, this, this@LiveFilterBottomSheet)
            submitListToAdapter(list)
        }
    }

    /**
     * Only the sort list gets a flexbox item decoration, drawn with deco_h12.
     */
    private fun setupSortList() {
        binding.fourthList.run {
            val divider = FlexboxItemDecoration(context)
            divider.setOrientation(3)
            divider.setDrawable(
                ContextCompat.getDrawable(
                    context,
                    co.elvovik.R.drawable.deco_h12
                )
            )
            addItemDecoration(divider)
            val list: List<LiveSortType> = LiveSortType.values().toList()
            adapter = SortAdapter(list, this, this@LiveFilterBottomSheet)
            submitListToAdapter(list)
        }
    }

    private fun setupGenderList() {
        binding.secondList.run {
            val list: List<LiveBjType> = LiveBjType.values().toList()
            adapter = GenderAdapter(list, this, this@LiveFilterBottomSheet)
            submitListToAdapter(list)
        }
    }

    private fun isFlexEnabled() = flexEnabled

    /**
     * The cleared filter is stored and passed to clickAction as it is, without apply's
     * null-to-default step. rvCountrySelector has no adapter when the country list was never set
     * up, and the ?. call then does nothing.
     */
    private fun resetFilter() {
        binding.run {
            filter.clear()
            LiveListFilterHolder.filter = filter
            fourthList.adapter?.notifyDataSetChanged()
            thirdList.adapter?.notifyDataSetChanged()
            secondList.adapter?.notifyDataSetChanged()
            rvCountrySelector.adapter?.notifyDataSetChanged()
            clickAction(filter)
            dismiss()
        }
    }

    /**
     * The height is a share of the screen height: 0.6 with the country list and 0.4 without it. On
     * a 2000-pixel-tall display that gives 1200 or 800 pixels.
     */
    private fun setContainerHeight() {
        binding.nsContainer.setViewHeight(
            (resources.displayMetrics.heightPixels * if (isFlexEnabled()) 0.6 else 0.4).toInt()
        )
    }

    private fun initClickListener() {
        binding.run {
            actionButton.setOnClickListener { onApplyClicked(it) }
            footerView.setOnClickListener { onResetClicked(it) }
        }
    }

    /**
     * Click listeners are attached last, after every list has its adapter, so apply or reset
     * cannot run against an unset list.
     */
    private fun initView() {
        setContainerHeight()
        setupSortList()
        setupOrderList()
        setupGenderList()
        setupCountryList()
        initClickListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveToCountry = arguments?.getBoolean(KEY_MOVE_TO_COUNTRY) ?: false
        initView()
    }

    override val layoutId: Int get() {
        return R.layout.dialog_live_filter_bottom_sheet
    }
}
