/*
 * Holds view helpers, mostly extension functions, that bind values onto views. Image URLs go to
 * ImageLoader with a Glide request manager taken from the view's context. Lists go to a
 * BindingAdapter. Ratios become ConstraintLayout params. Other helpers set IME action, text,
 * colour, typeface, visibility and rank badges. Each helper works only on the view it is given and
 * keeps no state.
 */
@file:JvmName("ImageBindingAdapter")

package app.util

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ratio.AspectRatio
import co.elvovik.GlideApp
import co.elvovik.R
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.player.CastType
import ui.base.BindingAdapter

fun ImageView.loadImage(imageUrl: String?) {
    ImageLoader.loadBlurredUrl(GlideApp.with(context), this, imageUrl)
}

fun ImageView.setImageUrl(imageUrl: String?) {
    ImageLoader.loadSimple(GlideApp.with(context), this, imageUrl)
}

fun ImageView.loadProfileImage(imageUrl: String?) {
    // The circle load is also given the size of the cast list profile dimension.
    ImageLoader.loadCircle(GlideApp.with(context), this, imageUrl, context.getDimensionSize(R.dimen.cast_list_profile_size))
}

fun ImageView.setImageUrl2(imageUrl: String?) {
    ImageLoader.load(GlideApp.with(context), this, imageUrl)
}

fun RecyclerView.submitListToAdapter(items: List<Any?>?) {
    // The cast is unchecked: if the adapter is not a BindingAdapter, nothing happens. Otherwise
    // the items are replaced and the whole list is redrawn.
    @Suppress("UNCHECKED_CAST")
    (adapter as? BindingAdapter<Any?, *>)?.also {
        it.replaceItems(items)
        it.notifyDataSetChanged()
    }
}

fun ImageView.applyImageRatio(ratio: AspectRatio) {
    // Views outside a ConstraintLayout are left unchanged.
    if (parent is ConstraintLayout) {
        val params = layoutParams as ConstraintLayout.LayoutParams

        // When adjust is "W", the height takes the fixed content size and the width takes the
        // _zero size. Any other value swaps the two.
        if (ratio.adjust == "W") {
            params.height = context.getDimensionSize(R.dimen.home_main_contents_image_size)
            params.width = context.getDimensionSize(R.dimen.home_main_contents_image_size_zero)
        } else {
            params.height = context.getDimensionSize(R.dimen.home_main_contents_image_size_zero)
            params.width = context.getDimensionSize(R.dimen.home_main_contents_image_size)
        }
        params.dimensionRatio = ratio.toString()
        // The params are assigned back so the view takes the new size and ratio.
        layoutParams = params
    }
}

fun setBackgroundResource(view: View, resId: Int) {
    view.setBackgroundResource(resId)
}

fun setImageResource(view: ImageView, resId: Int) {
    view.setImageResource(resId)
}

fun updateImeAction(view: EditText, isLast: Boolean) {
    if (isLast) {
        // Checking the current action first means the input type is reset only when the action
        // actually changes.
        if (view.imeOptions != EditorInfo.IME_ACTION_DONE) {
            view.imeOptions = EditorInfo.IME_ACTION_DONE
            view.setInputType(InputType.TYPE_CLASS_TEXT)
        }
    } else {
        if (view.imeOptions != EditorInfo.IME_ACTION_NEXT) {
            view.imeOptions = EditorInfo.IME_ACTION_NEXT
            view.setInputType(InputType.TYPE_CLASS_TEXT)
        }
    }
}

fun TextView.setTextValue(text: String?) {
    this.text = text ?: ""
}

fun TextView.setCastType(type: CastType?) {
    // A null type falls back to the text for CastType.NONE.
    val resId = type?.typeId ?: CastType.NONE.typeId
    text = context.getString(resId)
}

fun ImageView.applySelectionStyle(style: IndicatorState) {
    scaleX = style.scaleX
    scaleY = style.scaleY
    alpha = style.alpha
    elevation = style.elevation
}

fun ImageView.bindSpoonCount(rank: Int) {
    // Ranks 0 to 2 show the first, second and third crown, so rank 1 shows the second-place crown.
    // Any other rank hides the view.
    if (rank in 0..2) {
        visibility = View.VISIBLE
        val resId = when (rank) {
            0 -> R.drawable.img_crown_small_1st_24
            1 -> R.drawable.img_crown_small_2nd_24
            else -> R.drawable.img_crown_small_3rd_24
        }
        setBackgroundResource(resId)
    } else {
        visibility = View.GONE
    }
}

fun TextView.setHashtagCounts(tag: Hashtag) {
    // The leading left-to-right mark keeps the three counts in left-to-right order in
    // right-to-left locales.
    text = "\u200E${context.getString(R.string.common_live)} ${tag.liveCount} ・ ${context.getString(R.string.common_cast)} ${tag.castCount} ・ ${context.getString(R.string.common_talk)} ${tag.talkCount}"
}

fun TextView.setTextColorResource(resId: Int) {
    // A resource id of 0 is skipped, so the text colour stays as it is.
    if (resId != 0) {
        setTextColor(context.getColorCompat(resId))
    }
}

fun setTextStyle(view: TextView, typeface: Int) {
    // With a null typeface, the style is applied to the default family.
    view.setTypeface(null, typeface)
}

fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}
