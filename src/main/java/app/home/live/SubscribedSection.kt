/*
 * Shows the subscribed group of lives as a horizontal preview row whose title and more control
 * open the full subscribed list. setUp injects dependencies, attaches the adapter, starts the
 * presenter and passes it the cell data. After that, the presenter fills the row through setItems
 * and clear. setItems here does not change the title's visibility.
 */
package app.home.live

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import cell.CellViewHolder
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsSortSink
import app.livehome.event.LiveHomeEventBus
import rx.RxSchedulers
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import home.tabs.LiveListRepository
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.SubscribedLivesPresenter
import live.preview.LivePreviewSheet

class SubscribedSection(binding: ItemLiveMainContentsBinding) :
    CellViewHolder<ItemLiveMainContentsBinding>(binding),
    LiveItemsSortSink {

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
            onClickMore = {
                LiveMainListFragment.show(activity, LiveMainGroup.SUBSCRIBED)
            },
            onClickPreview = { item ->
                LivePreviewSheet.newInstance(item, "main_live")
                    .showIn(activity as AppCompatActivity)
            },
            onClickItem = { position, item ->
                item.mainTrackLocation = "direct_live"
                item.trackGroupName = LiveMainGroup.SUBSCRIBED.groupName
                item.trackGroupRank = position
                LiveStarter.subscribeToLive(activity as Activity, item)
            },
        )
    }

    /**
     * Built lazily on first use in setUp, after injection has filled the lateinit fields it
     * receives.
     */
    private val presenter by lazy {
        SubscribedLivesPresenter(
            view = this,
            livesUsecase = livesUsecase,
            liveBus = liveBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
        )
    }

    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
    }

    override fun clear() {
        adapter.clear()
    }

    override fun bindData(data: Any?) {
        binding.titleText.text = context.getString(R.string.live_main_group_subscription)

        // Goes to the same destination as the adapter's more control.
        binding.clTitle.setOnClickListener {
            LiveMainListFragment.show(activity, LiveMainGroup.SUBSCRIBED)
        }
    }

    override fun setUp(data: Any?) {
        component.inject(this)

        binding.contentList.adapter = adapter

        presenter.create()
        // Data that is not a List reaches the presenter as null.
        presenter.setItems(data as? List<LiveItem>)
    }
}
