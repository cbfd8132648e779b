/*
 * Confirms closing a broadcast after a delay that the user can abort. OK starts a CountDownTimer
 * that shows the seconds left on the OK button. When the timer finishes, it notifies the listener
 * and dismisses the dialog. Cancel stops a running countdown and restores the button, or closes
 * the dialog when no countdown is running. Which Cancel path runs depends on countingDown, which
 * the timer callbacks set.
 */
package app.dialog

import android.content.Context
import android.os.CountDownTimer
import app.databinding.CloseLiveDialogBinding
import app.util.getColor

class CloseBroadcastDialog(
    context: Context,
    private val listener: CloseCountdownListener
) : BaseDialog(context) {

    interface CloseCountdownListener {
        fun onCountdownStarted()
        fun onCountdownFinished()
    }

    private val binding2 = CloseLiveDialogBinding.inflate(layoutInflater, contentContainer, true)
    private var countDownTimer: CountDownTimer? = null
    private var countingDown = false

    init {
        binding2.btnOk.setOnClickListener {
            startCountdown()
        }

        binding2.btnCancel.setOnClickListener {
            if (countDownTimer != null && countingDown) {
                // 카운트 다운중이면, 카운트 다운 멈추고 초기화
                cancelCountdown()
            } else {
                // 카운트 다운중이 아니면, 팝업 닫기
                dismiss()
            }
        }

        setTitle(co.elvovik.R.string.live_close_broadcast)
        setTitleStyle(co.elvovik.R.color.red)
        // The dialog is not cancelable, so a back press or an outside tap can't bypass the
        // countdown. Only the buttons close it.
        setCancelable(false)
    }

    private fun startCountdown() {
        listener.onCountdownStarted()

        val btnOk = binding2.btnOk

        btnOk.setTextColor(getColor(context, co.elvovik.R.color.button_text_black))
        // The button is unclickable while counting, so a second tap can't start another timer.
        btnOk.isClickable = false

        countDownTimer = object : CountDownTimer(11000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countingDown = true
                // Shows whole seconds left; for example, 4500 ms shows "4".
                btnOk.text = "${millisUntilFinished / 1000}"
            }

            override fun onFinish() {
                countingDown = false
                listener.onCountdownFinished()
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countingDown = false

        //Reset btnOk
        binding2.btnOk.apply {
            text = context.getString(co.elvovik.R.string.common_ok)
            setTextColor(getColor(context, co.elvovik.R.color.button_text_black))
            isClickable = true
        }
    }

}
