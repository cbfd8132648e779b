/*
 * Extension helpers for ImageView: profile loading that falls back to a local empty-profile
 * drawable for a null or empty URL, delegation to SpoonImageView's URL loading, and size, margin
 * and background setters that write into the view's existing layout params.
 */
package co.elvovik.view.common.view

import android.view.ViewGroup
import android.widget.ImageView
import co.elvovik.AppContextProvider
import co.elvovik.R
import app.util.ImageLoader

fun ImageView.loadProfileImage(url: String?) {
  if (url.isNullOrEmpty()) setImageResource(R.drawable.ic_img_profile_empty_large) else {
    ImageLoader.loadCircleDefault(
      glide = AppContextProvider.with(context),
      targetView = this,
      imagePath = url,
      size = context.resources.getDimensionPixelSize(R.dimen.cast_following_dj_image_size),
    )
  }
}

fun SpoonImageView.loadSpoonImage(url: String?) {
  setLoadUrl(url)
}

fun ImageView.setHeight(height: Float) {
  layoutParams.height = height.toInt()
}

/**
 * Does nothing when the params are not margin params; reassigning them makes the view pick up the
 * new margin.
 */
fun ImageView.setBottomMargin(margin: Float) {
  (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
    params.bottomMargin = margin.toInt()
    layoutParams = params
  }
}

fun ImageView.setWidth(width: Float) {
  layoutParams.width = width.toInt()
}

fun ImageView.setBackgroundResId(resId: Int?) {
  resId?.let(this::setBackgroundResource)
}
