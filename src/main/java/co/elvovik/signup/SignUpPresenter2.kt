/*
 * Runs the phone sign-up flow and reports each outcome to the SignUpView. First signUpWithProfile
 * checks the phone account. signUpWithAccount then either logs in through LoginManager with
 * authCallback, reports an existing account, or shows an error. After a successful login, a
 * profile bitmap kept in imgFile is uploaded to S3 and the user's profile is updated with the
 * uploaded image key. Every subscription joins the shared CompositeDisposable that destroy()
 * disposes.
 */
package co.elvovik.signup

import android.graphics.Bitmap
import android.util.Log
import api.SpoonApi
import co.elvovik.core.model.http.PhoneAccountCheck
import co.elvovik.core.model.http.ReqProfile
import co.elvovik.login.LoginManager
import co.elvovik.server.S3Uploader
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import account.manager.AuthManager
import app.api.ServerConfig2
import rx.RxSchedulers
import app.util.unwrapResponse

class SignUpPresenter2(
    private val view: SignUpView,
    private val authManager: AuthManager,
    private val spoonServerRepo: ServerConfig2,
    private val s3Uploader: S3Uploader,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : SignUpPresenter {

    /**
     * A getter rather than a stored value, so each call reads spoonServerRepo.media again instead
     * of keeping the first instance.
     */
    private val spoonApiService: SpoonApi get() = spoonServerRepo.media

    /**
     * Login listener passed to LoginManager.loginWithKey. onFinished either closes the screen or
     * shows a sign-up failure, after optionally starting the profile-image upload.
     */
    private val authCallback =
        object : LoginManager.LoginListener {
            override fun onStart() {
                view.onDismissed()
            }

            override fun onFinished(done: Boolean) {
                view.onCancelled()
                if (done) {
                    // imgFile is read when login finishes, so it holds the last non-null bitmap
                    // given to either sign-up method. With no bitmap the whole upload chain is
                    // skipped.
                    imgFile?.let { bitmap ->
                        spoonApiService.getContentsUrl("profile")
                            .unwrapResponse()
                            .filter { it.image != null }
                            .map { it.image }
                            .flatMapSingle { imgUrl ->
                                val updateProfile = spoonApiService.updateUser(
                                    authManager.getUserId(),
                                    ReqProfile(profileKey = imgUrl.key)
                                )
                                // andThen subscribes to updateProfile only after the upload
                                // completes. A failed upload means the user is never updated and
                                // only the error log runs. A contents response with a null image
                                // ends the chain without any upload.
                                s3Uploader.upload(imgUrl, bitmap)
                                    .andThen(updateProfile)
                            }
                            .unwrapResponse()
                            .subscribeOn(rxSchedulers.io())
                            .observeOn(rxSchedulers.main())
                            .subscribe(
                                { userItem ->
                                    authManager.setCurrentUser(userItem)
                                    // The updated user is posted with event code 6 after being
                                    // stored as the current user.
                                    EventBus.post(Event(6, userItem))
                                },
                                { throwable ->
                                    Log.e(
                                        "[SPOON_SERVER]",
                                        "[spoon][SignUpViewPresenter] OnAuthStatusListener.onDone - failed: "
                                                + throwable.toLogMessage(),
                                        throwable
                                    )
                                }
                            )
                            .addTo(disposable)
                    }
                    // Runs right after the upload chain is subscribed, not when it finishes, so
                    // the screen closes while the upload may still be running.
                    this@SignUpPresenter2.view.closeScreen()
                } else {
                    this@SignUpPresenter2.view.showSignUpFailed()
                }
            }
        }

    /**
     * Replaced only by non-null arguments, so a later call with a null bitmap keeps the earlier
     * one.
     */
    private var imgFile: Bitmap? = null

    /**
     * dispose() rather than clear(): RxJava's disposed CompositeDisposable immediately disposes
     * anything added later, so no call started after destroy() delivers a result.
     */
    // Nothing starts before the first sign-up call.
    override fun create() = Unit

    override fun destroy() = disposable.dispose()

    /**
     * Errors are turned into a numeric code by the code extension before reaching the view.
     * Success only tells the view the reset is complete.
     */
    override fun signUpWithPassword(password: String, k: String) {
        authManager.resetPhonePassword(password, k)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                {
                    // success
                    view.showPasswordResetComplete()
                },
                { view.handleSignUpError(it.code) }
            )
            .addTo(disposable)
    }

    override fun signUpWithProfile(key: String, password: String, imgFile: Bitmap?) {
        // Stores the bitmap now so that authCallback can upload it after a later login.
        imgFile?.let { this.imgFile = it }
        authManager.checkPhoneAccount(key)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { view.onAccountCheckResult(it) },
                { view.handleError(it.code) }
            )
            .addTo(disposable)
    }

    override fun signUpWithAccount(
        accountCheck: PhoneAccountCheck,
        password: String,
        imgFile: Bitmap?
    ) {
        imgFile?.let { this.imgFile = it }
        // For example, statusCode -1 logs in with the password and the check's profileKey; 0
        // reports an existing account; any other value, such as 3, goes to handleError(3).
        when (accountCheck.statusCode) {
            -1 -> LoginManager.loginWithKey(
                password, accountCheck.profileKey, null, authCallback
            )

            0 -> view.showAccountFound()
            else -> view.handleError(accountCheck.statusCode)
        }
    }
}
