/*
 * Runs the PIN screen's logic. A five-minute countdown pushes the formatted remaining time to the
 * view every second. Resend and verify calls go to the account API on the io scheduler, and their
 * results are handled on the ui scheduler. Each request toggles the view's progress once when it
 * starts and once in its success or error callback, which keeps the spinner balanced. create()
 * must run first to start the countdown, and destroy() cancels it and clears the shared
 * disposable, which drops pending callbacks.
 */
package login.pin

import android.os.CountDownTimer
import android.util.Log
import net.api.AccountApi
import co.elvovik.R
import co.elvovik.core.model.http.ReqPin
import co.elvovik.core.model.http.ReqPinVerify
import co.elvovik.core.model.http.RespPin
import co.elvovik.core.model.http.RespPinVerify
import app.error.mapping.code
import app.error.mapping.toLogMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import app.api.ServerConfig2

class PinVerifyPresenterImpl(
    private val view: PinVerifyView,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : PinVerifyPresenter {
    /**
     * Fetched from the server config on every access rather than cached.
     */
    private val authService: AccountApi
        get() = spoonServerRepo.getLimits()

    /**
     * Counts down from EXPIRE_TIME (300000 ms) with one tick per INTERVAL (1000 ms). onFinish only
     * cancels, so nothing else happens at expiry.
     */
    private val countDownTimer = object : CountDownTimer(EXPIRE_TIME, INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            view.showRemainingTime(formatTime(millisUntilFinished))
        }

        override fun onFinish() {
            cancel()
        }
    }

    override fun create() {
        restartTimer()
    }

    override fun destroy() {
        countDownTimer.cancel()
        disposable.clear()
    }

    override fun requestPin(phoneCode: String, phoneNumber: String) {
        view.toggleProgress()

        authService.requestPin(ReqPin.create(phoneCode, phoneNumber))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { pin -> onPinRequested(pin) },
                { e -> onPinRequestError(e) }
            )
            .addTo(disposable)
    }

    override fun verifyPin(pinId: String, pinCode: String) {
        view.toggleProgress()
        // The countdown keeps running during verification, since the PIN expires on its own clock.

        authService.verifyPin(ReqPinVerify(pinId, pinCode))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { verify -> onPinVerified(verify) },
                { e -> onPinVerifyError(e) }
            )
            .addTo(disposable)
    }

    private fun restartTimer() {
        // Cancelling first makes a running countdown start over from five minutes instead of
        // overlapping with a second one.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * Truncates to whole seconds and pads seconds below ten. For example, 125000 ms gives 125 s,
     * which is 2 min 5 s and "02 : 05", while 72000 ms gives "01 : 12". The leading zero on
     * minutes is fixed.
     */
    private fun formatTime(millis: Long): String {
        val remainingSeconds = millis / 1000
        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60

        return if (seconds > 9) {
            "0$minutes : $seconds"
        } else {
            "0$minutes : 0$seconds"
        }
    }

    //region Callback
    private fun onPinRequested(pin: RespPin) {
        // Destructuring follows the component order of RespPin: the result code, then the new PIN
        // id.
        val (resultCode, pinId) = pin
        view.toggleProgress()

        when (resultCode) {
            // Zero means a new PIN was sent, so the countdown restarts and the fragment swaps in
            // the new id for later verify calls.
            0 -> {
                restartTimer()
                view.setPinId(pinId)
            }
            else -> {
                view.showSendCodeFailure()
            }
        }
    }

    private fun onPinRequestError(e: Throwable) {
        Log.e("[SPOON_LOGIN]", "[spoon][PinVerifyViewPresenter] pinRequest - " + e.toLogMessage())
        view.toggleProgress()

        // A code of 408 from e.code() leads to the dialog that finishes the login screen; every
        // other failure only shows a toast.
        if (e.code() == 408) {
            view.showTimeoutDialog()
        } else {
            view.showSendCodeFailure()
        }
    }

    private fun onPinVerified(verify: RespPinVerify) {
        // Follows RespPinVerify's component order: the success flag, the result code, then the
        // token that is passed on as the user key.
        val (success, resultCode, pinToken) = verify
        view.toggleProgress()

        if (success) {
            view.onVerified(pinToken)
        } else {
            // Codes -2 and -3 stop the countdown, and -3 additionally deselects the verify button.
            when (resultCode) {
                -1 -> {
                    // -1 shows the wrong-code dialog and leaves the countdown running, so the user
                    // can retry.
                    view.showErrorDialog(R.string.login_auth_code_error_title, R.string.login_auth_code_error_guide)
                }
                -2 -> {
                    view.showErrorDialog(R.string.login_timeout_auth_code_title, R.string.login_timeout_auth_code_guide)
                    countDownTimer.cancel()
                }
                -3 -> {
                    view.showToast(R.string.login_auth_code_count_over_and_resend)
                    view.setVerifyEnabled(false)
                    countDownTimer.cancel()
                }
                else -> {
                    // Any other failure code reuses the send-failure toast, as do transport errors
                    // in onPinVerifyError.
                    view.showToast(R.string.login_fail_send_auth_code)
                }
            }
        }
    }

    private fun onPinVerifyError(e: Throwable) {
        Log.e("[SPOON_LOGIN]", "[spoon][PinVerifyViewPresenter] pinVerifyRequest - " + e.toLogMessage())
        view.toggleProgress()

        view.showToast(R.string.login_fail_send_auth_code)
    }

    //endregion

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms, or five minutes.
         */
        private const val EXPIRE_TIME = 5 * 60 * 1000L
        private const val INTERVAL = 1000L
    }
}
