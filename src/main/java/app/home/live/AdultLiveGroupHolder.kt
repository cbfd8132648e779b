/*
 * Shows the adult group of lives as a header with a title plus a list filled by a
 * LiveCallPreviewAdapter. bindData injects the dependencies and registers this holder with its
 * host as a LiveItemSink. It then builds a LiveAdultPresenter, which is handed this holder with
 * the injected repository, bus, schedulers and disposables. Lists reach the screen through
 * setItems and are emptied through clear, and both pass straight to the adapter. Tapping the
 * header or the more action opens the full adult list, while tapping an item tags it for tracking
 * and starts it.
 */
package app.home.live

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemSink
import app.live.view2.LiveItemsListener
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
import live.home.presenter.LiveAdultPresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers

class AdultLiveGroupHolder(binding: ItemLiveMainContentsBinding) :
    CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemSink {
    @Inject
    lateinit var livesUsecase: LiveListRepository
    @Inject
    lateinit var liveBus: LiveHomeEventBus
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built on first use, which happens in bindData after component.inject, so the lateinit fields
     * it reads are set; reading it earlier would throw UninitializedPropertyAccessException. The
     * same instance then serves every later bindData.
     */
    private val presenter: LiveItemsListener by lazy {
        LiveAdultPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }
    /**
     * The preview and item callbacks cast activity, so it must be an AppCompatActivity when they
     * fire, or the cast throws ClassCastException.
     */
    private val adapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = ::onAdultClick,
            onClickPreview = {
                LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { index, live ->
                live.run {
                    // Tracking fields are written onto the LiveItem itself before LiveStarter gets
                    // it, with the index the adapter passes used as the rank; for example, an
                    // index of 2 gives trackGroupRank 2.
                    mainTrackLocation = "direct_live"
                    trackGroupName = LiveMainGroup.ADULT.groupName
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

    override fun initView(data: Any?) {
        binding.run {
            titleText.text = context().getString(R.string.live_main_group_mature)
            clTitle.setOnClickListener { onAdultClick() }
            container.setBackgroundColor(ContextCompat.getColor(context(), R.color.gray5))
        }
    }

    override fun bindData(data: Any?) {
        // Must come first, because the lazy presenter reads the injected fields.
        component.inject(this)
        host().registerItemSink(this)

        // Overwrites the container background that initView sets, so whichever of the two runs
        // last decides the colour.
        binding.container.background = ContextCompat.getDrawable(context(), R.color.renewal_gray5)
        binding.contentList.adapter = adapter
        presenter.run {
            create()
            // A payload that is not a List becomes null; a List of any element type gets through,
            // because the element type is not checked at runtime.
            @Suppress("unchecked_cast")
            setItems(data as? List<LiveItem>)
        }
    }

    private fun onAdultClick() {
        LiveMainListFragment.show(activity, LiveMainGroup.ADULT)
    }
}
