/*
 * Shows up to four sponsor profile icons plus a cover image and forwards taps to a ClickListener.
 * initialize must run first: it inflates the binding, stores the listener and hides the view.
 * bindSponsors then sets visibility from the list and fills icon slots through bindSponsorIcon,
 * which loads each image and wires its tap.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.IncSponsorBinding
import app.util.ImageLoader
import app.util.getDimensionSize
import co.elvovik.R
import co.elvovik.domain.models.Author
import com.bumptech.glide.RequestManager

class SponsorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Receives taps: onSponsorClick gets the tapped icon's Author, and onCoverClick is called for
     * ivFourth.
     */
    interface ClickListener {
        fun onSponsorClick(author: Author)
        fun onCoverClick()
    }

    private lateinit var binding: IncSponsorBinding
    private lateinit var clickListener: ClickListener

    /**
     * Must run before bindSponsors, because it creates the binding and stores the listener that
     * bindSponsorIcon uses. The view stays invisible until bindSponsors sets its visibility.
     */
    fun initialize(clickListener: ClickListener) {
        binding = IncSponsorBinding.inflate(LayoutInflater.from(context), this, true)
        this.clickListener = clickListener
        visibility = View.INVISIBLE
        binding.ivFourth.setOnClickListener { clickListener.onCoverClick() }
    }

    /**
     * 바인딩이 아직 생성되지 않았으면 true
     */
    fun isInitialized(): Boolean {
        return !this::binding.isInitialized
    }

    /**
     * Hides the whole view for an empty list, and stops there if initialize has not run. Otherwise
     * slots are filled in reverse order: with three users, users[2] goes to ivFirst and users[0]
     * to ivThird. A fourth user goes to ivFifth, and later entries are not shown.
     */
    fun bindSponsors(glide: RequestManager, users: List<Author>) {
        visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
        if (!this::binding.isInitialized) return

        binding.ivFifth.visibility = if (users.size < 4) View.INVISIBLE else View.VISIBLE
        binding.ivFourth.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
        // Reset so that icons from an earlier, longer list do not stay visible.
        binding.ivFirst.visibility = View.INVISIBLE
        binding.ivSecond.visibility = View.INVISIBLE
        binding.ivThird.visibility = View.INVISIBLE

        when {
            users.size == 1 -> {
                bindSponsorIcon(glide, binding.ivFirst, users[0])
            }
            users.size == 2 -> {
                bindSponsorIcon(glide, binding.ivFirst, users[1])
                bindSponsorIcon(glide, binding.ivSecond, users[0])
            }
            users.size >= 3 -> {
                bindSponsorIcon(glide, binding.ivFirst, users[2])
                bindSponsorIcon(glide, binding.ivSecond, users[1])
                bindSponsorIcon(glide, binding.ivThird, users[0])
                if (users.size >= 4) {
                    bindSponsorIcon(glide, binding.ivFifth, users[3])
                }
            }
        }
    }

    private fun bindSponsorIcon(glide: RequestManager, view: ImageView, author: Author) {
        ImageLoader
            .loadCircleDefault(
                glide,
                view,
                author.profileUrl,
                context.getDimensionSize(R.dimen.profile_icon_size_small)
            )
        view.visibility = View.VISIBLE
        view.setOnClickListener {
            clickListener.onSponsorClick(author)
        }
    }
}
