/*
 * Shows the personal recommendation group of lives as a titled header plus a list filled by a
 * LiveCallPreviewAdapter. bindData injects the dependencies, registers this holder with its host
 * as a live sink, and creates a LiveRecommendPresenter with this holder and the injected
 * collaborators. Lists come in through setItems, which fills the adapter and then updates the
 * header's visibility, and clear empties the adapter. Header and more taps open the full
 * recommendation list, and item taps tag the item and start it.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsLiveSink
import app.live.view2.LiveItemsTrendingView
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
import live.home.presenter.LiveRecommendPresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers

class RecommendLiveGroupHolder(binding: ItemLiveMainContentsBinding) :
    CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsLiveSink {
    @Inject
    lateinit var livesUsecase: LiveListRepository
    @Inject
    lateinit var liveBus: LiveHomeEventBus
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built lazily on its first use in bindData, after injection, because it reads the lateinit
     * fields.
     */
    private val presenter: LiveItemsTrendingView by lazy {
        LiveRecommendPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }
    private val adapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = ::onRecommendClick,
            onClickPreview = {
                LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { index, live ->
                live.run {
                    // Writes this group's name and the adapter index onto the LiveItem itself
                    // before it is started.
                    mainTrackLocation = "direct_live"
                    trackGroupName = LiveMainGroup.RECOMMEND_PERSONAL_TASTE.groupName
                    trackGroupRank = index
                }
                LiveStarter.subscribeToLive(activity as Activity, live)
            }
        )
    }

    override fun clear() {
        adapter.clear()
    }

    override fun setItems(liveItems: List<LiveItem>) {
        // The adapter must be filled before updateTitleVisibility, which reads its emptiness.
        adapter.setItems(liveItems)
        updateTitleVisibility()
    }

    override fun initView(data: Any?) {
        binding.run {
            titleText.text = context().getString(R.string.live_main_group_recommendation1)
            // This reads the adapter, creating it if needed, and the check runs again after each
            // setItems.
            updateTitleVisibility()
            clTitle.setOnClickListener { onRecommendClick() }
        }
    }

    override fun bindData(data: Any?) {
        // Must precede the presenter access, since the presenter depends on the injected fields.
        component.inject(this)
        host().registerLiveSink(this)

        binding.contentList.adapter = adapter
        presenter.run {
            create()
            // Any payload that is not a List becomes null, and the element type is not checked.
            @Suppress("unchecked_cast")
            setItems(data as? List<LiveItem>)
        }
    }

    private fun onRecommendClick() {
        LiveMainListFragment.show(activity, LiveMainGroup.RECOMMEND_PERSONAL_TASTE)
    }

    private fun updateTitleVisibility() {
        // INVISIBLE keeps the header's space, so the row keeps its height while the list is empty.
        binding.clTitle.visibility = if (adapter.isEmpty) View.INVISIBLE else View.VISIBLE
    }
}
