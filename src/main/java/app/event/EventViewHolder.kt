/*
 * Shows a list of event lives inside a home cell. Each bind injects dependencies, sets the title
 * and adapter, re-attaches an observer to the activity-scoped view model's lives and pushes the
 * bound list into that view model. The view model emits lives back through the observer into the
 * preview adapter. The adapter's callbacks open the full event list, show a preview sheet or start
 * a live.
 */
package app.event

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.databinding.ItemLiveMainContentsBinding
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.home.live.detail.LiveMainListFragment
import co.elvovik.home.live.event.LiveEventViewModel
import co.elvovik.live.LiveStarter
import co.elvovik.settings.AppSettings
import home.tabs.model.LiveCallPreviewAdapter
import home.tabs.model.LiveMainGroup
import javax.inject.Inject
import live.preview.LivePreviewSheet

class EventViewHolder(
    binding: ItemLiveMainContentsBinding
) : CellViewHolder<ItemLiveMainContentsBinding>(binding) {

    @Inject lateinit var commonSettings: AppSettings

    /**
     * Scoped to the activity, so every holder bound in that activity shares one view model and one
     * lives stream.
     */
    private val viewModel by activity.viewModels<LiveEventViewModel>()

    private val livesObserver = Observer<List<LiveItem>> { items ->
        onLivesChanged(items)
    }

    /**
     * Created once per holder on first use, then reattached to contentList on every bind.
     */
    private val adapter by lazy {
        LiveCallPreviewAdapter(
            onClickMore = {
                LiveMainListFragment.show(context, LiveMainGroup.EVENT, binding.titleText.text.toString())
            },
            onClickPreview = { item ->
                LivePreviewSheet
                    .newInstance(item, "main_live")
                    .showIn(context as AppCompatActivity)
            },
            onClickItem = { position, item ->
                val act = context as Activity
                item.apply {
                    // tracking location
                    mainTrackLocation = "direct_live"
                    // 추가탭 분류 및 랭킹
                    trackGroupName = LiveMainGroup.EVENT.groupName
                    // The adapter position becomes the tracked rank. These fields are set before
                    // subscribeToLive so the started live carries them.
                    trackGroupRank = position
                }
                LiveStarter.subscribeToLive(act, item)
            }
        )
    }

    override fun bind(item: Any?) {
        component.inject(this)
        setupView()
        observeLives()
        viewModel.observeLiveHome()
        // Unchecked cast: anything that is not a List leaves the view model's current lives
        // untouched.
        val lives = item as? List<LiveItem>
        if (lives != null) {
            viewModel.setLives(lives)
        }
    }

    override fun unbind(item: Any?) = Unit

    private fun setupView() = with(binding) {
        val defaultText = context.getString(R.string.live_main_group_torlenia)
        // Falls back to the default string when bundleEvent is null, empty or only whitespace.
        titleText.text = commonSettings.bundleEvent?.takeUnless { extra ->
            extra.isNullOrBlank()
        } ?: defaultText
        liveContainer.setOnClickListener(::onSearchClick)
        contentList.adapter = adapter
    }

    private fun onSearchClick(view: View) {
        binding.run {
            LiveMainListFragment.show(context, LiveMainGroup.EVENT, titleText.text.toString())
        }
    }

    private fun observeLives() {
        // Removing first stops repeated binds from stacking duplicate registrations of the same
        // observer.
        viewModel.lives.removeObserver(livesObserver)
        viewModel.lives.observe(activity, livesObserver)
    }

    private fun onLivesChanged(items: List<LiveItem>) {
        adapter.setItems(items)
    }
}
