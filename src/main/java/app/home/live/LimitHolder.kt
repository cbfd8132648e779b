/*
 * Shows the limit group of the live home screen as one list cell, registered as a hot sink.
 * onAttach injects dependencies, attaches a preview adapter and starts a presenter with the bound
 * data. The presenter gets this holder, whose setItems refreshes the adapter and then the title
 * visibility. Tapping the thumbnail opens the full list for the group.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import app.live.view2.LiveItemsHotSink
import app.live.view2.LiveItemsRecentView
import app.databinding.ItemLiveMainContentsBinding
import app.livehome.event.LiveHomeEventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import live.home.presenter.LiveLimitPresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LimitHolder(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsHotSink {

    @Inject lateinit var livesUsecase: LiveListRepository
    @Inject lateinit var liveBus: LiveHomeEventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    private val adapter by lazy {
        // Built lazily on first use. Tracking fields are set before subscribeToLive, so
        // the start records this group and its rank.
        LiveCallPreviewAdapter(onClickMore = {
            LiveMainListFragment.show(context = activity, type = LiveMainGroup.LIMIT)
        }, onClickPreview = { live ->
            LivePreviewSheet.newInstance(live, "main_live").showIn(activity as AppCompatActivity)
        }, onClickItem = { rank, live ->
            live.mainTrackLocation = "direct_live"
            live.trackGroupName = LiveMainGroup.LIMIT.groupName
            live.trackGroupRank = rank
            LiveStarter.subscribeToLive(activity as Activity, live)
        })
    }

    private val presenter: LiveItemsRecentView by lazy {
        LiveLimitPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }

    private fun onLimitClick(v: View) {
        LiveMainListFragment.show(context = activity, type = LiveMainGroup.LIMIT)
    }

    /**
     * Hides the title when the adapter holds no items: for example, setItems(emptyList()) leaves
     * clTitle INVISIBLE. INVISIBLE keeps the title's space in the layout, unlike GONE. Reading
     * isEmpty creates the lazy adapter if it does not exist yet.
     */
    private fun updateTitleVisibility() {
        this.binding.clTitle.visibility = if (adapter.isEmpty) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun setItems(liveItems: List<LiveItem>) {
        // The adapter is filled first so that the visibility check sees the new item count.
        adapter.setItems(liveItems)
        updateTitleVisibility()
    }

    override fun clear() {
        adapter.clear()
    }

    override fun onBind(data: Any?) {
        with(binding) {
            titleText.text = context.getString(R.string.live_main_group_limit)
            // Also runs at bind time, so the title matches whatever the adapter holds when the
            // cell is bound.
            updateTitleVisibility()

            thumbnailImage.setOnClickListener { v -> onLimitClick(v) }
        }
    }

    override fun onAttach(data: Any?) {
        component.inject(this)
        sinkRegistry.attachHotSink(this)
        binding.contentList.adapter = adapter
        presenter.create()
        // Items are passed only after create and after the adapter is attached to contentList.
        // Data that is not a List becomes null.
        presenter.setItems(data as? List<LiveItem>)
    }

}
