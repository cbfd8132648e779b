/*
 * Renders the event-hashtag cell of the live home feed: a Compose row of hashtag chips above a row
 * of live previews. Bind injects dependencies, attaches the preview adapter and calls create on an
 * EventHashtagPresenter that uses this holder as its view. The presenter calls back through
 * setItems, setTitle, setSubtitle and showProgress. Chip taps go to updateTag. The more cell and
 * taps on hashtagContainer both go to showTag. The adapter and presenter are built lazily once per
 * holder and reused across binds.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.databinding.HashtagContentsBinding
import app.live.view2.LiveItemsToolbarView
import app.livehome.event.LiveHomeEventBus
import cell.CellViewHolder
import app.ui.hashtag.EventHashtagChipSection
import theme.AppTheme
import theme.appColors as currentThemeMode
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveDetailFragmentB as HashtagLiveFragment
import co.elvovik.live.LiveStarter
import rx.RxSchedulers
import hashtag.EventHashtagGetter
import hashtag.GetHashtagContentsUseCase
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.EventHashtagPresenter
import live.preview.LivePreviewSheet

class HashtagSectionHolder(binding: HashtagContentsBinding) :
    CellViewHolder<HashtagContentsBinding>(binding), LiveItemsToolbarView {

    @Inject lateinit var getEventHashtag: EventHashtagGetter
    @Inject lateinit var getHashtagContents: GetHashtagContentsUseCase
    @Inject lateinit var liveBus: LiveHomeEventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    /**
     * No aspect ratio is passed, so the adapter's default applies.
     */
    private val liveAdapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = { contentsPresenter.showTag() },
            onClickPreview = { live -> LivePreviewSheet.newInstance(live, "main_live").showIn(activity as AppCompatActivity) },
            onClickItem = { livePosition, live ->
                live.mainTrackLocation = "direct_live"
                live.trackGroupName = LiveMainGroup.EVENT_HASHTAG.groupName
                live.trackGroupRank = livePosition
                LiveStarter.subscribeToLive(activity as Activity, live)
            }
        )
    }

    /**
     * It is built on first access from the injected fields. Later binds reuse this instance and
     * the dependencies it captured, even though inject reassigns the fields.
     */
    private val contentsPresenter: EventHashtagPresenter by lazy {
        EventHashtagPresenter(
            this,
            getEventHashtag,
            getHashtagContents,
            liveBus,
            rxSchedulers,
            disposable
        )
    }

    override fun setItems(liveItems: List<LiveItem>) {
        liveAdapter.setItems(liveItems)
    }

    /**
     * True shows eventContainer; false sets it GONE, so it takes no layout space.
     */
    override fun showProgress(boolean: Boolean) {
        binding.eventContainer.visibility =
            if (boolean)
                View.VISIBLE
            else
                View.GONE
    }

    override fun setSubtitle(selectedTag: String) {
        // Writes no text. It shows HashtagLiveFragment for selectedTag using the holder's context.
        HashtagLiveFragment.show(context, selectedTag)
    }

    override fun setTitle(title: String) {
        // The presenter's title goes into subtitleText.
        binding.subtitleText.text = title
    }

    private fun onRetryClicked(view: View) {
        contentsPresenter.showTag()
    }

    override fun bindViews(item: Any?) {
        // Tapping the container reruns showTag, the same path as the adapter's more cell.
        binding.hashtagContainer.setOnClickListener(this::onRetryClicked)
    }

    override fun bind(item: Any?) {
        // This must come first, because the presenter's lazy initialiser reads the lateinit
        // fields, and reading them before injection throws UninitializedPropertyAccessException.
        component.inject(this)
        binding.contentList.adapter = liveAdapter
        contentsPresenter.create()

        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view detaches, so a recycled cell keeps its composition while scrolling.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Runs on every bind and replaces the previous composition content. Chip clicks go
            // straight to the presenter's updateTag.
            setContent {
                AppTheme(currentThemeMode()) {
                    EventHashtagChipSection(
                        hashtags = contentsPresenter.getHashtagList(),
                        selectedTag = contentsPresenter.getTag(),
                        onClick = contentsPresenter::updateTag
                    )
                }
            }
        }
    }
}
