/*
 * A FrameLayout wrapping an inflated card layout. It shows a remote image in the rounded view and
 * reveals the plain failure view when the URL is empty or loading fails. Styled attributes read at
 * construction set binding fields that later choose the loader: isEnabled selects the circular
 * ImageLoader path sized by index, and otherwise Glide is used with a scale mode picked by count.
 * title starts as the styled text and is replaced by each non-empty URL passed to setLoadUrl.
 */
package co.elvovik.view.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import co.elvovik.AppContextProvider
import co.elvovik.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.CardItemBinding
import app.util.ImageLoader

// The layout's rounded image is the loaded one; the plain image is the failure one.
private val CardItemBinding.ivSuccess get() = roundedImageView
private val CardItemBinding.ivFail get() = imageView

class SpoonImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private val defaultRadius = 250f

  /**
   * Inflated lazily, so without attributes the layout is only created when a method first touches
   * binding.
   */
  private val binding: CardItemBinding by lazy {
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_spoon_image, this, true)
  }

  init {
    attrs?.let {
      // The numbers below are positions in R.styleable.SpoonImageView, so reordering that array
      // shifts every read.
      val typedArray = context.obtainStyledAttributes(it, R.styleable.SpoonImageView)
      binding.count = typedArray.getResourceId(4, 0)
      binding.cornerRadius = typedArray.getDimension(5, 0f)
      binding.alpha = typedArray.getDimension(2, 0f)
      binding.level = typedArray.getInt(6, 2)
      binding.columnCount = typedArray.getInt(9, 0)
      binding.ratio = typedArray.getDimension(8, 0f)
      binding.isEnabled = typedArray.getBoolean(1, false)
      binding.index = typedArray.getInt(7, 1)
      binding.elevation = typedArray.getDimension(3, 0f)
      binding.ivSuccess.apply {
        setRoundedCorners(binding.level)
        setCornerFloatRadius(binding.ratio)
        setBorder(true)
      }
      // An enabled view gets the fixed 250f radius on the card. Otherwise the ratio attribute, 0f
      // when unset, is reused as the card radius.
      binding.cardView.radius = if (!binding.isEnabled) binding.ratio else defaultRadius
      binding.title = typedArray.getString(0)
      typedArray.recycle()
    }
  }


  fun setLoadLocalImage(resourceId: Int?) {
    resourceId?.let { res ->
      binding.ivSuccess.setImageResource(res)
    }
  }

  fun setLoadUrl(url: String?) {
    // A null or empty URL hides the image and shows the failure view. For a non-empty URL, the
    // failure view keeps its previous visibility until the loader reports a result.
    val isEmpty = url.isNullOrEmpty()
    binding.ivSuccess.visibility = if (!isEmpty) VISIBLE else GONE
    if (!isEmpty) {
      binding.title = url
      if (binding.title.isNullOrEmpty()) return
      if (binding.isEnabled) {
        ImageLoader.loadCircleAuto(
          glide = AppContextProvider.with(this),
          view = binding.ivSuccess,
          url = binding.title,
          size = when (binding.index) {
            2 -> resources.getDimensionPixelSize(R.dimen.main_menu_profile_header_image_size)
            3 -> resources.getDimensionPixelSize(R.dimen.cast_following_dj_image_size)
            else -> resources.getDimensionPixelSize(R.dimen.talk_list_item_size)
          },
          onResult = { isLoaded ->
            binding.ivFail.visibility = if (isLoaded) GONE else VISIBLE
          }
        )
      } else {
        Glide.with(this@SpoonImageView)
          .load(binding.title)
          .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
              // Glide Loading Failed
              binding.ivFail.visibility = VISIBLE
              // Returning false in both callbacks lets Glide still deliver the image or error
              // drawable to the target, so these callbacks only toggle the failure view.
              return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
              binding.ivFail.visibility = GONE
              return false
            }

          })
          .run {
            transition(DrawableTransitionOptions.withCrossFade())
            // count defaults to 0, and any value outside 1 to 3 applies no explicit scale
            // transformation.
            when (binding.count) {
              1 -> centerCrop()
              2 -> centerInside()
              3 -> fitCenter()
            }
            into(binding.ivSuccess)
          }
      }
    } else {
      binding.ivFail.visibility = VISIBLE
    }
  }
}
