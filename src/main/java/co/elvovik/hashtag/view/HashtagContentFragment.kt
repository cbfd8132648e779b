/*
 * Shows the contents tagged with one hashtag as a live, cast or talk list, chosen by the "type"
 * argument. HashtagContentPresenter is created lazily with this fragment as its
 * ItemUpdateListener. It loads pages and calls back the onXUpdates methods to replace a list, or
 * the onXItemsAdded methods to append to one. Scrolling triggers loadMore through
 * EndlessScrollListener, and swipe-to-refresh calls refresh. The injected lateinit fields must be
 * set before viewModel is first read in onViewCreated, because its lazy block uses them.
 */
package co.elvovik.hashtag.view

import adapters.EndlessScrollListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ServerConfig2
import app.ui.cells.CastRankingAdapter
import co.elvovik.R
import co.elvovik.cast.CastLauncher
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.home.main.view.CastPreviewSheet
import co.elvovik.live.LiveStarter
import co.elvovik.talk.TalkManager
import app.feed.view.ItemUpdateListener
import app.feed.view.PageLoader
import app.databinding.FragmentHashtagContentsBinding
import io.reactivex.disposables.CompositeDisposable
import home.tabs.model.LiveListAdapter
import hashtag.presenter.HashtagContentPresenter
import live.preview.LivePreviewSheet
import home.tabs.LiveListRepository
import rx.RxSchedulers
import share.ShareUtils
import app.talk.TalkAdapter
import hashtag.GetHashtagContentsUseCase
import app.util.AnimationUtils2

class HashtagContentFragment : Hilt_HashtagContentFragment(), ItemUpdateListener {
    private var _binding: FragmentHashtagContentsBinding? = null
    lateinit var spoonServerRepo: ServerConfig2
    lateinit var getHashtagContents: GetHashtagContentsUseCase
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable
    lateinit var pagingHelper: LiveListRepository
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: FragmentHashtagContentsBinding
        get() = _binding!!
    private val tagId
        get() = arguments?.getInt("tag_id") ?: -1
    private val liveAdapter by lazy {
        // Clicking a live stores "list_live" and the item's position on the item before starting
        // it. The preview opens a sheet on the activity found through the context.
        LiveListAdapter(
            onClick = { i, live ->
                val liveViewModels = live
                liveViewModels.mainTrackLocation = "list_live"
                liveViewModels.trackGroupRank = i
                LiveStarter.subscribeToLive(context?.let { ShareUtils.findActivity(it) } as? Activity, liveViewModels)
            },
            onClickPreview = { live ->
                LivePreviewSheet.newInstance(live, "list_live")
                    .showIn(context?.let { ShareUtils.findActivity(it) } as? AppCompatActivity)
            },
            isListAdVisible = false
        )
    }
    private val castAdapter by lazy {
        CastRankingAdapter(
            onClick = {
                CastLauncher.showCastWithSourceById(this.activity, it.id)
            },
            onClickPreview = { castItem ->
                (this.activity as? AppCompatActivity)?.let {
                    // The cast preview opens only when the host is an AppCompatActivity; otherwise
                    // the tap does nothing.
                    CastPreviewSheet.newInstance(castItem).showSheet(it)
                }
            },
            isListAdVisible = false
        )
    }

    private val talkAdapter by lazy {
        TalkAdapter {
            TalkManager.startTalkSingleActivity(activity, it)
        }
    }


    private val viewModel: PageLoader by lazy {
        HashtagContentPresenter(
            this,
            spoonServerRepo,
            getHashtagContents,
            rxSchedulers,
            disposable
        )
    }


    private val scrollListener by lazy {
        EndlessScrollListener(8) { viewModel.loadMore() }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this._binding = FragmentHashtagContentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLiveUpdates(liveItems: List<LiveItem>?) {
        // The refresh indicator is turned on only when the new list has items. A null or empty
        // list clears the adapter instead of replacing its items.
        binding.setRefreshing(liveItems.isNullOrEmpty().not())
        liveItems?.takeIf { it.isNotEmpty() }?.also {
            liveAdapter.setItems(it)
        } ?: kotlin.run {
            liveAdapter.clear()
        }
    }

    override fun onLiveItemsAdded(liveItems: List<LiveItem>) {
        liveAdapter.addItems(liveItems)
    }

    override fun onCastItemsAdded(castItems: List<CastItem>) {
        castAdapter.addItems(castItems)
    }

    override fun onTalkItemsAdded(talkItems: List<TalkItem>) {
        talkAdapter.addTalks(talkItems)
    }

    override fun setLoading(show: Boolean) {
        with(binding) {
            // The loading image appears at once but fades out over 300 ms to INVISIBLE, so it
            // keeps its layout space.
            if (show) imageView2.visibility = View.VISIBLE
            else AnimationUtils2.fadeOut(imageView2, View.INVISIBLE, 300L)
        }
    }

    override fun onTalkUpdates(talks: List<TalkItem>?) {
        binding.setRefreshing(talks.isNullOrEmpty().not())
        talks?.takeIf { it.isNotEmpty() }?.also {
            talkAdapter.replaceItems(it)
        } ?: kotlin.run {
            talkAdapter.clearItems()
        }
    }

    override fun onCastUpdates(casts: List<CastItem>?) {
        binding.setRefreshing(casts.isNullOrEmpty().not())
        casts?.takeIf { it.isNotEmpty() }?.also {
            castAdapter.setItems(it)
        } ?: kotlin.run {
            castAdapter.clearItems()
        }
    }

    override fun onDestroyView() {
        // clear, not dispose, keeps the shared CompositeDisposable usable if the view is created
        // again while the fragment lives.
        disposable.clear()
        // Empties only the adapter that matches the presenter's type; any type other than "Live"
        // or "Cast" is treated as talk.
        when (viewModel.type) {
            "Live" -> liveAdapter.clear()
            "Cast" -> castAdapter.clearItems()
            else -> talkAdapter.clearItems()
        }
        super.onDestroyView()
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing type becomes "live". The case-sensitive match below compares against "Live"
        // and "Cast", so this value takes the talk branch.
        val format = arguments?.getString("type") ?: "live"
        viewModel.loadPage(tagId, format)

        binding.recyclerView.also {
            when (format) {
                "Live" -> it.adapter = liveAdapter
                "Cast" -> it.adapter = castAdapter
                else -> { // talk
                    it.adapter = talkAdapter
                    // Talk items are laid out in two grid columns, with a small margin on the
                    // left, top and right and none at the bottom.
                    val space = it.context.resources.getDimensionPixelSize(R.dimen.base_margin_small)
                    it.setPadding(space, space, space, 0)
                    it.layoutManager = GridLayoutManager(it.context, 2)
                }
            }

            it.addOnScrollListener(scrollListener)
        }

        binding.swipeRefreshLayout.run {
            setOnRefreshListener {
                // The spinner is switched off right away; the onXUpdates callbacks turn it back on
                // when results with items arrive.
                viewModel.refresh()
                isRefreshing = false
            }
        }
    }

    companion object
}
