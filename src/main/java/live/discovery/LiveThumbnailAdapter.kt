/*
 * Pages a row of indicator views for a list of live items that may contain nulls; items can be
 * prepended, appended or replaced, and each change triggers notifyDataSetChanged. Each page
 * inflates its own binding and sizes the indicator by position: multiples of 10 get big
 * dimensions, other multiples of 5 middle ones, the rest small. Only pages at multiples of 10 show
 * a clickable profile image, loaded from that item, and a click passes the position to
 * onItemClicked. getItemPosition returns POSITION_NONE, so the pager rebuilds every page after
 * each change.
 */
package live.discovery

import androidx.viewpager.widget.PagerAdapter
import app.databinding.BaseIndicatorBinding
import app.util.IndicatorState
import app.util.getDimensionSize
import app.util.applySelectionStyle
import app.util.loadImage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.elvovik.R
import co.elvovik.domain.models.LiveItem

internal class LiveThumbnailAdapter(private val onItemClicked: (Int) -> Unit) : PagerAdapter() {

  private val items: MutableList<LiveItem?> = mutableListOf()
  /**
   * Overwritten by each instantiateItem call, so it only refers to the most recently created page.
   */
  private lateinit var binding: BaseIndicatorBinding

  /**
   * The clicked view is ignored; only the position reaches the callback.
   */
  private fun onItemClick(position: Int, view: View) {
    onItemClicked.invoke(position)
  }

  private fun isMultipleOf(position: Int, length: Int) = position % length == 0

  fun hasItemAt(position: Int) = items[position] != null

  /**
   * Returns null for an empty list; otherwise the index must be in range.
   */
  fun getItemAt(position: Int) = if (items.isEmpty()) null else items[position]

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  fun setItemAt(index: Int, item: LiveItem) {
    items[index] = item
    notifyDataSetChanged()
  }

  fun prependItems(items: List<LiveItem?>) {
    // Inserting at 0 shifts every old item's position by the new count, which moves which items
    // fall on multiples of 10.
    this.items.addAll(0, items)
    notifyDataSetChanged()
  }

  override fun getCount(): Int = items.size

  override fun isViewFromObject(view: View, obj: Any) = view == obj as View

  fun appendItems(items: List<LiveItem?>) {
    this.items.addAll(items)
    notifyDataSetChanged()
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    binding = BaseIndicatorBinding.inflate(LayoutInflater.from(container.context), container, false)
    val params = binding.indicator.layoutParams

    // Every 10th indicator is big, every 5th is middle-sized, the rest are small
    val (heightDimen, widthDimen) = when {
      // Position 0 counts as a multiple of 10, so the first page is big and shows an image;
      // position 15 falls to the middle case with no image.
      isMultipleOf(position, 10) -> {
        R.dimen.discovery_indicator_height_big to R.dimen.discovery_indicator_width_big
      }
      isMultipleOf(position, 5) -> {
        R.dimen.discovery_indicator_height_middle to R.dimen.discovery_indicator_width_big
      }
      else -> {
        R.dimen.discovery_indicator_height_small to R.dimen.discovery_indicator_width_normal
      }
    }

    params.height = container.context.getDimensionSize(heightDimen)
    params.width = container.context.getDimensionSize(widthDimen)

    binding.profileImage.let {
      when {
        isMultipleOf(position, 10) -> {
          it.visibility = View.VISIBLE
          it.setOnClickListener { v ->
            onItemClick(position, v)
          }
          it.bringToFront()

          val item: LiveItem? = items[position]
          it.loadImage(item?.profileImageUrl)
          it.applySelectionStyle(IndicatorState.UNSELECTED)
        }
        else -> {
          it.visibility = View.INVISIBLE
        }
      }
    }

    // The tag includes the position, e.g. TAG_PROFILE_IMG20.
    binding.profileImage.tag = "TAG_PROFILE_IMG$position"
    container.addView(binding.root)
    return binding.root
  }

  /**
   * Forces the pager to recreate pages after notifyDataSetChanged, so sizes and images follow
   * items' new positions after a prepend.
   */
  override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

  companion object
}
