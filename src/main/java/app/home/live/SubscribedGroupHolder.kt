/*
 * Shows the subscribed-and-following group on the live home screen as a titled row of live
 * previews, fed by a presenter built with this holder as its sink. start injects the dependencies
 * and registers with the host. It then sets the adapter and only afterwards creates the presenter
 * and gives it the bound data. Unlike the sibling holders, this one never changes the visibility
 * of its title or root, so the heading shows whatever the list holds. Clicks start the tapped
 * live, open a preview sheet or open the full subscribed-and-following list.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.livehome.event.LiveHomeEventBus
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import app.live.view2.LiveItemsBannerView
import app.live.view2.LiveItemsMenuSink
import app.databinding.ItemLiveMainContentsBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import live.home.presenter.LiveSubscribePresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import home.tabs.LiveListRepository

class SubscribedGroupHolder(binding: ItemLiveMainContentsBinding) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsMenuSink {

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
            onClickMore = {
                LiveMainListFragment.show(activity, LiveMainGroup.SUBSCRIBED_AND_FOLLOWING)
            },
            onClickPreview = {
                LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { index, item ->
                item.mainTrackLocation = "direct_live"
                item.trackGroupName = LiveMainGroup.SUBSCRIBED_AND_FOLLOWING.groupName
                item.trackGroupRank = index
                LiveStarter.subscribeToLive(activity as Activity, item)
            }
        )
    }

    private fun onTitleClick(view: View) {
        LiveMainListFragment.show(activity, LiveMainGroup.SUBSCRIBED_AND_FOLLOWING)
    }

    /**
     * Created on first use in start, after component.inject has assigned the lateinit fields the
     * constructor reads.
     */
    private val presenter: LiveItemsBannerView by lazy {
        LiveSubscribePresenter(
            this,
            livesUsecase,
            liveBus,
            rxSchedulers,
            disposable
        )
    }

    /**
     * Replaces the adapter's content only. An empty list leaves an empty row under a still-visible
     * title.
     */
    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
    }

    override fun clear() {
        adapter.clear()
    }

    override fun bindView(item: Any?) {
        // The title uses the shared following and subscription string rather than a group-specific
        // one.
        binding.titleText.text = context.getString(R.string.common_following_subscription_dj)

        binding.clTitle.setOnClickListener(::onTitleClick)
    }

    override fun start(item: Any?) {
        component.inject(this)
        host().register(this)

        binding.contentList.adapter = adapter
        presenter.create()
        // Passes null to the presenter when the bound item is not a List. The cast does not check
        // the element type.
        presenter.setItems(item as? List<LiveItem>)
    }
}
