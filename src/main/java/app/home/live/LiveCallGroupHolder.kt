/*
 * Shows the live-call group on the live home screen as a titled row of live previews. start
 * injects the dependencies and registers with the host. It then attaches the adapter and builds
 * the presenter, passing this holder as the sink so the presenter sends lists back through
 * setItems and clear. bindView sets the emoji-prefixed title and its click handler. The title is
 * hidden whenever the adapter is empty. Tapping an item starts that live, tapping a preview opens
 * a preview sheet, and the more button or the title opens the full live-call list.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import app.livehome.event.LiveHomeEventBus
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import co.elvovik.live.model.Keyword
import app.live.view2.LiveItemsPopularSink
import app.live.view2.LiveItemsSearchView
import app.databinding.ItemLiveMainContentsBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import live.home.presenter.LiveCallPresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LiveCallGroupHolder(binding: ItemLiveMainContentsBinding) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsPopularSink {

    @Inject
    lateinit var livesUsecase: LiveListRepository

    @Inject
    lateinit var liveBus: LiveHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built lazily, and the click lambdas read activity only when a tap happens, so bindView can
     * touch the adapter through updateTitleVisibility without any injected field being needed.
     */
    private val adapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = {
                LiveMainListFragment.show(activity, LiveMainGroup.LIVE_CALL)
            },
            onClickPreview = {
                LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { index, item ->
                item.mainTrackLocation = "direct_live"
                item.trackGroupName = LiveMainGroup.LIVE_CALL.groupName
                item.trackGroupRank = index
                LiveStarter.subscribeToLive(activity as Activity, item)
            }
        )
    }

    private fun onTitleClick(view: View) {
        LiveMainListFragment.show(activity, LiveMainGroup.LIVE_CALL)
    }

    /**
     * Lazy so the presenter is built on its first access in start, after component.inject.
     * Building it any earlier would read the lateinit fields before they are assigned and throw.
     */
    private val presenter: LiveItemsSearchView by lazy {
        LiveCallPresenter(
            this,
            livesUsecase,
            liveBus,
            rxSchedulers,
            disposable
        )
    }

    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
        updateTitleVisibility()
    }

    override fun clear() {
        adapter.clear()
    }

    override fun bindView(item: Any?) {
        binding.titleText.text = "${Keyword.LIVE_CALL.getKeywordEmoji(context)}${context.getString(R.string.live_main_group_livecall)}"
        updateTitleVisibility()

        binding.clTitle.setOnClickListener(::onTitleClick)
    }

    override fun start(item: Any?) {
        component.inject(this)
        host().register(this)

        binding.contentList.adapter = adapter
        presenter.create()
        // as? yields null when the bound item is not a List. The element type is not checked at
        // runtime.
        presenter.setItems(item as? List<LiveItem>)
    }

    private fun updateTitleVisibility() {
        // isInvisible keeps the title's layout space while the list is empty, so the row below
        // does not shift up.
        binding.clTitle.isInvisible = adapter.isEmpty
    }
}
