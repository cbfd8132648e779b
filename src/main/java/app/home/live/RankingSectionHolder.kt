/*
 * Renders the real-time ranking cell of the live home feed: a titled row of live preview cards fed
 * by LiveRealTimeRankingPresenter. Bind injects dependencies, attaches the adapter, calls create
 * and passes the bound item to the presenter, which sends results back through setItems and clear.
 * The more cell and liveContainer both log a list_page analytics event and open the ranking list
 * screen.
 */
package app.home.live

import android.app.Activity
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemCardSink
import app.livehome.event.LiveHomeEventBus
import app.ratio.AspectRatio
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveListFragment
import co.elvovik.live.LiveStarter
import co.elvovik.live.model.Keyword
import rx.RxSchedulers
import home.tabs.LiveListRepository
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.LiveRealTimeRankingPresenter
import live.preview.LivePreviewSheet

class RankingSectionHolder(
    binding: ItemLiveMainContentsBinding,
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemCardSink {

    @Inject lateinit var livesUsecase: LiveListRepository
    @Inject lateinit var liveBus: LiveHomeEventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    /**
     * Tracking fields are written onto the clicked item itself before the live is started.
     */
    private val rankingAdapter: LiveCallPreviewAdapter by lazy {
        // Unlike the hashtag and recent holders, the cards here use the 3:4 rectangle ratio.
        LiveCallPreviewAdapter(AspectRatio.RATIO_RECTANGLE_3_4,
            onClickMore = { onMoreClicked() },
            onClickPreview = { live -> LivePreviewSheet.newInstance(live, "main_live").showIn(activity as AppCompatActivity) },
            onClickItem = { livePosition, live ->
                live.mainTrackLocation = "direct_live"
                live.trackGroupName = LiveMainGroup.RANKING.groupName
                live.trackGroupRank = livePosition
                LiveStarter.subscribeToLive(activity as Activity, live)
            }
        )
    }

    private val presenter: LiveRealTimeRankingPresenter by lazy {
        // Built once per holder with this holder as its sink. Later binds reuse it.
        LiveRealTimeRankingPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }

    private fun onMoreClicked() {
        val params = mapOf("Location" to "more")
        // Logged to Amplitude with Location=more before the list screen opens.
        AnalyticsManager.trackEvent("list_page", params, AnalyticsProvider.AMPLITUDE)

        LiveListFragment.showIn(activity, Keyword.RANKING)
    }

    override fun setItems(liveItems: List<LiveItem>) {
        rankingAdapter.setItems(liveItems)
    }

    override fun clear() {
        rankingAdapter.clear()
    }

    override fun bindViews(item: Any?) {
        // The emoji and the label are joined with no separator.
        binding.titleText.text = "${Keyword.RANKING.getKeywordEmoji(context)}${context.getString(R.string.live_main_group_ranking)}"
        binding.liveContainer.setOnClickListener { onMoreClicked() }
    }

    override fun bind(item: Any?) {
        // This must run before presenter is first accessed, because its lazy initialiser reads the
        // injected fields.
        component.injectRankingSectionHolder(this)
        binding.contentList.adapter = rankingAdapter
        presenter.create()
        // The safe cast gives null for an item that is not a List. Because of type erasure, a List
        // of any element type passes unchecked.
        presenter.setItems(item as? List<LiveItem>)
    }
}
