/*
 * Drives phone-number sign-up. requestPin asks AccountApi for a pin, and on result 0 it starts a
 * five-minute countdown that sends "mm : ss" text to the view every second. verifyPin checks the
 * code, stops the timer on success or on error codes -2 and -3, and passes the phone auth code to
 * the view. requestSignUp then hands that code and the form values to LoginManager, whose callback
 * reports the outcome. Rx subscriptions, including the EventBus listener started in create, go
 * into the shared CompositeDisposable, which destroy clears along with the timer.
 */
package co.elvovik.signup.total

import android.os.CountDownTimer
import android.util.Log
import net.api.AccountApi
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.http.ReqPin
import co.elvovik.core.model.http.ReqPinVerify
import co.elvovik.login.LoginManager
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.api.ServerConfig2
import rx.RxSchedulers
import java.util.regex.Pattern

/**
 * 전화번호 기반 회원가입 TotalSignUpPresenter
 */
class TotalSignUpPresenter(
    private val view: TotalSignUpView,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : TotalSignUpContract {

    /**
     * onStart is ignored; only the final result reaches the view, as success or failure.
     */
    private var loginCallback: LoginManager.LoginCallback = object : LoginManager.LoginCallback {
        override fun onStart() {}
        override fun onFinished(isSuccess: Boolean) {
            if (isSuccess) {
                view.onLoginSucceeded()
            } else {
                view.onLoginFailed()
            }
        }
    }

    /**
     * The AccountApi is fetched from ServerConfig2 on every request.
     */
    private fun getAuthService(): AccountApi = spoonServerRepo.getLimits()

    // 비밀번호 패턴
    private fun isValidPassword(password: String?): Boolean {
        val specialPatterns = " !\"#\$%&\'()*+,-./:;<=>?@\\^_'{|}~"
        // Requires 8 to 20 characters with at least one letter plus either a digit or one of the
        // listed symbols; brackets get their own lookaheads. "abcdefgh" fails, while "abcdefg1"
        // and "abcdefgh!" pass.
        val patternString = "^(?=.*[A-Za-z])((?=.*\\d)|((?=.*[$specialPatterns])|(?=.*\\[)|(?=.*\\])))" +
                ".{8,20}$"
        return Pattern.matches(patternString, password)
    }

    // 닉네임 기본값 생성
    override fun getDefaultNickname(): String {
        var nickname = LoginManager.user.nickname
        if (nickname.isNullOrEmpty()) {
            val raw = SpoonApplication.appContext.getString(R.string.spooner_nickname)
            val temp = System.currentTimeMillis().toString()
            // Same ten-digit cut as in ProfilePresenter: "1234567890123" gives "3456789012", which
            // fills the spooner_nickname format string.
            val cut = if (temp.length > 10) temp.substring(temp.length - 11, temp.length - 1) else temp
            nickname = String.format(raw, cut)
        }
        return nickname
    }

    /**
     * Runs 300000 ms in 1000 ms ticks.
     */
    private val pinTimer = object : CountDownTimer(300000L, 1000L) { // 5분 타이머
        private fun formatTime(millisUntilFinished: Long): String {
            val second = 60
            val totalSeconds = millisUntilFinished / 1000
            val minutes = totalSeconds / second
            // 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02 : 05"; seconds
            // below 10 get a leading zero.
            val seconds = totalSeconds - (minutes * second)
            return if (seconds > 9) "0${minutes} : $seconds" else "0${minutes} : 0$seconds"
        }

        override fun onFinish() {
            // Expiry only cancels the timer; the view gets no separate expiry call.
            stopPinTimer()
        }

        override fun onTick(millisUntilFinished: Long) {
            val time = formatTime(millisUntilFinished)
            view.showTimer(time)
        }
    }

    /**
     * 타이머 시작
     */
    private fun startPinTimer() {
        // Cancelling first lets a repeated pin request restart the countdown from five minutes.
        pinTimer.cancel()
        pinTimer.start()
    }

    /**
     * 타이머 종료
     */
    private fun stopPinTimer() {
        pinTimer.cancel()
    }

    override fun showPasswordStrength(msg: String) {
        // Empty input shows a neutral gray, a password matching the pattern shows green, and
        // anything else shows red.
        if (msg.isEmpty()) {
            view.setPasswordColor(R.color.talk_gray_start)
        } else if (isValidPassword(msg)) {
            view.setPasswordColor(R.color.talk_dark_light_green)
        } else {
            view.setPasswordColor(R.color.red)
        }
    }

    override fun requestSignUp(
        phoneAuthCode: String?,
        certifyCode: String?,
        phoneNumber: String,
        password: String,
        nickName: String,
        birthDay: String?,
        gender: Int,
        serviceAgreement: ServiceAgreement,
    ) {
        // Only the auth code, phone number and password are checked here; the nickname and
        // birthday are passed through unchecked.
        if (phoneAuthCode != null && phoneNumber.isNotBlank() && password.isNotBlank()) {
            LoginManager.signUpWithPhone(
                phoneNumber,
                password,
                nickName,
                birthDay,
                gender,
                phoneAuthCode,
                certifyCode,
                loginCallback,
                serviceAgreement
            )
        } else {
            view.showToast(R.string.login_auth_fail)
        }
    }

    /**
     * 전화번호로 핀 번호를 요청한다.
     *
     * @param phoneCode 국가번호
     * @param phoneNumber 휴대전화번호
     */
    override fun requestPin(phoneCode: String, phoneNumber: String) {
        view.showProgress()
        val disposableRequestPin = getAuthService()
            .requestPin(ReqPin.create(phoneCode, phoneNumber))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ (result, parameter) ->
                view.hideProgress()
                // The timer starts only when result is 0; parameter is forwarded to showPinSent.
                if (result == 0) {
                    startPinTimer()
                    view.showPinSent(parameter)
                } else {
                    view.showRequestError()
                }
            }, { error ->
                Log.e("[SPOON_LOGIN]", "[spoon][TotalSignUpViewPresenter] pinRequest - ${error.toLogMessage()}")
                view.hideProgress()
                // Only error code 408 gets the timeout message; every other failure shows the
                // generic request error.
                if (error.code == 408) {
                    view.showTimeoutError()
                } else {
                    view.showRequestError()
                }
            })
        // Added to the composite so destroy disposes of an in-flight request.
        disposableRequestPin.addTo(disposable)
    }

    /**
     * 핀 번호를 검증요청한다.
     *
     * @param pinId 핀 요청 ID
     * @param pinCode 인증번호
     */
    override fun verifyPin(pinId: String, pinCode: String) {
        view.showProgress()
        val disposableVerifyPin =
            getAuthService().verifyPin(ReqPinVerify(pinId, pinCode))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ (success, errorCode, phoneAuthCode) ->
                    view.hideProgress()
                    if (success) {
                        view.onPinVerified(phoneAuthCode)
                        stopPinTimer()
                    } else {
                        // Codes -2 and -3 stop the countdown; for other codes it keeps running.
                        if (errorCode == -3 || errorCode == -2) {
                            stopPinTimer()
                        }
                        view.showVerifyError(errorCode)
                    }
                }, { error ->
                    Log.e("[SPOON_LOGIN]", "[spoon][TotalSignUpViewPresenter] pinVerifyRequest - ${error.toLogMessage()}")
                    view.hideProgress()
                    // Transport failures use the view's default code of -9999.
                    view.showVerifyError()
                })
        disposableVerifyPin.addTo(disposable)
    }

    override fun checkNicknameLength(nickName: String, minimumLength: Int) {
        // The two flags are separate, so "ab" with a minimum of 3 is marked too short but not
        // empty.
        view.setNicknameLengthValid(nickName.length >= minimumLength)
        view.setNicknameNotEmpty(nickName.isNotEmpty())
    }

    override fun create() {
        // Listens on the shared EventBus without observeOn: type 47 is cast to a ServiceAgreement,
        // 64 hides progress, and all other types are ignored.
        val disposableEventBus = EventBus.toObservable
            .subscribe { event: Event ->
                when (event.eventType) {
                    47 -> view.onAgreementReceived(event.eventObj as ServiceAgreement)
                    64 -> view.hideProgress()
                }
            }
        disposableEventBus.addTo(disposable)
    }

    override fun destroy() {
        // clear disposes of every subscription but keeps the composite usable, so a later create
        // can add new ones.
        disposable.clear()
        pinTimer.cancel()
    }
}
