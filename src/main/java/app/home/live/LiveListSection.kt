/*
 * Shows one keyword's live items as a horizontal preview row, with a title that opens the full
 * live list for that keyword. bindData sets the title from the keyword and hands the keyword to
 * the presenter, which later pushes items back through setItems and clear. Taps on the title or
 * the more control log an event and open the list only once the presenter holds a keyword. Preview
 * taps open a bottom sheet, and item taps start the live. The presenter is created lazily from
 * injected fields, so setUp's injection has to happen before bindData first touches it.
 */
package app.home.live

import android.app.Activity
import android.view.View
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import androidx.appcompat.app.AppCompatActivity
import cell.CellViewHolder
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsTrendingSink
import app.livehome.event.LiveHomeEventBus
import rx.RxSchedulers
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveListFragment
import co.elvovik.live.LiveStarter
import co.elvovik.live.model.Keyword
import home.tabs.LiveListRepository
import home.tabs.model.LiveCallPreviewAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.LiveCategoryItemPresenter
import live.preview.LivePreviewSheet

class LiveListSection(binding: ItemLiveMainContentsBinding) :
    CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsTrendingSink {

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
                presenter.keyword?.let { keyword ->
                    AnalyticsManager.logEvent("list_page", mapOf("Location" to "more"), AnalyticsProvider.AMPLITUDE)
                    LiveListFragment.showIn(activity, keyword)
                }
            },
            onClickPreview = { item ->
                LivePreviewSheet.newInstance(item, "main_live")
                    .showIn(activity as AppCompatActivity)
            },
            onClickItem = { position, item ->
                item.mainTrackLocation = "direct_live"
                item.trackGroupRank = position
                LiveStarter.subscribeToLive(activity as Activity, item)
            },
        )
    }

    private val presenter by lazy {
        LiveCategoryItemPresenter(
            view = this,
            livesUsecase = livesUsecase,
            liveBus = liveBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
        )
    }

    override fun setItems(liveItems: List<LiveItem>) {
        adapter.setItems(liveItems)
        // The title row is hidden while there are no lives
        binding.clTitle.visibility = if (adapter.isEmpty) View.GONE else View.VISIBLE
        // The listener is replaced on every update, and it does nothing while the presenter has no
        // keyword.
        binding.clTitle.setOnClickListener {
            presenter.keyword?.let { keyword ->
                AnalyticsManager.logEvent("list_page", mapOf("Location" to "more"), AnalyticsProvider.AMPLITUDE)
                LiveListFragment.showIn(activity, keyword)
            }
        }
    }

    override fun clear() {
        adapter.clear()
    }

    override fun bindData(data: Any?) {
        // Data that is not a Keyword returns early, which leaves the previous title and presenter
        // keyword in place.
        val keyword = data as? Keyword ?: return
        binding.titleText.text = keyword.getTitleWithEmoji(context)
        presenter.setKeyword(keyword)
    }

    override fun setUp(data: Any?) {
        component.inject(this)

        binding.contentList.adapter = adapter

        presenter.create()
    }
}
