/*
 * Shows the voice-record bar and switches it between visual states: recording, sending, the send
 * guide and reset. targetUser decides in each state whether the artist text or the target row
 * (layoutRoot with tvTime) is shown. The view binding is inflated into this layout during
 * construction, and every other method goes through it. commentsEnabled, set by
 * setCommentsEnabled, chooses the artist text and blocks updateTargetHint with a toast when false.
 */
package co.elvovik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.elvovik.R
import co.elvovik.domain.models.Author
import app.databinding.TalkVoiceRecordBinding
import app.util.AnimationUtils2
import app.util.ToastUtil

class TalkVoiceRecordLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    var targetUser: Author? = null
    var isSending = false
    private var commentsEnabled = false
    /**
     * Exposes the status icon, which showSending makes visible and showRecording hides.
     */
    val ivRecordCancel: ImageView
        get() = binding.ivStatus
    /**
     * Assigned by inflateBinding from init, so it is ready before any public method can run.
     */
    private lateinit var binding: TalkVoiceRecordBinding

    init {
        inflateBinding()
    }

    /**
     * Resets the play bar to a zero position against a duration of 100.
     */
    private fun resetProgress() {
        binding.barPlay.setProgress(100, 0)
    }

    /**
     * Without a target the artist text fades in and the target row and time are hidden. With a
     * target the row fades in instead. Either way the live icon replaces the status icon, the
     * equalizer and title fade out, and progress starts from zero on a white background.
     */
    fun showRecording() {
        if (targetUser == null) {
            AnimationUtils2.fadeInInterpolated(binding.tvArtist, 0)
            binding.tvTime.visibility = INVISIBLE
            binding.layoutRoot.visibility = INVISIBLE
        } else {
            AnimationUtils2.fadeInInterpolated(binding.layoutRoot, 0)
            binding.tvArtist.visibility = INVISIBLE
        }
        binding.ivLive.visibility = VISIBLE
        binding.ivStatus.visibility = INVISIBLE
        AnimationUtils2.fadeOutInterpolated(binding.equalizer, 4)
        AnimationUtils2.fadeOutInterpolated(binding.tvTitle, 4)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        resetProgress()
    }

    /**
     * Clears the sending flag, fades out the progress and empties the title, but leaves the icons
     * and target views as they are.
     */
    fun resetState() {
        isSending = false
        AnimationUtils2.fadeOutInterpolated(binding.progress, 4)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.tvTitle.text = ""
    }

    fun inflateBinding() {
        // Passing true attaches the inflated views directly to this layout.
        val layout = TalkVoiceRecordBinding.inflate(LayoutInflater.from(getContext()), this, true)
        layout.equalizer.visibility = INVISIBLE
        layout.tvTitle.visibility = INVISIBLE
        layout.layoutRoot.visibility = INVISIBLE
        // The equalizer starts hidden and stopped. showSending and showSendingGuide fade it in
        // later.
        layout.equalizer.stopAnimation()
        binding = layout
    }

    /**
     * Mirrors showRecording: the target-dependent view fades out, the status icon replaces the
     * live icon, and the equalizer and title fade in on a gray background.
     */
    fun showSending() {
        if (targetUser == null) {
            binding.layoutRoot.visibility = INVISIBLE
            AnimationUtils2.fadeOutInterpolated(binding.tvArtist, 4)
        } else {
            binding.tvArtist.visibility = INVISIBLE
            AnimationUtils2.fadeOutInterpolated(binding.layoutRoot, 4)
        }
        binding.ivLive.visibility = INVISIBLE
        binding.ivStatus.visibility = VISIBLE
        AnimationUtils2.fadeInInterpolated(binding.equalizer, 0)
        AnimationUtils2.fadeInInterpolated(binding.tvTitle, 0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.eternal_gray80))
    }

    fun showSendingGuide() {
        // Sets isSending, which resetState clears again.
        isSending = true
        AnimationUtils2.fadeInInterpolated(binding.equalizer, 4)
        binding.tvTitle.visibility = VISIBLE
        binding.tvTitle.setText(R.string.cast_input_send_voice_guide)
        AnimationUtils2.fadeInInterpolated(binding.progress, 0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.eternal_gray80))
    }

    fun setRecordProgress(duration: Int, position: Int) {
        binding.barPlay.setProgress(duration, position)
    }

    fun setRecordingTime(time: String?) {
        // Goes through the binding's title variable rather than setting a view's text directly.
        binding.setTitle(time)
    }

    fun setCommentsEnabled(commentsEnabled: Boolean) {
        this.commentsEnabled = commentsEnabled
        // Only the artist text changes here, and the flag is later read by updateTargetHint.
        if (commentsEnabled) {
            binding.tvArtist.setText(R.string.cast_input_voice_guide)
        } else {
            binding.tvArtist.setText(R.string.talk_can_not_write_comments)
        }
    }

    fun updateTargetHint() {
        // While comments are disabled the views are left unchanged and only a toast is shown.
        if (!commentsEnabled) {
            ToastUtil.showToast(R.string.talk_can_not_write_comments)
            return
        }

        if (targetUser == null) {
            AnimationUtils2.fadeInInterpolated(binding.tvArtist, 0)
            binding.tvTime.text = ""
            binding.tvTime.visibility = INVISIBLE
            binding.layoutRoot.visibility = INVISIBLE
        } else {
            AnimationUtils2.fadeInInterpolated(binding.layoutRoot, 0)
            // Displays the target as "@" followed by the nickname, and blanks and hides the artist
            // text so only the target row shows.
            binding.tvTime.text = "@${targetUser?.nickname}"
            binding.tvTime.visibility = VISIBLE
            binding.tvArtist.text = ""
            binding.tvArtist.visibility = INVISIBLE
        }
    }
}
