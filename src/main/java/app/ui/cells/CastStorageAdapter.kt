/*
 * Shows up to twenty CastStorage entries as thumbnail cards in a RecyclerView, putting a "more"
 * cell in the last slot when the list is full. setStorages truncates and replaces the list.
 * getItemViewType then picks one of two holder types per position, which onCreateViewHolder
 * inflates and onBindViewHolder dispatches on by holder class. A storage card shows a title with a
 * numbered fallback, like and item counts, and a thumbnail grid filled from the padded image list.
 * Taps go to optional callbacks, so a null callback makes the tap do nothing.
 */
package app.ui.cells

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CastMainPlaylistItemBinding
import app.databinding.MainMoreItemBinding
import app.util.ImageLoader
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import com.bumptech.glide.RequestManager
import com.elvovik.ui.widget.imageview.RoundedImageView
import ui.padImages

class CastStorageAdapter(
    private val glide: RequestManager,
    private val onClickMore: (() -> Unit)?,
    private val onClickItem: ((CastStorage) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Never holds more than 20 entries, since setStorages keeps only the first 20.
     */
    private val storages = mutableListOf<CastStorage>()

    fun setStorages(items: List<CastStorage>) {
        storages.clear()
        storages.addAll(items.take(20))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = storages.size

    // 1 = "more" cell in place of the last item of a full list, 0 = storage item
    override fun getItemViewType(position: Int): Int {
        // Only an exactly full list switches: with 20 entries index 19 becomes the more cell, so
        // 19 storages are visible; with 19 or fewer every entry is a card.
        return if (itemCount == 20 &&
            storages.lastIndex == position
        ) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when has no else branch, so only these two holder classes are bound.
        when (holder) {
            is CastStorageViewHolder -> holder.bind(storages[position])
            is MoreViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = MainMoreItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The more cell's height is fixed once at creation to the
            // home_main_contents_image_size dimension, not on each bind.
            MoreViewHolder(binding, onClickMore).apply {
                val size = binding.root.resources.getDimensionPixelSize(R.dimen.home_main_contents_image_size)
                binding.rootLayout.layoutParams.height = size
            }
        } else {
            val binding = CastMainPlaylistItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            CastStorageViewHolder(binding, glide, onClickItem)
        }
    }

    private class MoreViewHolder(
        private val binding: MainMoreItemBinding,
        private val onClickMore: (() -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.rootLayout.setOnClickListener {
                // A null callback turns the tap into a no-op.
                onClickMore?.invoke()
            }
        }
    }

    private class CastStorageViewHolder(
        private val binding: CastMainPlaylistItemBinding,
        private val glide: RequestManager,
        private val onClickItem: ((CastStorage) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(storage: CastStorage) {
            val ctx = itemView.context
            // The number of entries here decides the layout below: one image, several images, or
            // none.
            val images = storage.thumbnails.padImages()
            binding.run {
                castStorage = storage
                subtitleText.run {
                    // A blank title falls back to the storage menu label plus orderId, for example
                    // "<label> #3".
                    text = storage.title.ifBlank {
                        "${ctx.getString(R.string.menu_cast_storage)} #${storage.orderId}"
                    }
                }
                mainLayout.setOnClickListener {
                    onClickItem?.invoke(storage)
                }
                titleText.run {
                    // Joins the like count and the formatted item count with a middle dot.
                    text = "${storage.likeCount} \u00b7 ${ctx.getString(R.string.common_string_ea, storage.count)}"
                }
                // With exactly one image, only the first grid child is shown, rounded by 15 and
                // loaded; every other child is hidden.
                if (images.size == 1) {
                    for ((index, imageView) in glThumbnails.children.withIndex()) {
                        if (index == 0) {
                            imageView.isVisible = true
                            (imageView as? RoundedImageView)?.run {
                                setRoundedCorners(15)
                                ImageLoader.DEFAULT.loadImage(glide, this, images[0])
                            }
                        } else {
                            imageView.isVisible = false
                        }
                    }
                } else if (images.isNotEmpty()) {
                    // With several images, every grid child is shown and loaded from
                    // images[index], so images needs at least as many entries as the grid has
                    // children. When images is empty neither branch runs, and the children keep
                    // the visibility set by an earlier bind.
                    for ((index, imageView) in glThumbnails.children.withIndex()) {
                        imageView.isVisible = true
                        (imageView as? RoundedImageView)?.run {
                            ImageLoader.DEFAULT.loadImage(glide, this, images[index])
                        }
                    }
                }
            }
        }
    }
}
