/*
 * Renders the blind-and-fan group of the live home screen as one list cell. onAttach injects
 * dependencies, registers the holder as a tab sink, attaches a preview adapter to the content list
 * and starts a presenter with the bound data. The presenter receives this holder, whose setItems
 * and clear forward to the adapter. Taps on the title or on the adapter's more button open the
 * full list for the same group. Previews open a bottom sheet, and item taps start the live with
 * tracking fields set.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import app.live.view2.LiveItemsPagerView
import app.live.view2.LiveItemsTabSink
import app.databinding.ItemLiveMainContentsBinding
import app.livehome.event.LiveHomeEventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import live.home.presenter.LiveBlindAndFanPresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import home.tabs.LiveListRepository

class BlindAndFanHolder(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsTabSink {

    /**
     * Filled only by component.inject in onAttach. The presenter reads these four fields, so it
     * must not be touched before that call.
     */
    @Inject lateinit var livesUsecase: LiveListRepository
    @Inject lateinit var liveBus: LiveHomeEventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    private val adapter by lazy {
        // Built lazily on first use. Tracking fields are set before subscribeToLive, so
        // the started live records this group and its rank.
        LiveCallPreviewAdapter(
            onClickMore = {
                LiveMainListFragment.show(context = activity, type = LiveMainGroup.BLIND_AND_FAN)
            },
            onClickPreview = { live ->
                LivePreviewSheet.newInstance(live, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { rank, live ->
                live.mainTrackLocation = "direct_live"
                live.trackGroupName = LiveMainGroup.BLIND_AND_FAN.groupName
                live.trackGroupRank = rank
                LiveStarter.subscribeToLive(activity as Activity, live)
            }
        )
    }

    /**
     * Lazy so that construction waits until onAttach, after injection. Building it earlier would
     * read uninitialized lateinit fields and throw.
     */
    private val presenter: LiveItemsPagerView by lazy {
        LiveBlindAndFanPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }

    private fun onBlindClick(v: View) {
        LiveMainListFragment.show(context = activity, type = LiveMainGroup.BLIND_AND_FAN)
    }

    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
    }

    override fun clear() {
        adapter.clear()
    }

    override fun onBind(data: Any?) {
        with(binding) {
            titleText.text = context.getString(R.string.live_main_group_blind)

            clTitle.setOnClickListener { v -> onBlindClick(v) }
            containerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray5))
        }
    }

    override fun onAttach(data: Any?) {
        component.inject(this)
        sinkRegistry.attachTabSink(this)
        // onBind and this line both set the container background, using different color resources,
        // so whichever runs later decides the color.
        binding.containerLayout.background = ContextCompat.getDrawable(context, R.color.renewal_gray5)
        binding.contentList.adapter = adapter
        presenter.create()
        // This is a safe cast: data that is not a List yields null, which is handed to the
        // presenter as is.
        presenter.setItems(data as? List<LiveItem>)
    }

}
