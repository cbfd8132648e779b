/*
 * Sends a PIN request for a phone code and number and routes the outcome to the view.
 * requestPinCode toggles the progress indicator, runs the request on the io scheduler and delivers
 * the result on the main scheduler to onPinResponse or handleRequestError. Each of those toggles
 * progress again before it picks a view call, so every request toggles it twice. Subscriptions are
 * held in the injected CompositeDisposable, which destroy clears.
 */
package app.login

import android.util.Log
import app.api.ServerConfig2 as SpoonServerRepo
import app.error.mapping.code
import app.error.mapping.toLogMessage
import co.elvovik.core.model.http.ReqPin
import co.elvovik.core.model.http.RespPin
import rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class PinRequestPresenter2(
    private val view: PinRequestView,
    private val spoonServerRepo: SpoonServerRepo,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : PinRequestPresenter {
    override fun create() {}

    override fun destroy() {
        // Requests in flight are disposed here, so their callbacks never reach the view. The
        // composite stays usable for requests subscribed later.
        disposable.clear()
    }

    override fun requestPinCode(
        phoneCode: String,
        phoneNumber: String,
    ) {
        // The first of two toggles; both the success and the error path toggle again.
        view.toggleProgress()

        // addTo(disposable) ties this subscription to destroy, which disposes it if the response
        // has not arrived yet.
        spoonServerRepo.auth
            .requestPin(
                ReqPin.create(
                    phoneCode,
                    phoneNumber,
                ),
            )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onPinResponse(phoneCode, phoneNumber, it) },
                { handleRequestError(it) },
            )
            .addTo(disposable)
    }

    private fun onPinResponse(
        phoneCode: String,
        phoneNumber: String,
        result: RespPin,
    ) {
        // Destructuring depends on RespPin's component1 and component2 order: response code first,
        // then the message passed on to verification.
        val (responseCode, authMessage) = result
        view.toggleProgress()
        // Only a code of 0 opens verification; any other value, such as 1 or -1, shows the send
        // failure.
        if (responseCode == 0) {
            view.openPinVerification(authMessage, phoneCode, phoneNumber)
        } else {
            view.showSendFailed()
        }
    }

    private fun handleRequestError(e: Throwable) {
        Log.e("[SPOON_LOGIN]", "[spoon][PinRequestViewPresenter] pinRequest - ${e.toLogMessage()}")
        view.toggleProgress()
        // Only an error whose code() is 408 gets the count-over message; every other error gets
        // the generic failure.
        if (e.code() == 408) {
            view.showAuthCodeCountOver()
        } else {
            view.showSendFailed()
        }
    }
}
