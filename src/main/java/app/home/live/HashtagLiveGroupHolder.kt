/*
 * Shows a hashtag group whose title comes with its items instead of from resources. bindData
 * injects the dependencies, registers this holder as a keyword sink, and hands a Pair payload to
 * the HashtagPresenter through setPagedItems. Results come back through setItemsWithTitle, which
 * updates the title, the adapter list and the header's visibility together. The header is hidden
 * while the adapter is empty. Tapping the header or the more action opens the hashtag list for the
 * title currently shown.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemLiveMainContentsBinding
import app.live.view2.LiveItemsKeywordSink
import app.live.view2.LiveItemsPagedView
import app.livehome.event.LiveHomeEventBus
import cell.CellViewHolder
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import home.tabs.LiveListRepository
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.HashtagPresenter
import live.preview.LivePreviewSheet
import parse.NumberParser
import rx.RxSchedulers

class HashtagLiveGroupHolder(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsKeywordSink {
    @Inject
    lateinit var livesUsecase: LiveListRepository
    @Inject
    lateinit var liveBus: LiveHomeEventBus
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Lazy, so it is first built in bindData after component.inject; it depends on the lateinit
     * fields being set.
     */
    private val presenter: LiveItemsPagedView by lazy {
        HashtagPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }
    private val adapter: LiveCallPreviewAdapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = ::onHashtagClick,
            onClickPreview = {
                LivePreviewSheet.newInstance(it, "main_live").showIn(activity as AppCompatActivity)
            },
            onClickItem = { index, live ->
                live.run {
                    // Tags the item itself with the hashtag group name and the adapter index as
                    // its rank, then starts it.
                    mainTrackLocation = "direct_live"
                    trackGroupName = LiveMainGroup.HASHTAG.groupName
                    trackGroupRank = index
                }
                LiveStarter.subscribeToLive(activity as Activity, live)
            }
        )
    }

    override fun clear() {
        adapter.clear()
    }

    override fun setItemsWithTitle(liveItems: List<LiveItem>, title: String) {
        binding.run {
            // onHashtagClick reads this text back, so the list screen receives the formatted title
            // and not the raw argument.
            titleText.text = NumberParser.format(title)
        }
        adapter.setItems(liveItems)
        // Runs after the adapter update so that the visibility matches the new list.
        updateTitleVisibility()
    }

    override fun initView(data: Any?) {
        // Checks the adapter's current contents and creates the adapter if bindData has not done
        // so yet; creating it needs no injected field.
        updateTitleVisibility()
        binding.clTitle.setOnClickListener { onHashtagClick() }
    }

    override fun bindData(data: Any?) {
        // Must run before the presenter is first touched.
        component.inject(this)
        host().registerKeywordSink(this)

        binding.contentList.adapter = adapter
        presenter.run {
            create()
            // data must be a Pair of an item list and a String, and anything else becomes null
            // through as?. The Pair's type arguments are erased and unchecked.
            @Suppress("unchecked_cast")
            setPagedItems(data as? Pair<List<LiveItem>, String>)
        }
    }

    private fun onHashtagClick() {
        LiveMainListFragment.show(activity, LiveMainGroup.HASHTAG, binding.titleText.text.toString())
    }

    private fun updateTitleVisibility() {
        // GONE also drops the header's space, so an empty group collapses fully; the recommend
        // group uses INVISIBLE instead.
        binding.clTitle.visibility = if (adapter.isEmpty) View.GONE else View.VISIBLE
    }
}
