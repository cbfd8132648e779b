/*
 * Base fragment for a sheet: it inflates a root holding a body container, slides the body up once
 * the view is created, and slides it down before close(). A tap on the root posts an event and
 * starts the slide-out; dismissExisting starts the same slide-out from outside. The companion
 * finds the sheet by the tag s_bottom_sheet, so a subclass must be added under that tag to be
 * found.
 */
package agreement

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.databinding.BottomSheetBinding
import app.dialog.CloseableFragment
import app.events.Event
import app.events.EventBus
import clicks.setDebouncedClick
import app.util.SupportUtils
import app.util.scheduleNow

abstract class BottomSheetBase : CloseableFragment() {

    private var binding: BottomSheetBinding? = null

    companion object {
        fun dismissExisting(activity: FragmentActivity?) {
            if (SupportUtils.isActivityDestroyed(activity)) return
            // Does nothing when no fragment has the tag or it is not a BottomSheetBase.
            val dialog = activity?.supportFragmentManager?.findFragmentByTag("s_bottom_sheet") as? BottomSheetBase
            dialog?.playSlideOutAnimation()
        }

        fun isShowing(activity: FragmentActivity?): Boolean {
            if (SupportUtils.isActivityDestroyed(activity)) return false
            // True for any fragment under the tag, whatever its type, even while its slide-out is
            // still running.
            val fragment = activity?.supportFragmentManager?.findFragmentByTag("s_bottom_sheet")
            return fragment != null
        }
    }

    private val sheetBinding: BottomSheetBinding
        get() = binding!!

    // The sheet itself: the binding names the cl_body view bodyFrame.
    private val BottomSheetBinding.sheetContainer get() = bodyFrame

    /**
     * Moves the body down by its own height over 300 ms; close() runs on end and also on cancel,
     * so an interrupted slide still closes the sheet.
     */
    private fun playSlideOutAnimation() {
        if (SupportUtils.isActivityDestroyed(activity)) return

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(sheetBinding.sheetContainer, "translationY", 0f, sheetBinding.sheetContainer.height.toFloat())
                    .setDuration(300)
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    close()
                }
                override fun onAnimationCancel(animation: Animator) {
                    close()
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    private fun onDismissClick(view: View) {
        EventBus.instance.post(Event(64, ""))
        playSlideOutAnimation()
    }

    // Keeps clicks on the sheet itself from reaching the dismissing root
    private fun onBackgroundClick(view: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetBinding.inflate(inflater, container, false)
        sheetBinding.root.setDebouncedClick {
            onDismissClick(sheetBinding.root)
        }
        return sheetBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        sheetBinding.sheetContainer.setOnClickListener(::onBackgroundClick)
        // Starts with the body shifted down by its own height and brings it back to 0 over 300 ms;
        // the height is read when the scheduled block runs.
        scheduleNow {
            val animatorSet = AnimatorSet()
            animatorSet.play(ObjectAnimator.ofFloat(sheetBinding.sheetContainer, "translationY",
                sheetBinding.sheetContainer.height.toFloat(), 0f).setDuration(300))
            animatorSet.start()
        }
    }
}
