/*
 * Asks the server for the signed-in user's badge status and turns the answer into one view action.
 * A 403 whose body holds a status is treated as a normal reply, so the status code alone picks
 * between the mail, complete and failed branches, while a 401 asks for a new login. Work runs on
 * the io scheduler and results arrive on the main scheduler. The subscription lives in the shared
 * disposable until unsubscribe.
 */
package co.elvovik.settings.badge

import account.manager.AuthManager
import api.SpoonApi
import co.elvovik.R
import co.elvovik.core.model.http.RespBadgeVerify
import co.elvovik.data.sources.remote.api.models.SpoonResp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.error.mapping.code
import app.error.mapping.toSpoonException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import app.local.Region
import retrofit2.HttpException
import rx.RxSchedulers

class BadgeVerifyPresenterImpl(
        private val view: BadgeRequestView,
        private val country: Region,
        private val authManager: AuthManager,
        private val spoonApiService: SpoonApi,
        private val rxSchedulers: RxSchedulers,
        private val disposable: CompositeDisposable
) : BadgeVerifyPresenter {

    // A 403 response carries the verification status in its error body.
    private fun toVerifyError(e: Throwable): Single<SpoonResp<RespBadgeVerify>> {
        // The body is parsed with Gson and wrapped as a one-element results list so that map reads
        // it like a success; with no body the original exception passes on unchanged, and other
        // errors are converted with toSpoonException.
        if (e is HttpException && e.code() == 403) {
            var single: Single<SpoonResp<RespBadgeVerify>>? = null
            e.response()?.errorBody()?.charStream()?.run {
                val json = readText()
                val type = object : TypeToken<RespBadgeVerify>() {}.type
                val resp = Gson().fromJson<RespBadgeVerify>(json, type)

                single = Single.just(SpoonResp(results = listOf(resp)))
            }

            return single ?: Single.error(e)
        }

        return Single.error(e.toSpoonException())
    }

    override fun verifyBadge() {
        // The stream yields one status code, and a missing result or status becomes 500, which
        // lands in the else branch; for example, an empty results list shows the failed toast.
        spoonApiService
                .verifyUser(authManager.bearerToken)
                .onErrorResumeNext { e -> toVerifyError(e) }
                .map { resp ->
                    resp.results.firstOrNull()?.verifyStatus
                            ?: 500
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe(
                        { resultCode ->
                            when (resultCode) {
                                // -1, 0 and 1 ask the user to request verification by mail
                                -1,
                                0,
                                1 -> {
                                    val verifiedBadgeEmail = country.csEmail
                                    // Each field falls back to an empty string when no user item
                                    // is stored, so the mail still opens.
                                    val nickname: String = authManager.getUserItem()?.nickname?:""
                                    val tag : String = authManager.getUserItem()?.tag?:""
                                    val email: String = authManager.getUserItem()?.email?: ""
                                    view.sendVerificationEmail(
                                            verifiedBadgeEmail,
                                            nickname,
                                            tag,
                                            email
                                    )
                                }
                                2 -> {
                                    view.showToast(R.string.account_verified_complete)
                                }
                                else -> {
                                    view.showToast(R.string.result_failed)
                                }
                            }
                            // Every success branch closes the screen after its action.
                            view.close()
                        },
                        { e ->
                            if (e.code() == 401) {
                                // code() comes from the app's error mapping; a 401 leaves the
                                // screen open behind the logout dialog, whose confirm finishes it.
                                view.showLogoutDialog(R.string.logout_login_again)
                            } else {
                                view.showToast(R.string.result_failed)
                                view.close()
                            }
                        }
                )
                .addTo(disposable)
    }

    override fun unsubscribe() {
        // Disposing the shared container cancels the request in flight, and later additions to it
        // are disposed immediately.
        disposable.dispose()
    }
}
