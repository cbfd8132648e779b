/*
 * Binds SpoonItem entries into content tiles showing the user name, title and image. When
 * showDuration is on, a tile can also show a formatted duration subtitle. Each tile forwards its
 * item to clickAction through a single-click listener. Tile width equals the home content image
 * size, and height is the same, or 1.5 times that when isLargeHeight is set.
 */
package search.ui

import android.view.View
import android.view.ViewGroup
import app.databinding.UserProfileBinding
import app.util.setImageUrl2
import app.util.formatDuration
import co.elvovik.R
import co.elvovik.model.SpoonItem
import clicks.setOnSingleClickListener
import ui.base.BindingAdapter
import ui.base.BindingViewHolder

class SpoonItemAdapter(
  private val showDuration: Boolean = false,
  private val isLargeHeight: Boolean = false,
  private val clickAction: (SpoonItem) -> Unit,
) : BindingAdapter<SpoonItem, UserProfileBinding> (
  R.layout.item_search_contents
) {

    override fun onBindViewHolder(holder: BindingViewHolder<UserProfileBinding>, position: Int) {
        val spoonItem = getItems()[position]
        val binding = holder.binding

        binding.countText.text = spoonItem.userName
        binding.detailText.text = spoonItem.title

      // The subtitle stays hidden unless duration display is enabled, the duration is positive and
      // the formatted text is not empty.
      var hasValue = false
      val subtitle = binding.subtitleText
      if (showDuration) {
        val duration = spoonItem.duration.toInt().formatDuration()
        if (spoonItem.duration > 0 && duration.isNotEmpty()) {
          subtitle.text = duration
          hasValue = true
        }
      }

      subtitle.visibility = if (hasValue) View.VISIBLE else View.GONE

      binding.rootLayout.setOnSingleClickListener { clickAction.invoke(spoonItem) }

      binding.avatarImage.setImageUrl2(spoonItem.imageUrl)

      // The base bind runs last. Because no binding variable id is passed, it binds no data and
      // only sets the row visible.
      super.onBindViewHolder(holder, position)
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<UserProfileBinding> {
    val holder = super.onCreateViewHolder(parent, viewType)
    val context = holder.binding.root.context
    val resources = context.resources
    val itemSize = resources.getDimensionPixelSize(R.dimen.home_main_contents_image_size)
    // Sizes are applied once per holder at creation, not on each bind.
    holder.itemView.layoutParams.width = itemSize

    // Example: an item size of 100 px gives a height of 150.0 when isLargeHeight is set, and toInt
    // truncates any fraction.
    val height = if (isLargeHeight) itemSize * 1.5 else itemSize

    holder.itemView.layoutParams.height = height.toInt()

    return holder
  }

}
