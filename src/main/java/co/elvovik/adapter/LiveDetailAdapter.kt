/*
 * Shows a numbered list of lives, each with a thumbnail and a country flag, and highlights the row
 * whose id matches currentLiveId. updateItems swaps in new rows and a new highlight id, then
 * redraws every row. Because of that redraw, onBindViewHolder always reads the latest listItems
 * and currentLiveId. Thumbnails load through ImageLoader with the Glide manager given to the
 * constructor, which may be null.
 */
package co.elvovik.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import com.bumptech.glide.RequestManager
import app.databinding.CardShowLiveListItemBinding
import app.local.CountryManager
import app.local.Region
import app.util.ImageLoader

class LiveDetailAdapter(
    private val glide: RequestManager?,
    private var listItems: ArrayList<LiveItem>?,
    private var currentLiveId: Int,
    private val local: CountryManager
) : RecyclerView.Adapter<LiveDetailAdapter.LiveDetailViewHolder>() {
    companion object {
        const val SPAN_COUNT = 8
    }

    class LiveDetailViewHolder(val binding: CardShowLiveListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveDetailViewHolder {
        val binding = CardShowLiveListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LiveDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LiveDetailViewHolder, position: Int) {
        val context = holder.itemView.context
        // A null list returns without binding anything. A position past the end of a non-null list
        // throws, so the item count and the list must stay in step.
        val item = listItems?.get(position) ?: return

        val binding = holder.binding
        binding.setItem(item)
        // The live that is currently playing gets a highlighted background
        binding.root.background =
            ContextCompat.getDrawable(
                context,
                if (currentLiveId == item.id) R.color.renewal_gray3 else R.color.renewal_white
            )

        // The rank text is 1-based: position 0 shows "1" and position 4 shows "5".
        binding.tvViewers.text = "${position + 1}"
        loadThumbnail(context, binding.ivProfile, item.imageUrl)

        // A missing author or country becomes an empty code. The flag badge shows only when
        // Region.isValidCountry accepts the code; otherwise it is set to GONE, so a recycled row
        // never keeps an earlier flag.
        val countryCode = item.author?.country ?: ""
        if (Region.isValidCountry(countryCode)) {
            binding.ivBadge.visibility = View.VISIBLE
            binding.ivBadge.setImageResource(
                local.getCountryFlagResId(countryCode)
            )
        } else {
            binding.ivBadge.visibility = View.GONE
        }
    }

    private fun loadThumbnail(context: Context, view: ImageView, url: String?) {
        // The image is requested at the pixel width of live_detail_list_width, so every thumbnail
        // loads at one fixed size.
        val width =
            context.resources.getDimensionPixelSize(R.dimen.live_detail_list_width)
        ImageLoader.loadImage(
            glide,
            view,
            url,
            width
        )
    }

    /**
     * A null list keeps the current rows but still moves the highlight. Items are copied into the
     * list given to the constructor (or a new list if that was null), and that list is changed in place.
     */
    fun updateItems(currentLiveId: Int, list: ArrayList<LiveItem>?) {
        list?.let {
            if (listItems == null) listItems = ArrayList()
            listItems?.clear()
            listItems?.addAll(list)
        }
        // The new id is stored even when list is null. A full redraw follows because the
        // highlighted row may move to any position.
        this.currentLiveId = currentLiveId
        notifyDataSetChanged()
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = listItems?.size ?: 0
}
