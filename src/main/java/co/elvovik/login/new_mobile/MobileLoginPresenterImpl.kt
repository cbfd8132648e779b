/*
 * Drives a MobileLoginView for the phone flow: password and phone logins go through LoginManager
 * callbacks, password reset goes through AuthManager on Rx schedulers, and logout signs out
 * directly. A successful phone login reaches the view only through the event-bus subscription set
 * up in create(), so create() must run before loginWithPhone for that flow to report success. The
 * reset request and the event subscription share one CompositeDisposable, which destroy() clears.
 */
package co.elvovik.login.new_mobile

import account.manager.AuthManager
import co.elvovik.core.model.account.AccountCheck
import co.elvovik.core.model.auth.LoginType
import co.elvovik.login.LoginManager
import app.error.mapping.code
import app.events.EventBus as RxEventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import parse.NumberParser
import rx.RxSchedulers

class MobileLoginPresenterImpl(
    private val view: MobileLoginView,
    private val authManager: AuthManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : MobileLoginPresenter {

    private var accountCheck: AccountCheck? = null

    override fun loginWithPassword(
        password: String
    ) {
        // onStart shows the spinner and onFinished hides it before reporting success or failure,
        // so the view always gets exactly one outcome per call.
        LoginManager.startPasswordLogin(
            password,
            object : LoginManager.LoginCallback {
                override fun onStart() {
                    view.showLoading()
                }
                override fun onFinished(
                    success: Boolean
                ) {
                    view.hideLoading()
                    if (success) {
                        view.onLoginSuccess()
                    } else {
                        view.onLoginFailed()
                    }
                }
            }
        )
    }

    override fun resetPhonePassword(
        password: String
    ) {
        // Runs only when accountCheck and its k are both non-null; otherwise the call returns
        // without showing loading or reporting anything.
        accountCheck?.k?.let { key ->
            view.showLoading()
            authManager
                .resetPhonePassword(password, key)
                .subscribeOn(rxSchedulers.subscribeScheduler())
                .observeOn(rxSchedulers.observeScheduler())
                .subscribe(
                    {
                        // Both branches hide loading after reporting, and the error branch passes
                        // the view a code mapped from the throwable rather than the throwable
                        // itself.
                        view.onResetSuccess()
                        view.hideLoading()
                    },
                    {
                        view.showError(it.code())
                        view.hideLoading()
                    }
                )
                .addTo(disposable)
        }
    }

    override fun logout() {
        view.showLoading()
        // signOut runs on the calling thread between show and hide, so the spinner is visible only
        // for the duration of that call.
        authManager.signOut()
        view.hideLoading()
        view.onLogout()
    }

    override fun loginWithPhone(
        countryCode: String,
        mobileNumber: String,
        password: String
    ) {
        LoginManager.loginWithCredentials(
            LoginType.PHONE,
            NumberParser.combine(countryCode, mobileNumber),
            password,
            object : LoginManager.LoginCallback {
                override fun onStart() {
                    view.showLoading()
                }
                override fun onFinished(
                    success: Boolean
                ) {
                    // Only hides loading. onLoginSuccess for this flow comes from the event
                    // subscription set up in create().
                    view.hideLoading()
                }
            }
        )
    }

    override fun create() {
        RxEventBus.toObservable
            .subscribe { event ->
                if ((event.eventType == 5 || event.eventType == 66) && authManager.isLoggedIn()) {
                    view.onLoginSuccess()
                }
            }
            .addTo(disposable)
    }

    override fun destroy() {
        // clear() disposes the reset request and the event subscription but leaves the container
        // usable, so a later create() can subscribe again.
        disposable.clear()
    }
}
