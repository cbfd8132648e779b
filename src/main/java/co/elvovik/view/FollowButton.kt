/*
 * Toggles between a follow button and a following label, and reports taps to a single
 * FollowStatusListener. Tapping the button reports true and tapping the label reports false; the
 * displayed state changes only when setFollowStatus is called.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.databinding.FollowButtonBinding

class FollowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: FollowButtonBinding by lazy {
        FollowButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var statusListener: FollowStatusListener? = null

    /**
     * Starts in the unfollowed state, with the button visible and the label hidden.
     */
    init {
        setFollowStatus(false)
        binding.followButton.setOnClickListener {
            notifyFollow()
        }
        binding.followingText.setOnClickListener {
            notifyUnfollow()
        }
    }

    private fun notifyFollow() {
        statusListener?.onStatusChanged(true)
    }

    private fun notifyUnfollow() {
        statusListener?.onStatusChanged(false)
    }

    fun setFollowStatus(isFollow: Boolean) {
        binding.followButton.isVisible = !isFollow
        binding.followingText.isVisible = isFollow
    }

    /**
     * Overloads the View method by parameter type; it stores the listener, replacing any earlier
     * one, and leaves View's own click handling untouched.
     */
    fun setOnClickListener(listener: FollowStatusListener) {
        this.statusListener = listener
    }

    interface FollowStatusListener {
        fun onStatusChanged(follow: Boolean)
    }
}
