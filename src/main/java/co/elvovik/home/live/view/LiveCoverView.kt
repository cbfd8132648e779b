/*
 * Custom ConstraintLayout that inflates its cover layout into itself on first use and shows or
 * hides a ranking number icon; showRanking is another name for bindIcon.
 */
package co.elvovik.home.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LiveCoverBinding
import extensions.isRtl
import app.home.live.getRankingNumberImage

class LiveCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        LiveCoverBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showRanking(visibility: Boolean, ranking: Int) = bindIcon(visibility, ranking)

    fun bindIcon(visibility: Boolean, ranking: Int) {
        binding.coverImage.apply {
            this.visibility = if (visibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // In RTL the image is pinned to the left edge with FIT_START, and otherwise to the
            // right edge with FIT_END.
            scaleType = if (context.isRtl()) {
                ImageView.ScaleType.FIT_START
            } else {
                ImageView.ScaleType.FIT_END
            }
            // The image is set even when the icon is hidden.
            setImageResource(getRankingNumberImage(ranking))
        }
    }
}
