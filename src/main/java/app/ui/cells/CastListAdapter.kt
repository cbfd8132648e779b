/*
 * Shows cast items in a RecyclerView, with an optional last cell that opens more content. setItems
 * and clearItems replace the adapter's own copy of the list and refresh everything.
 * getItemViewType then decides for each position whether the cast cell or the more cell is used.
 * onCreateViewHolder sizes the chosen cell from the configured aspect ratio, and onBindViewHolder
 * wires clicks back to the callbacks passed to the constructor.
 */
package app.ui.cells

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CastMainItemBinding
import app.databinding.MainMoreItemBinding
import app.ratio.AspectRatio
import app.util.applyImageRatio
import co.elvovik.R
import co.elvovik.domain.models.CastItem
import co.elvovik.home.main.view.CastPreviewSheet
import share.findActivity as getActivity

class CastListAdapter(
    private val ratio:AspectRatio = AspectRatio.RATIO_SQUARE,
    private val showMoreCount: Int = 20,
    private val onClickMore: (()->Unit)? = null,
    private val onCastClick: (CastItem, List<CastItem>) -> Unit,
    private val onClickPreview: ((CastItem) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val items = ArrayList<CastItem>()

    /**
     * Type 1 marks the more cell and 0 a cast cell. When the more cell is due, it takes the last
     * position itself: with the default count of 20 and 20 items, position 19 is drawn as the more
     * cell and the 20th cast is not shown.
     */
    override fun getItemViewType(position: Int): Int =
        if (shouldShowMore() && items.lastIndex == position)  1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            1->{
                val binding = MainMoreItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ShowMoreViewHolder(binding).apply {
                    binding.root.resources.getDimensionPixelSize(R.dimen.home_main_contents_image_size).let {
                        // With adjust H, the height scales the image size dimension by the ratio.
                        // For example, ratio width 4 and height 3 with a 120 px size gives 3 / 4 *
                        // 120 = 90 px. Any other adjust keeps the full 120 px.
                        when (ratio.adjust) {
                            "H" -> {
                                binding.rootLayout.layoutParams.height =
                                    (ratio.height.toFloat() / ratio.width * it).toInt()
                            }
                            else -> {
                                binding.rootLayout.layoutParams.height = it
                            }
                        }
                    }
                }
            }
            else->{
                val binding = CastMainItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CastItemViewHolder(binding).apply {
                    binding.profileImage.applyImageRatio(ratio)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CastItemViewHolder)
            bindItem(holder, position)
        else if (holder is ShowMoreViewHolder)
            bindShowMore(holder)
    }

    override fun getItemCount(): Int = items.size

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun hasNoItems() = items.isEmpty()

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen until setItems is called again.
     */
    fun setItems(items: List<CastItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun bindItem(holder: CastItemViewHolder, position: Int) {

        val item = items[position]
        holder.binding.apply {
            castItem = item

            coverView.run{
                setDuration(item.profileDuration)
                bindIcon(item.hasRanking, position)
            }

            container.setOnClickListener {
                // Sends a copy tagged with the direct_cast location and a 1-based position, so
                // adapter position 0 becomes 1, together with the whole current list.
                onCastClick(item.copy(eventLocation="direct_cast",position = position + 1), items)
            }
            divider.setOnClickListener(View.OnClickListener {
                // Without onClickPreview, the preview sheet is shown on the activity behind the
                // divider's context. The as cast throws if that activity is not an
                // AppCompatActivity.
                onClickPreview?.run{
                    this(item)
                }?: run{
                    CastPreviewSheet
                        .newInstance(item)
                        .showSheet(divider.context.getActivity() as AppCompatActivity)
                }
            })
        }
    }

    /**
     * Uses exact equality: with fewer or more items than showMoreCount, or with no onClickMore, no
     * more cell is shown.
     */
    private fun shouldShowMore() = onClickMore!=null && showMoreCount == items.size

    private fun bindShowMore(holder: ShowMoreViewHolder) {
        holder.binding.apply{
            rootLayout.setOnClickListener{
                onClickMore?.run { this() }
            }
        }
    }

    private class ShowMoreViewHolder(val binding: MainMoreItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class CastItemViewHolder(val binding: CastMainItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
