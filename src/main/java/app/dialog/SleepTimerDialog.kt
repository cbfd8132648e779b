/*
 * Lets the user set a sleep timer in minutes with a seek bar and shows a label that describes the
 * choice. The layout is inflated into the parentView supplied by SafeDismissDialog. Every change
 * of progress updates both the label and selectedMinutes. A caller attaches the OK action with
 * setOnConfirmListener and reads the value through getSelectedMinutes.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.SeekBar
import app.databinding.DialogSleepModeBinding
import co.elvovik.R
import java.util.Locale

class SleepTimerDialog(context: Context) : SafeDismissDialog(context) {
    private val binding: DialogSleepModeBinding =
        DialogSleepModeBinding.inflate(layoutInflater, parentView, true)

    /**
     * Follows the seek bar progress whenever it changes.
     */
    private var selectedMinutes: Int = 0

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // The label and the value both follow the seek bar, whatever moved it.
            updateTimerText(progress)
            selectedMinutes = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        // Applies the final position once more when dragging ends.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val progress = seekBar.progress
            updateTimerText(progress)
            selectedMinutes = progress
        }

    }

    init {
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.btnCancel.setOnClickListener { dismiss() }

        // The label starts in its "off" state, matching the initial 0 minutes.
        updateTimerText(0)
    }

    private fun updateTimerText(minutes: Int) {
        // Zero or a negative value shows the release text. For 30 the finish-time format is filled
        // with 30, and Locale.ENGLISH keeps the digits ASCII on any device locale.
        binding.tvComment.text = if (minutes <= 0) {
            context.getString(R.string.sleep_mode_release)
        } else {
            String.format(
                Locale.ENGLISH,
                context.getString(R.string.sleep_mode_finish_time),
                minutes
            )
        }
    }

    fun getSelectedMinutes() = selectedMinutes

    /**
     * This is the only handler on OK, so whether the dialog closes is left to the listener.
     */
    fun setOnConfirmListener(listener: View.OnClickListener) {
        binding.btnOk.setOnClickListener(listener)
    }
}
