/*
 * Shows the following group of lives as a header with a title plus a list filled by a
 * LiveCallPreviewAdapter. bindData injects the dependencies, registers this holder with its host
 * as a filter sink, and creates a FollowingLivesPresenter with this holder and the injected
 * collaborators. Lists arrive through setItems and are removed through clear, and both pass
 * straight to the adapter. Header and more taps open the full following list, and item taps tag
 * the item and start it. Unlike the other groups here, this holder never changes the header's
 * visibility.
 */
package app.home.live

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsFilterSink
import app.live.view2.LiveItemsFilterView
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
import live.home.presenter.FollowingLivesPresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers

class FollowLiveGroupHolder(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsFilterSink {
    @Inject
    lateinit var livesUsecase: LiveListRepository
    @Inject
    lateinit var liveBus: LiveHomeEventBus
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Created lazily in bindData after injection, since it reads the lateinit fields; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private val presenter: LiveItemsFilterView by lazy {
        FollowingLivesPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }
    private val adapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = ::onFollowClick,
            onClickPreview = {
                LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { index, live ->
                live.run {
                    // Marks the item itself with this group's name and the adapter index as its
                    // rank before it is started.
                    mainTrackLocation = "direct_live"
                    trackGroupName = LiveMainGroup.FOLLOWING.groupName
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
        adapter.run { setItems(liveItems) }
    }

    /**
     * Sets only the title and its click handler, so the container background stays as the layout
     * gives it.
     */
    override fun initView(data: Any?) {
        binding.run {
            titleText.text = context().getString(R.string.live_main_group_follow)
            clTitle.setOnClickListener { onFollowClick() }
        }
    }

    override fun bindData(data: Any?) {
        // Has to precede the presenter access below, which needs the injected fields.
        component.inject(this)
        host().registerFilterSink(this)

        binding.contentList.adapter = adapter
        presenter.run {
            create()
            // Anything other than a List becomes null here, and the element type goes unchecked.
            @Suppress("unchecked_cast")
            setItems(data as? List<LiveItem>)
        }
    }

    private fun onFollowClick() {
        LiveMainListFragment.show(activity, LiveMainGroup.FOLLOWING)
    }
}
