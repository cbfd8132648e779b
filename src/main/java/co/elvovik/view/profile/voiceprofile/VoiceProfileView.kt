/*
 * Shows a voice clip's progress on a seek bar, along with its title, like count and play state,
 * acting as the view side of a presenter. User clicks go to lambdas supplied by the caller, and
 * icon clicks also go to the presenter. The presenter drives the view back through the interface
 * methods. Progress is an animator that runs the bar from 0 to the clip length, and the presenter
 * can pause, resume or cancel it. On detach the animator is stopped and the presenter is dropped,
 * after which every presenter call is skipped.
 */
package co.elvovik.view.profile.voiceprofile

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import co.elvovik.R
import co.elvovik.core.model.http.RespVoiceProfile
import app.databinding.ViewVoiceProfileBinding
import app.util.formatClock
import toast.toast
import app.voiceprofile.PlayState
import app.voiceprofile.VoiceProfileController
import app.voiceprofile.VoiceProfilePresenter
import app.voiceprofile.VoiceProfileView2

class VoiceProfileView : ConstraintLayout, VoiceProfileView2 {

    private var progressAnimator: ObjectAnimator? = null

    /**
     * Inflated without attaching. The three-argument constructor adds the root, and the
     * two-argument one delegates to it, so the root is added once.
     */
    private val binding: ViewVoiceProfileBinding by lazy {
        ViewVoiceProfileBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * Nullable so it can be released on detach, and every use goes through a safe call.
     */
    private var presenter: VoiceProfileController? = VoiceProfilePresenter(this)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun bindProfile(profile: RespVoiceProfile?) {
        presenter?.bind(profile)
    }

    override fun onPlayTick() {
        binding.tvTimer.text = binding.seekbar.progress.formatClock()
    }

    val isPlaybackActive get() = presenter?.isPlaying == true

    fun togglePlayback() {
        presenter?.onPlayClick()
    }

    fun setClickListeners(
        voiceProfileClickListener: (View) -> Unit,
        likeClickListener: () -> Unit,
        playClickListener: () -> Unit
    ) {
        // The caller's listener runs before the presenter toggles playback.
        binding.ivIcon.setOnClickListener {
            playClickListener.invoke()
            presenter?.onPlayClick()
        }

        binding.btnVoiceProfile.setOnClickListener {
            voiceProfileClickListener.invoke(it)
        }

        binding.ivLike.setOnClickListener {
            likeClickListener.invoke()
        }
    }

    override fun showIntroMessage(messageRes: Int) {
        binding.tvTitle.setText(messageRes)
    }

    fun cancelPlayback() {
        presenter?.stopPlayback()
    }

    override fun setLikeCount(likeIcon: Int, count: Int) {
        binding.ivLike.setImageResource(likeIcon)
        binding.tvLike.text = count.toString()
    }

    override fun setProgress(duration: Int) {
        binding.tvTimer.visibility = View.VISIBLE
        binding.seekbar.visibility = View.VISIBLE

        // Progress counts milliseconds: with a duration of 5000 the bar reaches 2000 after two
        // seconds, and the linear interpolator keeps it proportional to elapsed time.
        progressAnimator = ObjectAnimator.ofInt(binding.seekbar, "progress", 0, duration).apply {
            setDuration(duration.toLong())
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Writes the final time, then lets the presenter release playback.
                override fun onAnimationEnd(animation: Animator) {
                    onPlayTick()
                    presenter?.release()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    presenter?.updatePlayTime(binding.seekbar.progress, binding.seekbar.max)
                }
            })
        }
        progressAnimator?.start()
    }

    override fun setState(state: PlayState) {
        binding.btnVoiceProfile.setBackgroundResource(state.bg)
        binding.ivIcon.setImageResource(state.icon)
        // Current icon resource kept as a tag on the view
        binding.ivIcon.setTag(R.id.iv_icon, state.icon)
    }

    override fun resetProgress() {
        // Cancelling also fires onAnimationEnd, which writes the timer and releases the presenter,
        // so the text is cleared after that callback has run.
        progressAnimator?.cancel()

        binding.tvTimer.text = ""
        binding.seekbar.progress = 0
        binding.seekbar.visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed first so that the cancel below does not reach the end callback and
        // call into the presenter that is being unsubscribed.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        presenter?.unsubscribe()
        presenter = null
        super.onDetachedFromWindow()
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun showPaused() {
        progressAnimator?.pause()
    }

    override fun setMaxProgressBar(max: Int) {
        binding.seekbar.max = max
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        binding.btnVoiceProfile.setOnLongClickListener(listener)
    }

    override fun showToast(messageRes: Int) {
        toast(messageRes)
    }

    override fun setPlayButtonVisible(visible: Boolean) {
        binding.grpLike.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        progressAnimator?.resume()
        // Passes the current position and max to the presenter once the animator has resumed.
        presenter?.updatePlayTime(binding.seekbar.progress, binding.seekbar.max)
    }
}
