/*
 * Links external sign-in accounts to the current user and loads the list of linked accounts.
 * Sign-in screens report back through handleActivityResult: password and phone results are turned
 * into a LinkInfo and passed to startLink, while Google and Twitter results go to their helpers
 * with view::onStartLink as the callback. startLink keeps the request in pendingLinkInfo so a
 * later password result can resend it, sends it through authManager on the io scheduler, and
 * reports on the main thread. setLinked resets the provider's listening state and hides loading
 * after each link attempt. destroy disposes the Rx subscriptions and cancels the coroutine jobs.
 */
package co.elvovik.login.accountlink

import android.app.Activity
import android.content.Intent
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.login.AccountKitLogin
import co.elvovik.login.FacebookLogin
import co.elvovik.login.GoogleLogin
import co.elvovik.login.PhoneLogin
import co.elvovik.login.TwitterLogin
import co.elvovik.login.apple.AppleLogin
import core.coroutine.CoroutineScopeBase
import app.local.CountryManager
import app.local.Region
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.manager.AuthManager
import rx.RxSchedulers

internal class AccountLinkPresenter2 @Inject constructor(
    private val view: AccountLinkView,
    private val authManager: AuthManager,
    private val local: CountryManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : CoroutineScopeBase(), AccountLinkPresenter {

    // 연동 대기중인 정보
    private var pendingLinkInfo: LinkInfo? = null

    /**
     * Types without a listener reset (the else branch) only hide the loading indicator.
     */
    override fun setLinked(type: LoginType, linked: Boolean) {
        when (type) {
            LoginType.FACEBOOK -> FacebookLogin.resetListening(linked)
            LoginType.GOOGLE -> GoogleLogin.resetListening(linked)
            LoginType.PHONE -> PhoneLogin.resetListening(linked)
            LoginType.TWITTER -> TwitterLogin.resetListening(linked)
            LoginType.APPLE -> AppleLogin.resetListening(linked)
            else -> {
            }
        }
        view.showLoading(false)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            // password entered for the pending link
            2 -> {
                // The password only completes a link that startLink already recorded; a missing or
                // empty password is ignored without an error, so the view stays as it was.
                if (pendingLinkInfo != null && resultCode == Activity.RESULT_OK) {
                    intent?.getStringExtra("password")?.takeIf { it.isNotEmpty() }?.let { password ->
                        pendingLinkInfo?.let { pl ->
                            pl.password = password
                            startLink(pl)
                        }
                    }
                }
            }
            // phone link result
            8 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Missing extras become empty strings, so the blank check below treats missing
                    // and blank values the same way.
                    val guid = intent.getStringExtra("k").orEmpty()
                    val password = intent.getStringExtra("password").orEmpty()

                    // Either value missing counts as a failed phone link, and the phone listener
                    // is reset.
                    if (guid.isBlank() || password.isBlank()) {
                        setLinked(LoginType.PHONE, false)
                        view.showError()
                    } else {
                        // 전화번호 연동
                        LinkInfo(LoginType.PHONE, "", guid, null).apply {
                            this.password = password
                            // The same guid is also assigned as key.
                            this.key = guid
                            startLink(this)
                        }
                    }
                } else {
                    // A cancelled result or one without data is reported like the blank case.
                    setLinked(LoginType.PHONE, false)
                    view.showError()
                }

            }
            99 -> {
                AccountKitLogin.handleAccountKitResult(intent)
            }
            12334 -> {
                // Google and Twitter results go to their helpers, which report through
                // view::onStartLink rather than calling startLink here.
                GoogleLogin.handleSignInResult(intent, view::onStartLink )
            }
            140 -> {
                TwitterLogin.onLinkResult(requestCode, resultCode, intent, view::onStartLink )
            }
        }
    }

    // Nothing to start: every request begins from a user action.
    override fun create() = Unit

    /**
     * Once the CompositeDisposable is disposed, any subscription added to it later is disposed
     * immediately, so startLink has no effect after destroy.
     */
    override fun destroy() {
        disposable.dispose()
        cancelJobs()
    }

    override fun startLink(info: LinkInfo) {
        // Stored before the request so a password result can resend it; it remains set after
        // success or failure.
        pendingLinkInfo = info

        // The request runs on the io scheduler and callbacks run on main; errors that are not
        // SpoonException are shown with code 0.
        authManager.addAccount(info)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                // The event is tracked only for phone links when the country is Korea.
                if (info.type == LoginType.PHONE && local.country == Region.KOREA) {
                    AnalyticsManager.trackEvent("account_link_phone_kr", null, AnalyticsProvider.AMPLITUDE)
                }

                view.showLoading(false)
                view.onAccountsLoaded(it)
                setLinked(info.type, true)
            }, { e ->
                view.showError((e as? SpoonException)?.errorCode ?: 0)
                setLinked(info.type, false)
            }).addTo(disposable)
    }

    override fun requestAccounts() {
        view.showLoading(true)
        // Launched in the presenter's own scope, which destroy cancels; view updates switch to
        // Dispatchers.Main.
        launch {
            val result = authManager.fetchAccounts()
            withContext(Dispatchers.Main) {
                when (result) {
                    is ResultWrapper.Success -> {
                        view.onAccountsLoaded(result.value)
                    }
                    is ResultWrapper.Failure -> {
                        "[spoon] loadAccountLink - failed: ${result.throwable?.message}"
                        // As in startLink, a failure without a SpoonException shows error code 0.
                        view.showError((result.throwable as? SpoonException)?.errorCode ?: 0)
                    }
                }
                // Runs after both branches, so loading is hidden on success and failure.
                view.showLoading(false)
            }
        }
    }

    companion object {
        const val LINK_LIMIT = 8
    }
}
