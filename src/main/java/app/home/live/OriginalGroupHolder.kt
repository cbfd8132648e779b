/*
 * Shows the original-content group on the live home screen as a titled row of 16:9 previews, fed
 * by a presenter that gets this holder as its sink. start injects the dependencies, registers with
 * the host and attaches the adapter before building the presenter and passing it the bound data.
 * Every list delivered through setItems first calls setEmpty(true) to show the root, then fills
 * the adapter, then hides the title if the adapter ended up empty. Taps either start the tapped
 * live with tracking fields set, open a preview sheet or open the full group list.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.livehome.event.LiveHomeEventBus
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import app.live.view2.LiveItemsEmptySink
import app.live.view2.LiveItemsSubView
import app.databinding.ItemLiveMainContentsBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import live.home.presenter.SpoonOriginalPresenter
import live.preview.LivePreviewSheet
import app.ratio.AspectRatio
import rx.RxSchedulers
import home.tabs.LiveListRepository

class OriginalGroupHolder(binding: ItemLiveMainContentsBinding) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsEmptySink {

    @Inject
    lateinit var livesUsecase: LiveListRepository

    @Inject
    lateinit var liveBus: LiveHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private val adapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            ratio = AspectRatio.RATIO_RECTANGLE_16_9,
            onClickMore = { LiveMainListFragment.show(activity, LiveMainGroup.SPOON_ORIGINAL) },
            onClickPreview = {
                LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { index, item ->
                item.mainTrackLocation = "direct_live"
                item.trackGroupName = LiveMainGroup.SPOON_ORIGINAL.groupName
                item.trackGroupRank = index
                LiveStarter.subscribeToLive(activity as Activity, item)
            }
        )
    }
    private fun onTitleClick(view: View) {
        LiveMainListFragment.show(activity, LiveMainGroup.SPOON_ORIGINAL)
    }

    /**
     * Lazy so construction waits until start has run component.inject. Reading the lateinit fields
     * before that would throw.
     */
    private val presenter: LiveItemsSubView by lazy {
        SpoonOriginalPresenter(
            this,
            livesUsecase,
            liveBus,
            rxSchedulers,
            disposable
        )
    }

    override fun setItems(liveItems: List<LiveItem>) {
        // setEmpty(true) makes the root visible, as the method below shows, so each delivered list
        // brings the group back before the adapter is filled.
        setEmpty(true)
        adapter.setItems(liveItems)
        updateTitleVisibility()
    }

    // Shows the whole group when true, removes it from the layout otherwise.
    override fun setEmpty(isEmpty: Boolean) {
        binding.root.isVisible = isEmpty
    }

    override fun clear() {
        adapter.clear()
    }

    override fun bindView(item: Any?) {
        binding.titleText.text = context.getString(R.string.live_main_group_original)
        updateTitleVisibility()

        binding.clTitle.setOnClickListener(::onTitleClick)
    }

    override fun start(item: Any?) {
        component.inject(this)
        host().register(this)

        binding.contentList.adapter = adapter
        presenter.create()
        // The result is null when the bound item is not a List. Only the List type is checked, not
        // its elements.
        presenter.setItems(item as? List<LiveItem>)
    }

    private fun updateTitleVisibility() {
        // The title stays in the layout but is not drawn while the adapter holds nothing.
        binding.clTitle.isInvisible = adapter.isEmpty
    }
}
