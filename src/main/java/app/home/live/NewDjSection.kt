/*
 * Shows the new DJ group of lives as a horizontal preview row whose title and more control open
 * the full new DJ list. setUp injects dependencies, attaches the adapter, starts the presenter and
 * passes it the cell data. The presenter then fills the row through setItems and clear. Whenever
 * the adapter is empty, the title stays invisible but still takes up its space. This is checked
 * both on bind and after each item update.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cell.CellViewHolder
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsCategorySink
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
import live.home.presenter.NewDjPresenter
import live.preview.LivePreviewSheet

class NewDjSection(binding: ItemLiveMainContentsBinding) :
    CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsCategorySink {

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
                LiveMainListFragment.show(activity, LiveMainGroup.NEW_DJ)
            },
            onClickPreview = { item ->
                LivePreviewSheet.newInstance(item, "main_live")
                    .showIn(activity as AppCompatActivity)
            },
            onClickItem = { position, item ->
                item.mainTrackLocation = "direct_live"
                item.trackGroupName = LiveMainGroup.NEW_DJ.groupName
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
        NewDjPresenter(
            view = this,
            livesUsecase = livesUsecase,
            liveBus = liveBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
        )
    }

    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
        showEmpty()
    }

    override fun clear() {
        adapter.clear()
    }

    override fun bindData(data: Any?) {
        binding.titleText.text = context.getString(R.string.live_main_group_newdj)
        // Also checked at bind time so the title matches whatever the adapter currently holds, not
        // only after an item update.
        showEmpty()

        binding.clTitle.setOnClickListener {
            LiveMainListFragment.show(activity, LiveMainGroup.NEW_DJ)
        }
    }

    override fun setUp(data: Any?) {
        component.inject(this)

        binding.contentList.adapter = adapter

        presenter.create()
        // Data that is not a List reaches the presenter as null through the safe cast.
        presenter.setItems(data as? List<LiveItem>)
    }

    // The title row keeps its space but is invisible while there are no lives
    private fun showEmpty() {
        binding.clTitle.visibility = if (adapter.isEmpty) View.INVISIBLE else View.VISIBLE
    }
}
