/*
 * Shows one group of live items in a list cell, with a header that opens the full
 * PARTNER_AND_CHOICE list. bind injects the dependencies, registers with the host, attaches the
 * adapter, then creates the presenter with this holder as its LiveItemsSubSink and passes it the
 * bound value; setItems, clear and showHeader are the entry points it receives. The adapter's
 * callbacks open the full list, show a preview sheet, or start the live after tagging it with
 * tracking fields.
 */
package app.home.live

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsRankView
import app.live.view2.LiveItemsSubSink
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
import live.home.presenter.LiveChoicePresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers

class LiveDetailHolder(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsSubSink {

    /**
     * Set by component.inject in bind; the lazy presenter reads these, so they must be filled
     * before its first use.
     */
    lateinit var livesUsecase: LiveListRepository
    lateinit var liveBus: LiveHomeEventBus
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable

    /**
     * The item callback writes the tracking fields onto the LiveItem itself before starting it,
     * with trackGroupRank taking pos exactly as the adapter reports it; the preview and item
     * callbacks cast activity, which throws if it is not an AppCompatActivity or Activity.
     */
    private val adapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = {
                LiveMainListFragment.show(
                    activity,
                    LiveMainGroup.PARTNER_AND_CHOICE
                )
            },
            onClickPreview = { live ->
                LivePreviewSheet.newInstance(live, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { pos, live ->
                live.mainTrackLocation = "direct_live"
                live.trackGroupName = LiveMainGroup.PARTNER_AND_CHOICE.groupName
                live.trackGroupRank = pos
                LiveStarter.subscribeToLive(activity as Activity, live)
            }
        )
    }

    private val presenter: LiveItemsRankView by lazy {
        LiveChoicePresenter(
            this,
            livesUsecase,
            liveBus,
            rxSchedulers,
            disposable
        )
    }

    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
    }

    override fun clear() {
        adapter.clear()
    }

    /**
     * The argument is ignored; the whole header container opens the same full list as the
     * adapter's "more" callback.
     */
    override fun showHeader(value: Any?) {
        binding.titleText.text = activity.getString(R.string.live_main_group_selecteddj)
        binding.liveContainer.setOnClickListener {
            LiveMainListFragment.show(
                activity,
                LiveMainGroup.PARTNER_AND_CHOICE
            )
        }
    }

    override fun bind(value: Any?) {
        component.inject(this)
        host.register(this)
        binding.contentList.adapter = adapter

        // create and setItems run on every bind; a value that is not a List reaches the presenter
        // as null through the safe cast.
        presenter.create()
        presenter.setItems(value as? List<LiveItem>)
    }
}
