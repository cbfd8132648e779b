/*
 * Drives the OAuth login: startAuth fetches a temporary token and publishes the authorization URL
 * plus a web view client, whose callbacks come back here because this class is its listener. A
 * verifier from the callback is exchanged for an access token, and the outcome goes out as a
 * result event pairing a result code with an Intent. Success carries user_id, tk and ts extras
 * with RESULT_OK; each failure path carries the throwable under auth_error with RESULT_FIRST_USER.
 */
package app.twitter.auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.twitter.OAuthRepository
import co.elvovik.auth.twitter.model.TwitterAuthToken
import event.Event as SingleEvent
import kotlinx.coroutines.launch
import web.WebViewClientBase

class OAuthViewModel(
    private val oAuthRepository: OAuthRepository
) : ViewModel(), OAuthWebViewClient.OAuthWebViewListener {
    /**
     * Starts true and is cleared by the page-loaded, web view error or success callback.
     */
    val loading: MutableState<Boolean> = mutableStateOf(true)
    val authUrl: MutableState<String> = mutableStateOf("")
    val webViewClient: MutableState<WebViewClientBase?> = mutableStateOf(null)

    /**
     * Temporary token from startAuth; it is sent with the verifier in the access-token request.
     */
    private var authToken: TwitterAuthToken? = null

    private fun hideLoading() {
        loading.value = false
    }

    override fun onPageLoaded(view: WebView?, url: String?) {
        hideLoading()
        view?.visibility = View.VISIBLE
    }

    private fun handleWebViewSuccess(verifier: String?) {
        // A null or blank verifier ends the flow with an error before any network call.
        if (verifier.isNullOrBlank()) {
            postAuthError(
                Activity.RESULT_FIRST_USER,
                Exception("Failed to get authorization, bundle incomplete")
            )
            return
        }
        // viewModelScope dispatches on the main thread, so setting the LiveData value inside the
        // callbacks is allowed.
        viewModelScope.launch {
            oAuthRepository.requestAccessToken(authToken, verifier)
                .onSuccess { authToken ->
                    mutableResultEvents.value = SingleEvent(
                        Activity.RESULT_OK to Intent().putExtra(
                            "user_id",
                            authToken.userId
                        ).putExtra(
                            "tk",
                            authToken.token
                        ).putExtra(
                            "ts",
                            authToken.secret
                        )
                    )
                }
                .onFailure {
                    postAuthError(Activity.RESULT_FIRST_USER, it)
                }
        }
    }

    private val mutableResultEvents = MutableLiveData<SingleEvent<Pair<Int, Intent>>>()
    val resultEvents: LiveData<SingleEvent<Pair<Int, Intent>>> = mutableResultEvents

    /**
     * Throwable is Serializable, so it goes into the Intent through the Serializable putExtra
     * overload.
     */
    fun postAuthError(resultCode: Int, throwable: Throwable) {
        mutableResultEvents.value = SingleEvent(
            resultCode to Intent().putExtra(
                "auth_error",
                throwable
            )
        )
    }

    private fun reportWebViewError() {
        postAuthError(
            Activity.RESULT_FIRST_USER,
            Exception("OAuth web view completed with an error")
        )
    }

    override fun onWebViewError() {
        reportWebViewError()
        hideLoading()
    }

    override fun onSuccess(verifier: String?) {
        handleWebViewSuccess(verifier)
        hideLoading()
    }

    fun startAuth(consumerKey: String) {
        viewModelScope.launch {
            oAuthRepository.requestTempToken(consumerKey)
                .onSuccess { (tempToken, url, completeUrl) ->
                    authToken = tempToken
                    authUrl.value = url
                    // The client watches completeUrl, so its callbacks lead back to onSuccess or
                    // onWebViewError in this class.
                    webViewClient.value = OAuthWebViewClient(completeUrl, this@OAuthViewModel)
                }
                .onFailure { throwable ->
                    postAuthError(
                        Activity.RESULT_FIRST_USER,
                        throwable
                    )
                }
        }
    }
}
