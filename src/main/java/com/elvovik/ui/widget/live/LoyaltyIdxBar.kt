/*
 * Five-segment score indicator that inflates a layout holding bar1 to bar5 and deactivates all of
 * them at start. setScore then switches bars on from the first up to the given score.
 */
package com.elvovik.ui.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.shared.LoyaltyIdxBarBinding

class LoyaltyIdxBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Assigned inside init right after inflation and read by setScore.
     */
    private lateinit var binding: LoyaltyIdxBarBinding

    /**
     * Inflated with attachToRoot false and added below, so the binding root becomes this
     * LinearLayout's child.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .let { inflater ->
                LoyaltyIdxBarBinding.inflate(inflater, this, false)
                    .also { binding = it }
                    .run {
                        bar1.isActivated = false
                        bar2.isActivated = false
                        bar3.isActivated = false
                        bar4.isActivated = false
                        bar5.isActivated = false
                    }
            }

        addView(binding.root)
    }

    /**
     * For a score of 1 to 5, bars 1 through the score are set active; a score of 3 activates bar1,
     * bar2 and bar3. Those branches only switch bars on. Any other value, including 0 and
     * negatives, deactivates all five.
     */
    fun setScore(score: Int) {
        when (score) {
            1 -> binding.bar1.isActivated = true
            2 -> binding.run {
                bar1.isActivated = true
                bar2.isActivated = true
            }
            3 -> binding.run {
                bar1.isActivated = true
                bar2.isActivated = true
                bar3.isActivated = true
            }
            4 -> binding.run {
                bar1.isActivated = true
                bar2.isActivated = true
                bar3.isActivated = true
                bar4.isActivated = true
            }
            5 -> binding.run {
                bar1.isActivated = true
                bar2.isActivated = true
                bar3.isActivated = true
                bar4.isActivated = true
                bar5.isActivated = true
            }
            else -> binding.run {
                bar1.isActivated = false
                bar2.isActivated = false
                bar3.isActivated = false
                bar4.isActivated = false
                bar5.isActivated = false
            }
        }
    }
}
