/*
 * Shows the recommended-voice group of the live home screen as one list cell, with the signed-in
 * user's nickname beside the title. onAttach injects dependencies, fills in the nickname,
 * registers the holder as a loading sink, attaches a preview adapter and starts a presenter with
 * the bound data. The presenter gets this holder. setItems shows the cell and refreshes the
 * adapter and title, and setLoading(false) hides the whole cell.
 */
package app.home.live

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import account.manager.AuthManager
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.live.LiveStarter
import app.live.view2.LiveItemsLoadingSink
import app.live.view2.LiveItemsNewView
import app.databinding.ItemLiveMainContentsBinding
import app.livehome.event.LiveHomeEventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import live.home.presenter.LiveRecommendVoicePresenter
import live.preview.LivePreviewSheet
import rx.RxSchedulers
import home.tabs.LiveListRepository

class RecommendVoiceHolder(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding), LiveItemsLoadingSink {

    @Inject lateinit var livesUsecase: LiveListRepository
    @Inject lateinit var liveBus: LiveHomeEventBus
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    private val adapter by lazy {
        // Built lazily, so the title check in onBind can create it before onAttach hands it to the
        // list. Tracking fields are set before subscribeToLive, so the started live
        // records this group and its rank.
        LiveCallPreviewAdapter(onClickMore = {
            LiveMainListFragment.show(context = activity, type = LiveMainGroup.RECOMMEND_VOICE)
        }, onClickPreview = { live ->
            LivePreviewSheet.newInstance(live, "main_live").showIn(activity as AppCompatActivity)
        }, onClickItem = { rank, live ->
            live.mainTrackLocation = "direct_live"
            live.trackGroupName = LiveMainGroup.RECOMMEND_VOICE.groupName
            live.trackGroupRank = rank
            LiveStarter.subscribeToLive(activity as Activity, live)
        })
    }

    private val presenter: LiveItemsNewView by lazy {
        LiveRecommendVoicePresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }

    private fun onVoiceClick(v: View) {
        LiveMainListFragment.show(context = activity, type = LiveMainGroup.RECOMMEND_VOICE)
    }

    private fun updateTitleVisibility() {
        this.binding.clTitle.visibility = if (adapter.isEmpty) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun setItems(liveItems: List<LiveItem>) {
        // Any delivered list makes the root visible again, even an empty one. In that case the
        // title stays INVISIBLE through updateTitleVisibility.
        setLoading(true)
        adapter.setItems(liveItems)
        updateTitleVisibility()
    }

    /**
     * Acts on the root, so false collapses the entire cell to GONE, title and list included.
     */
    override fun setLoading(loading: Boolean) {
        binding.root.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun clear() {
        adapter.clear()
    }

    override fun onBind(data: Any?) {
        with(binding) {
            tvNickname.visibility = View.VISIBLE
            // onBind can run before onAttach has injected authManager, and reading an
            // uninitialized lateinit would throw. So the nickname is left null until onAttach sets
            // it.
            tvNickname.text = if (::authManager.isInitialized) authManager.userItem?.nickname else null
            titleText.text = context.getString(R.string.live_main_group_voice_recommendation)
            updateTitleVisibility()

            clTitle.setOnClickListener { v -> onVoiceClick(v) }
        }
    }

    override fun onAttach(data: Any?) {
        component.inject(this)
        // Set again here because injection has just made authManager available. A null userItem
        // leaves the nickname empty.
        binding.tvNickname.text = authManager.userItem?.nickname
        sinkRegistry.attachLoadingSink(this)
        binding.contentList.adapter = adapter
        presenter.create()
        // Data that is not a List reaches the presenter as null.
        presenter.setItems(data as? List<LiveItem>)
    }

}
