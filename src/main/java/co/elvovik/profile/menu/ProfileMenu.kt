/*
 * Custom ConstraintLayout that inflates the profile menu with direct message, follow and subscribe
 * buttons, and shows or hides it with animation. isExpanded starts true and lets hideMenu and
 * showMenu act only on a real change, so repeated calls don't replay an animation. Clicks are
 * forwarded to lambdas supplied by the caller, and the follow button swaps its label and
 * background to match the following state.
 */
package co.elvovik.profile.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.animateHide
import animation.animateShow
import co.elvovik.R
import app.databinding.ProfileMenuBinding

class ProfileMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated straight into this layout, so its views exist from construction on.
     */
    private val binding = ProfileMenuBinding.inflate(LayoutInflater.from(context), this, true)
    private var isExpanded = true
    private var isFollowing = false

    fun hideMenu() {
        if (isExpanded) {
            isExpanded = false
            // GONE is set only in the end callback, so the view stays laid out while it animates
            // out; showMenu, in turn, makes it VISIBLE before animating it in.
            binding.root.animateHide {
                binding.root.visibility = View.GONE
            }
        }
    }

    fun showMenu() {
        if (!isExpanded) {
            isExpanded = true
            binding.root.visibility = View.VISIBLE
            binding.root.animateShow()
        }
    }

    fun setClickListeners(
        onClickDm: () -> Unit,
        onClickFollow: () -> Unit,
        onClickSubscribe: () -> Unit
    ) {
        binding.btnDm.setOnClickListener { onClickDm() }
        binding.btnFollow.setOnClickListener { onClickFollow() }
        binding.btnSubscribe.setOnClickListener { onClickSubscribe() }
    }

    fun setDmBtnVisibility(isVisible: Boolean) {
        binding.btnDm.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setFollowingStatus(isMyFollowingUser: Boolean) {
        isFollowing = isMyFollowingUser
        binding.tvFollow.visibility = if (isFollowing) View.GONE else View.VISIBLE
        binding.tvFollowing.visibility = if (isFollowing) View.VISIBLE else View.GONE
        // Following shows tvFollowing on the rect_white_border1_gray20_corner2 background, while
        // not following shows tvFollow on rect_black_corner2.
        binding.btnFollow.background = if (isFollowing) {
            ContextCompat.getDrawable(context, R.drawable.rect_white_border1_gray20_corner2)
        } else {
            ContextCompat.getDrawable(context, R.drawable.rect_black_corner2)
        }
    }
}
