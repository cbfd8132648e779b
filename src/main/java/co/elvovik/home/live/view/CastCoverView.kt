/*
 * Custom ConstraintLayout that inflates its cover layout into itself on first use of binding and
 * lets callers set a ranking icon and a text label.
 */
package co.elvovik.home.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.RenewalViewCastCoverBinding
import extensions.isRtl
import app.home.live.getRankingNumberImage

class CastCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding by lazy {
        RenewalViewCastCoverBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindIcon(visibility: Boolean, ranking: Int) {
        binding.coverImage.apply {
            this.visibility = if (visibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // FIT_START pins the image to the left edge in RTL, and FIT_END pins it to the right
            // edge otherwise.
            scaleType = if (context.isRtl()) {
                ImageView.ScaleType.FIT_START
            } else {
                ImageView.ScaleType.FIT_END
            }
            // The ranking image is set even when the icon is hidden.
            setImageResource(getRankingNumberImage(ranking))
        }
    }

    fun setDuration(duration: String) {
        binding.title.text = duration
    }
}
