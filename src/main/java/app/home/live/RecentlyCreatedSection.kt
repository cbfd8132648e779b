/*
 * Shows a cell of recently created live broadcasts with a title header. The header and the
 * adapter's "more" action both open the full list for the RECENTLY_CREATED group. A preview tap
 * opens a bottom sheet, and an item tap tags the item for tracking and then joins the live. A
 * presenter delivers items through the LiveItemsFeaturedSink methods. The header is shown only
 * while the adapter has items.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsFeaturedSink
import app.livehome.event.LiveHomeEventBus
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import home.tabs.LiveListRepository
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.RecentlyCreatedPresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers

class RecentlyCreatedSection(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsFeaturedSink {
    @Inject
    lateinit var livesUsecase: LiveListRepository

    @Inject
    lateinit var liveBus: LiveHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private val adapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = { LiveMainListFragment.show(activity, LiveMainGroup.RECENTLY_CREATED) },
            onClickPreview = { LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity) },
            onClickItem = { position, liveItem ->
                liveItem.mainTrackLocation = "direct_live"
                liveItem.trackGroupName = LiveMainGroup.RECENTLY_CREATED.groupName
                liveItem.trackGroupRank = position
                LiveStarter.subscribeToLive(activity as Activity, liveItem)
            }
        )
    }

    private val presenter by lazy {
        RecentlyCreatedPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }

    override fun onTitle(payload: Any?) {
        binding.run {
            titleText.text = context.getString(R.string.live_main_group_recently_created)
            // Reading adapter here creates it if needed. While it holds no items, the header stays
            // hidden until setItems runs.
            updateTitleVisibility()
            thumbnailImage.setOnClickListener { openRecentlyCreatedDetail(it) }
        }
    }

    /**
     * Injection comes first, because presenter reads the lateinit fields when it is first built.
     */
    override fun onBind(payload: Any?) {
        component.inject(this)
        registry.register(this)
        binding.contentList.adapter = adapter
        presenter.create()
        // The safe cast yields null for a payload that is not a List. The element type is not
        // checked.
        presenter.setItems(payload as? List<LiveItem>)
    }

    private fun openRecentlyCreatedDetail(view: View) {
        LiveMainListFragment.show(activity, LiveMainGroup.RECENTLY_CREATED)
    }

    private fun updateTitleVisibility() {
        // INVISIBLE keeps the header's space in the layout, so the cell does not jump when items
        // arrive.
        binding.clTitle.visibility = if (adapter.isEmpty) View.INVISIBLE else View.VISIBLE
    }

    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
        updateTitleVisibility()
    }

    override fun clear() {
        // Title visibility is not recalculated here, so the header keeps its last state.
        adapter.clear()
    }
}
