/*
 * Binds a vertical list of live items that grows by appending pages, with numbered rank badges and
 * native ads placed in some rows. Ad views that have been loaded are tracked in adViews so that
 * clear and setItems can destroy them before the rows are reset. addItems appends without
 * destroying ads. A row shows an ad only when three things hold: the settings flag is on, the
 * country check passes, and the constructor flag allows it. On top of that, the row position must
 * be a nonzero multiple of 11.
 */
package home.tabs.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveMainShortListItemBinding
import app.local.CountryManager
import app.util.setBackgroundTint
import app.util.dpToPx
import clicks.setThrottledClick
import co.elvovik.domain.models.LiveItem
import co.elvovik.settings.AppSettings
import com.elvovik.ui.widget.ad.AdNativeView

class LiveListAdapter(
    private val onClick: (Int, LiveItem) -> Unit,
    private val onClickPreview: (LiveItem) -> Unit,
    private val isListAdVisible: Boolean = true,
) : RecyclerView.Adapter<LiveListAdapter.ItemHolder>() {

    class ItemHolder(
        val binding: LiveMainShortListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<LiveItem>()
    /**
     * The list holds each distinct ad view once, so clearAds can destroy every loaded ad.
     */
    private val adViews = mutableListOf<AdNativeView>()

    private fun clearAds() {
        adViews.forEach { it.destroy() }
        adViews.clear()
    }

    private fun shouldShowAds(): Boolean =
        AppSettings.getInstanceLazy().isLiveSubList &&
            CountryManager.instance.isKorea &&
            isListAdVisible

    override fun getItemCount() = items.count()

    fun addItems(items: List<LiveItem>) {
        val positionStart = this.items.size
        this.items.addAll(items)
        // Only the appended range is announced, so existing rows and their loaded ads keep their
        // bindings.
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun clear() {
        clearAds()
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val liveItem = items[position]
        holder.binding.apply {
            this.liveItem = liveItem
            badgeView.bindBadges(isVisibleAllBadges = true, liveItem)
            callGuestsView.showGuests(
                isLiveCalling = liveItem.isLiveCalling(),
                guests = liveItem.liveCall?.guests,
                sizeDp = 28.dpToPx(),
            )
            bodyLayout.setOnClickListener { onItemClicked(liveItem, it) }
            divider.setThrottledClick { onClickPreview(liveItem) }
            tvViewerCount.apply {
                // The badge shows a 1-based rank. Only ranked items in the first ten positions
                // display it, and the first three get the orange tint.
                text = (position + 1).toString()
                isVisible = liveItem.hasRanking && position < 10
                setBackgroundTint(
                    context = context,
                    if (position < 3) {
                        co.elvovik.R.color.renewal_eternal_alive_orange70
                    } else {
                        co.elvovik.R.color.eternal_gray30
                    },
                )
            }
            val adView: AdNativeView = adNativeView
            // Holders are recycled, so the else branch has to hide the ad on a holder that
            // previously showed one. For example, positions 11 and 22 show ads, while 0 and 12 do
            // not.
            if (shouldShowAds() && isAdPosition(position)) {
                adView.isVisible = true
                adView.load(
                    unitId = "ca-app-pub-0000000000000000/0000000000",
                    isKorean = CountryManager.instance.isKorea,
                )
                // The check stops a rebound holder from adding its ad view to the tracking list a
                // second time.
                if (adNativeView !in adViews) adViews.add(adNativeView)
            } else {
                adView.isVisible = false
            }
        }
    }

    /**
     * Position 0 is excluded explicitly because 0 % 11 equals 0.
     */
    private fun isAdPosition(position: Int) = (position != 0 && position % 11 == 0)

    private fun onItemClicked(item: LiveItem, it: View) {
        // As in the preview adapter, the reported index is 1-based and found by equality when the
        // click happens.
        onClick(items.indexOf(item) + 1, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return LayoutInflater.from(parent.context)
            .let {
                LiveMainShortListItemBinding.inflate(it, parent, false)
            }
            .let { ItemHolder(it) }
    }

    fun setItems(items: List<LiveItem>) {
        // Ads are destroyed before the list is replaced, because the full rebind that follows
        // reloads ads into whichever holders land on ad positions.
        clearAds()
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
