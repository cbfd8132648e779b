/*
 * Renders the recently-listened cell of the live home feed: a titled row of live previews at the
 * adapter's default ratio, fed by RecentListenPresenter. Bind injects dependencies, attaches the
 * adapter, creates the presenter and hands it the bound item. Results come back through setItems
 * and clear. Tapping an item tags the live with the RECENT_LISTEN group and its position before
 * starting it.
 */
package app.home.live

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsRecentSink
import app.livehome.event.LiveHomeEventBus
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import rx.RxSchedulers
import home.tabs.LiveListRepository
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.RecentListenPresenter
import live.preview.LivePreviewSheet

class RecentSectionHolder(binding: ItemLiveMainContentsBinding) :
    CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsRecentSink {

    @Inject lateinit var livesUsecase: LiveListRepository
    @Inject lateinit var liveBus: LiveHomeEventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    private val recentAdapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = { onMoreClicked() },
            onClickPreview = { live -> LivePreviewSheet.newInstance(live, "main_live").showIn(activity as AppCompatActivity) },
            onClickItem = { livePosition, live ->
                live.mainTrackLocation = "direct_live"
                live.trackGroupName = LiveMainGroup.RECENT_LISTEN.groupName
                live.trackGroupRank = livePosition
                LiveStarter.subscribeToLive(activity as Activity, live)
            }
        )
    }

    private val presenter: RecentListenPresenter by lazy {
        // Created on first access and kept for later binds of this holder.
        RecentListenPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }

    private fun onMoreClicked() {
        // The more cell and liveContainer both open the main list screen for RECENT_LISTEN, and no
        // analytics event is logged.
        LiveMainListFragment.show(activity, LiveMainGroup.RECENT_LISTEN)
    }

    override fun setItems(liveItems: List<LiveItem>) {
        recentAdapter.setItems(liveItems)
    }

    override fun clear() {
        recentAdapter.clear()
    }

    override fun bindViews(item: Any?) {
        binding.titleText.text = context.getString(R.string.live_main_group_recent)
        binding.liveContainer.setOnClickListener { onMoreClicked() }
    }

    override fun bind(item: Any?) {
        // Needed before the presenter's lazy initialiser reads livesUsecase and the other injected
        // fields.
        component.inject(this)

        binding.contentList.adapter = recentAdapter
        presenter.create()
        // Items that are not a List become null through the safe cast, and element types are not
        // checked.
        presenter.setItems(item as? List<LiveItem>)
    }
}
