/*
 * Drives the email login screen through the EmailLoginView callbacks. create() subscribes to the
 * EventBus, and destroy() disposes the shared CompositeDisposable, so create must come first and
 * no subscription outlives destroy. Login is handed to LoginManager with a listener that only
 * toggles progress. The screen closes only when a bus event of type 5 or 66 arrives while
 * authManager reports a logged-in user. Password reset runs on the io scheduler and reports back
 * on main.
 */
package co.elvovik.login.new_email

import account.manager.AuthManager
import co.elvovik.core.model.auth.LoginType
import co.elvovik.login.LoginManager
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import validation.EmailValidator

class EmailLoginPresenterImpl constructor(
        private val view: EmailLoginView,
        private val authManager: AuthManager,
        private val rxSchedulers: RxSchedulers,
        private val disposable: CompositeDisposable
) : EmailLoginPresenter {

    // event types 5 and 66 close the screen once the user is logged in
    private fun onEventReceived(event: Event) {
        if (event.eventType == 5 ||
            event.eventType == 66) {
            if (authManager.isLoggedIn())
                view.closeScreen()
        }
    }

    private fun onResetEmailSuccess() {
        view.showResetSent()
        view.hideProgress()
    }

    /**
     * The throwable is turned into an integer with code(), and the view shows that integer as a
     * dialog or a generic toast.
     */
    private fun onResetEmailError(e: Throwable) {
        view.showError(e.code())
        view.hideProgress()
    }

    override fun isValidInput(email: String?, password: String?): Boolean {
        return EmailValidator.isValid(email) && !password.isNullOrEmpty()
    }

    override fun login(email: String, password: String) {
        LoginManager.loginWithCredentials(
            LoginType.EMAIL,
            email,
            password,
            object : LoginManager.LoginListener {
                override fun onStart() {
                    view.showProgress()
                }
                // Progress is hidden on both success and failure; success does not close the
                // screen here.
                override fun onFinished(success: Boolean) {
                    view.hideProgress()
                }
            }
        )
    }

    /**
     * Runs synchronously: progress appears and disappears around signOut, and then the view runs
     * its own LoginManager logout and tracking.
     */
    override fun logout() {
        view.showProgress()
        authManager.signOut()
        view.hideProgress()
        view.logout()
    }

    override fun create() {
        EventBus.subject
            .subscribe { event ->
                onEventReceived(event)
            }.addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun resetPassword(email: String?) {
        // A null or blank address never reaches authManager. It is reported as code 404, which the
        // fragment shows as its no-email message.
        if (email.isNullOrBlank()) {
            view.showError(404)
            return
        }
        view.showProgress()

        authManager.resetEmailPassword(email)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(
                        { onResetEmailSuccess() },
                        { err -> onResetEmailError(err) }
                ).addTo(disposable)
    }
}
