/*
 * Shows walkthrough pages in a RecyclerView-backed pager. Each WalkthroughItem becomes one page,
 * bound through a view-binding holder, and each page's image is sized to a third of the screen
 * height.
 */
package walkthrough

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.elvovik.walkthrough.WalkthroughItem
import app.databinding.WalkthroughItemBinding

class WalkthroughAdapter(
    private val items: List<WalkthroughItem>
) : RecyclerView.Adapter<WalkthroughAdapter.PageViewHolder>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = WalkthroughItemBinding.inflate(
            LayoutInflater.from(parent.rootView.context), parent, false
        )
        val viewHolder = PageViewHolder(binding)

        // The height is a third of the screen height in pixels, so a 2400 px screen gives an 800
        // px image; it is set once per created holder, before any binding.
        val imageViewHeight = parent.context.resources.displayMetrics.heightPixels / 3
        binding.walkthroughImage.layoutParams = binding.walkthroughImage.layoutParams.apply {
            height = imageViewHeight
        }

        return viewHolder
    }

    inner class PageViewHolder(private val binding: WalkthroughItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WalkthroughItem) {
            binding.apply {
                walkthroughImage.setImageResource(item.image)
                walkthroughTitle.setText(item.title)
                // When content is null, the content view is left untouched.
                item.content?.let { walkthroughContent.setText(it) }
            }
        }
    }
}
