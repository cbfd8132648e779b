/*
 * Binds a ranked list of CastItem rows into a RecyclerView, numbering each row by its position
 * and, when enabled, loading a native ad into the ad view embedded in the row. Items live in a
 * single list. addItems appends to that list and notifies only the inserted range, while setItems
 * and clearItems replace or empty it after destroying every ad view that was loaded. adViews
 * collects the ad views that onBindViewHolder loads so those destroy calls can reach them. Row and
 * preview taps go to the two callbacks passed to the constructor.
 */
package app.ui.cells

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentsCastMainShortListItemBinding
import app.local.CountryManager
import app.util.setBackgroundTint
import co.elvovik.R
import co.elvovik.domain.models.CastItem
import co.elvovik.settings.AppSettings
import com.elvovik.ui.widget.ad.AdNativeView

class CastRankingAdapter(
    private val onClick: (CastItem) -> Unit,
    private val onClickPreview: (CastItem) -> Unit,
    private val isListAdVisible: Boolean = true,
) : RecyclerView.Adapter<CastRankingAdapter.CastRankingViewHolder>() {

    companion object

    /**
     * Backing list whose index doubles as the row's rank.
     */
    private val items = mutableListOf<CastItem>()
    /**
     * Ad views that have been asked to load, kept without duplicates, so a recycled holder's view
     * is listed once.
     */
    private val adViews = mutableListOf<AdNativeView>()

    private fun destroyAds() {
        adViews.forEach { it.destroy() }
        adViews.clear()
    }

    private fun shouldShowAds(): Boolean {
        // Ads need all three at once: the settings flag, the country check and the constructor
        // flag.
        return AppSettings.instance.isCastSubList &&
                CountryManager.instance.isKorea &&
                isListAdVisible
    }

    // An ad slot is shown on every 11th row, never on the first one
    private fun isAdPosition(position: Int): Boolean {
        return position != 0 && position % 11 == 0
    }

    fun addItems(items: List<CastItem>) {
        // Read before addAll so it is the first new index: 5 existing plus 3 new notifies range 5
        // to 7.
        val start = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clearItems() {
        destroyAds()
        items.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CastRankingViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]
        binding.cast = item

        binding.icon3.setOnClickListener {
            onClickPreview(item)
        }

        binding.timeText.apply {
            // Rank is 1-based: position 0 shows "1".
            text = (position + 1).toString()
            // The badge shows only for the first ten rows of items flagged hasRanking. Position 9
            // shows "10", and position 10 is hidden.
            isVisible = item.hasRanking && position < 10
            // Positions 0 to 2 get the orange tint, all others gray. It is set on every bind
            // because views are recycled.
            setBackgroundTint(context, if (position < 3) R.color.renewal_eternal_alive_orange70 else R.color.eternal_gray30)
        }
        binding.itemLayout.setOnClickListener {
            // Sends a tagged copy with the 1-based position and leaves the stored item unchanged.
            onClick.invoke(item.copy(eventLocation = "list_cast", position = position + 1))
        }
        binding.vAdNative.apply {
            if (shouldShowAds() && isAdPosition(position)) {
                isVisible = true
                load(
                    "ca-app-pub-0000000000000000/0000000000",
                     CountryManager.instance.isKorea
                )
                if (this !in adViews) adViews.add(this)
            } else {
                // Needed because a recycled view may still show an ad from an earlier position.
                isVisible = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastRankingViewHolder {
        return CastRankingViewHolder(
            ContentsCastMainShortListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    fun removeItemById(id: Int) {
        // Only the first item with a matching id is removed. With no match nothing changes.
        val index = items.indexOfFirst { it.id == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // The rows after it move up: their rank, ad slot and click position are bound again.
            notifyItemRangeChanged(index, items.size - index)
        }
    }
    fun  setItems(items: List<CastItem>) {
        // Ads are destroyed before the list is replaced so no loaded view is left outside adViews'
        // control.
        destroyAds()
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class CastRankingViewHolder(
        val binding: ContentsCastMainShortListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
