/*
 * Shows a spoon aim's progress bar and a label with either a completion message or a
 * "current/target" count. setAim must run before updateProgress, because updateProgress compares
 * against the bar's max, which setAim copies from aim.count.
 */
package co.elvovik.live.aim

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SpoonAimDetailBinding
import co.elvovik.R
import co.elvovik.core.model.live.SpoonAim

class SpoonAimDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SpoonAimDetailBinding = SpoonAimDetailBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAim(aim: SpoonAim, currentCount: Int) {
        binding.aim = aim
        binding.progress.max = aim.count
        updateProgress(currentCount)
    }

    fun updateProgress(currentCount: Int) {
        binding.progress.progress = currentCount
        // The label uses the raw count rather than the bar's progress. With max 1000, a count of
        // 1200 shows the complete text, while 250 shows "250/1,000" with locale digit grouping.
        binding.descriptionText.text =
            if (currentCount >= binding.progress.max) {
                context.getString(R.string.live_spoon_aim_complete)
            } else {
                "%,1d/%,2d".format(currentCount, binding.progress.max)
            }
    }
}
